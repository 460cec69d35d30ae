/*
 * Wraps one passport-to-face confidence score read by Gson. It stays 0.0 when the key is missing.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.passport;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PassportVsFace implements Serializable {

    @SerializedName("passportVsFaceConfidence")
    private double passportVsFaceConfidence;

    public double getPassportVsFaceConfidence() {
        return passportVsFaceConfidence;
    }
}
