package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

public class MykadVsFace implements Serializable {

    @b_2("data")
    @Getter private MyKadVsFaceData data;
    @b_2("error")
    @Getter private Error error;
    /**
     * Reads 0.0f when unset, the same as a real zero confidence.
     */
    @b_2("myKadVsFaceConfidence")
    @Getter private float myKadVsFaceConfidence;
}
