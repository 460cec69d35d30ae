package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

public class MykadBack implements Serializable {

    @b_2("isValid")
    private boolean isValid;
    @b_2("error")
    @Getter private Error error;
    @b_2("landmarks")
    private BackLandmarks backLandmarks;
    @b_2("icNumber")
    private String icNumber;
    @b_2("type")
    @Getter private String type;
    @b_2("ocrScores")
    @Getter private BackOcrScores ocrScores;

    /**
     * Hand-written because the field is backLandmarks, and Lombok would name the getter
     * getBackLandmarks.
     */
    public BackLandmarks getLandmarks() {
        return backLandmarks;
    }

    /**
     * Lombok would generate isValid() for a boolean named isValid; this keeps the isIsValid name.
     */
    public boolean isIsValid() {
        return isValid;
    }
}
