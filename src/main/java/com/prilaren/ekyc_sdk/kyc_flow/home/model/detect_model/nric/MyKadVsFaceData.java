package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import q7.b_2;

/**
 * No accessors are declared. score is a float, unlike the double scores elsewhere.
 */
public class MyKadVsFaceData implements Serializable {

    @b_2("message")
    private String message;
    @b_2("match")
    private boolean match;
    @b_2("score")
    private float score;
}
