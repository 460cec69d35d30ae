package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * glare reads false and score 0.0 when unset.
 */
public class Name implements Serializable {

    @b_2("glare")
    @Getter private boolean glare;
    @b_2("score")
    @Getter private double score;
}
