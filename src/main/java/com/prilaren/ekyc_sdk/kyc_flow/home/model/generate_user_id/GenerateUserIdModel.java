/*
 * Response of the user-id request as read by Gson. It has status and message strings plus a
 * UserIdItem under "data", which HomeViewModel.getUserId reads for the id and the encryption
 * settings.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GenerateUserIdModel implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private UserIdItem data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserIdItem getData() {
        return data;
    }

}
