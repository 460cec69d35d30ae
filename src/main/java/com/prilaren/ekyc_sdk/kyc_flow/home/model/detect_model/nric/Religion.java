/*
 * OCR quality entry for the religion field: a glare flag and a score, exposed only through
 * getters.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class Religion implements Serializable {

    @SerializedName("glare")
    @Getter private boolean glare;
    @SerializedName("score")
    @Getter private double score;
}
