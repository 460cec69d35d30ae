/*
 * Holds a detection result: a pdata or ndata payload, plus the status, code and message that the
 * constructor copies from an EncryptedResult.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

public class DetectModel implements Serializable {

    @SerializedName("pdata")
    @Getter @Setter private PassportData pdata;
    @SerializedName("ndata")
    @Getter @Setter private NricData ndata;
    /**
     * status, code and message have no setters, so only the constructor or Gson can fill them.
     */
    @SerializedName("status")
    @Getter private String status;
    @SerializedName("code")
    @Getter  private int code;
    @SerializedName("message")
    @Getter  private String message;

    /**
     * Copies only code, message and status; pdata and ndata stay null until their setters are
     * called.
     */
    public DetectModel(EncryptedResult encryptedResult) {
        code = encryptedResult.getCode();
        message = encryptedResult.getMessage();
        status = encryptedResult.getStatus();
    }
}
