/*
 * Groups the OCR quality entries for the front of the card: gender, IC number, name, religion and
 * address, each with a glare flag and a score.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class FrontOcrScores implements Serializable {

    @SerializedName("gender")
    @Getter private Gender gender;

    /**
     * Uses the same IcNumber type as BackOcrScores.
     */
    @SerializedName("icNumber")
    @Getter private IcNumber icNumber;

    @SerializedName("name")
    @Getter private Name name;

    @SerializedName("religion")
    @Getter private Religion religion;
    @SerializedName("address")
    @Getter private Address address;
}
