/*
 * Gson maps the upload response envelope into this class: metadata, a top-level message and
 * status, and the nested item stored under the JSON key data.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.MetaData;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

public class UploadImageModel {

    /**
     * Unlike the other fields, metaData has a getter but no setter.
     */
    @SerializedName("metadata")
    @Getter private MetaData metaData;
    @SerializedName("message")
    @Getter @Setter private String message;
    @SerializedName("data")
    @Getter @Setter private UploadImageItem data;
    @SerializedName("status")
    @Getter @Setter  private String status;
}
