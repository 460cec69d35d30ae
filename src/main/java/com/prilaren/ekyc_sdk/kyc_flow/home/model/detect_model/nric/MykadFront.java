/*
 * Gson-mapped result for the front of the card: the read identity fields (name, IC number, gender,
 * religion, birth date and address parts), validity, error, type, landmarks and per-field OCR
 * scores. Nothing is settable from outside; only Gson fills the fields.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.BirthDate;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class MykadFront implements Serializable {

    @SerializedName("icNumber") @Getter private String icNumber;
    @SerializedName("religion") @Getter private String religion;
    /**
     * No Lombok getter here; the value is read through the hand-written isIsValid below.
     */
    @SerializedName("isValid")
    private boolean isValid;
    @SerializedName("error") @Getter private Error error;
    @SerializedName("gender") @Getter private String gender;
    @SerializedName("birthDate") @Getter private BirthDate birthDate;
    /**
     * The Java name differs from the JSON key landmarks; getLandmarks gives the accessor the key's
     * name.
     */
    @SerializedName("landmarks")
    private FrontLandmarks frontLandmarks;
    @SerializedName("street") @Getter private String street;
    /**
     * The whole address arrives as one string, separate from the street, state, zipCode and city
     * parts.
     */
    @SerializedName("fullAddress") @Getter private String fullAddress;
    @SerializedName("state") @Getter private String state;
    @SerializedName("name") @Getter private String name;
    @SerializedName("zipCode") @Getter private String zipCode;
    @SerializedName("city") @Getter private String city;
    @SerializedName("ocrScores") @Getter private FrontOcrScores ocrScores;
    @SerializedName("type") @Getter private String type;

    public FrontLandmarks getLandmarks() {
        return frontLandmarks;
    }

    /**
     * Returns false if the isValid key was missing from the JSON.
     */
    public boolean isIsValid() {
        return isValid;
    }
}
