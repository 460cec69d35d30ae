package com.prilaren.ekyc_sdk.kyc_flow.home.model.UploadImageModel;

import lombok.Getter;
import q7.b_2;

/**
 * Both fields have getters only; nothing in this class assigns them, so they start null.
 */
public class UploadImageItem {

    @b_2("message")
    @Getter
    private String message;
    @b_2("status")
    @Getter
    private String status;
}
