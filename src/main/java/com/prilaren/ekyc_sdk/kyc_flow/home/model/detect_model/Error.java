/*
 * Gson-mapped error entry with a message and a code; the code arrives as a string, not a number.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class Error implements Serializable {

    @SerializedName("message")
    @Getter private String message;
    @SerializedName("code")
    @Getter private String code;
}
