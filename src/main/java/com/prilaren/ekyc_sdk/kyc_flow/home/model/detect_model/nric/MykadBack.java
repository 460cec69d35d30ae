/*
 * Gson-mapped result for the back of the card: validity, error, landmarks, IC number text, type
 * and OCR scores.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class MykadBack implements Serializable {

    @SerializedName("isValid")
    private boolean isValid;
    @SerializedName("error")
    @Getter private Error error;
    /**
     * The Java name differs from the JSON key landmarks; getLandmarks gives the accessor the key's
     * name.
     */
    @SerializedName("landmarks")
    private BackLandmarks backLandmarks;
    /**
     * This field has no getter.
     */
    @SerializedName("icNumber")
    private String icNumber;
    @SerializedName("type")
    @Getter private String type;
    @SerializedName("ocrScores")
    @Getter private BackOcrScores ocrScores;

    public BackLandmarks getLandmarks() {
        return backLandmarks;
    }

    /**
     * Named isIsValid, whereas a Lombok getter on a boolean field called isValid would be named
     * isValid().
     */
    public boolean isIsValid() {
        return isValid;
    }
}
