package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * Same glare-and-score shape as Name, Religion, Address and IcNumber.
 */
public class Gender implements Serializable {

    @b_2("glare")
    @Getter private boolean glare;
    @b_2("score")
    @Getter private double score;
}
