package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadBack;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadFront;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadVsFace;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * No setter or constructor assigns these fields, so each boolean reads false and each object null
 * until filled from outside the class.
 */
public class NricData implements Serializable {

    @b_2("mykadVsFaceIsMatch")
    @Getter private boolean mykadVsFaceIsMatch;
    @b_2("mykadBackIsValid")
    @Getter private boolean mykadBackIsValid;
    @b_2("sessionID")
    @Getter private String sessionID;
    @b_2("mykadVsFace")
    @Getter private MykadVsFace mykadVsFace;
    @b_2("mykadFront")
    @Getter private MykadFront mykadFront;
    @b_2("liveness")
    @Getter private boolean liveness;
    @b_2("mykadBack")
    @Getter private MykadBack mykadBack;
    @b_2("mykadFrontIsValid")
    @Getter private boolean mykadFrontIsValid;
    @b_2("ekycSuccess")
    @Getter private boolean ekycSuccess;
}
