/*
 * Gson fills this nested part of an upload reply; its message and status strings can be read
 * through getters but not set.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class UploadImageItem {

    @SerializedName("message")
    @Getter
    private String message;
    @SerializedName("status")
    @Getter
    private String status;
}
