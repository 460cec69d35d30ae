package com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.MetaData;

import lombok.Getter;
import lombok.Setter;
import q7.b_2;

public class UploadImageModel {

    /**
     * metaData has no setter, unlike the other three fields, so callers cannot replace it.
     */
    @b_2("metadata")
    @Getter private MetaData metaData;
    @b_2("message")
    @Getter @Setter private String message;
    @b_2("data")
    @Getter @Setter private UploadImageItem data;
    @b_2("status")
    @Getter @Setter  private String status;
}
