package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import q7.b_2;

public class DetectModel implements Serializable {

    @b_2("pdata")
    @Getter @Setter private PassportData pdata;
    @b_2("ndata")
    @Getter @Setter private NricData ndata;
    @b_2("status")
    @Getter private String status;
    @b_2("code")
    @Getter  private int code;
    @b_2("message")
    @Getter  private String message;

    /**
     * encryptedResult must be non-null. Only code, message and status are copied; pdata and ndata
     * stay null until their setters run.
     */
    public DetectModel(EncryptedResult encryptedResult) {
        code = encryptedResult.getCode();
        message = encryptedResult.getMessage();
        status = encryptedResult.getStatus();
    }
}
