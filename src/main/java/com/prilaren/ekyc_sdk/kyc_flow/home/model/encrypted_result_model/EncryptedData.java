/*
 * Holds the data object inside an encrypted result response. It carries a status, a message, a
 * flag and the encrypted payload text.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EncryptedData implements Serializable {

    /**
     * Status and message start non-null, so the getters avoid null when these keys are missing
     * from the JSON.
     */
    @SerializedName(value = "status")
    private String status = "";
    @SerializedName(value = "message")
    private String message = "";
    @SerializedName(value = "isEncrypted")
    private boolean isEncrypted;
    /**
     * Base64 text that HomeViewModel.getResult decodes and passes to Crypto.decrypt.
     */
    @SerializedName(value = "encryptedData")
    private String encryptedData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public String getEncryptedData() {
        return encryptedData;
    }
}
