/*
 * Plain mutable holder for an error's code and message; both stay null until their setters run.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model;

/**
 * An upload error shown on the Home screen: code reads like "error 413", message is the HTTP
 * reason phrase.
 */
public class ErrorModel {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
