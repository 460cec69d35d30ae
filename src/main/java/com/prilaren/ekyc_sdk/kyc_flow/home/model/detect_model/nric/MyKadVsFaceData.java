/*
 * Face-comparison detail with a message, a match flag and a float score, filled by Gson; the class
 * declares no accessors.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MyKadVsFaceData implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("match")
    private boolean match;
    @SerializedName("score")
    private float score;
}
