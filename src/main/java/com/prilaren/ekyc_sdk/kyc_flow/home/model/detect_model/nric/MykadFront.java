package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.BirthDate;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

public class MykadFront implements Serializable {

    @b_2("icNumber") @Getter private String icNumber;
    @b_2("religion") @Getter private String religion;
    @b_2("isValid")
    private boolean isValid;
    @b_2("error") @Getter private Error error;
    @b_2("gender") @Getter private String gender;
    @b_2("birthDate") @Getter private BirthDate birthDate;
    @b_2("landmarks")
    private FrontLandmarks frontLandmarks;
    @b_2("street") @Getter private String street;
    @b_2("fullAddress") @Getter private String fullAddress;
    @b_2("state") @Getter private String state;
    @b_2("name") @Getter private String name;
    @b_2("zipCode") @Getter private String zipCode;
    @b_2("city") @Getter private String city;
    @b_2("ocrScores") @Getter private FrontOcrScores ocrScores;
    @b_2("type") @Getter private String type;

    /**
     * Named getLandmarks, not getFrontLandmarks, to match MykadBack.getLandmarks.
     */
    public FrontLandmarks getLandmarks() {
        return frontLandmarks;
    }

    /**
     * Hand-written so the getter keeps the isIsValid name that MykadBack also uses.
     */
    public boolean isIsValid() {
        return isValid;
    }
}
