/*
 * Top-level response of the result request. Gson fills code, status and message, and nests the
 * payload under "data" as EncryptedData. HomeViewModel.getResult decrypts that payload only when
 * status equals "success", ignoring case.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EncryptedResult implements Serializable {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "data")
    private EncryptedData data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EncryptedData getData() {
        return data;
    }
}
