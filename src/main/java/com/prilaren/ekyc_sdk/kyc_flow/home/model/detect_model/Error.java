package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

public class Error implements Serializable {

    @b_2("message")
    @Getter private String message;
    /**
     * code is a String here, unlike the int code in DetectModel.
     */
    @b_2("code")
    @Getter private String code;
}
