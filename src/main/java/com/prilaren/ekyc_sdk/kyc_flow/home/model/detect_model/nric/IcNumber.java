/*
 * OCR quality entry for the IC number, used by both the front and back scores: a glare flag and a
 * score.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class IcNumber implements Serializable {

    @SerializedName("glare")
    @Getter private boolean glare;
    @SerializedName("score")
    @Getter private double score;
}
