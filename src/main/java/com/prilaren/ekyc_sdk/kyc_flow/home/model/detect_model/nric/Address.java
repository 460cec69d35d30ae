package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * When unset, glare reads false and score 0.0, the same as a real zero score.
 */
public class Address implements Serializable {

    @b_2("glare")
    @Getter private boolean glare;
    @b_2("score")
    @Getter private double score;
}
