package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * Each entry is a separate glare-and-score object, and any of them may be null when unset.
 */
public class FrontOcrScores implements Serializable {

    @b_2("gender")
    @Getter private Gender gender;

    @b_2("icNumber")
    @Getter private IcNumber icNumber;

    @b_2("name")
    @Getter private Name name;

    @b_2("religion")
    @Getter private Religion religion;
    @b_2("address")
    @Getter private Address address;
}
