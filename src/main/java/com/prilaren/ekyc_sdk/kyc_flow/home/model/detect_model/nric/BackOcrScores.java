package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * Holds only icNumber, which is null when unset.
 */
public class BackOcrScores implements Serializable {

    @b_2("icNumber")
    @Getter private IcNumber icNumber;
}
