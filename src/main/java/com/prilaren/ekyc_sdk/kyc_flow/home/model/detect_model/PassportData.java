/*
 * Gson-mapped payload stored under pdata: passport validity, passport-to-face match, liveness and
 * overall success flags, with the session id and the detailed passport object.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.passport.Passport;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class PassportData implements Serializable {

    /**
     * If a key is missing from the JSON, its boolean flag stays false.
     */
    @SerializedName("passportVsFaceIsMatch")
    @Getter private boolean passportVsFaceIsMatch;
    @SerializedName("liveness")
    @Getter private boolean liveness;
    @SerializedName("sessionID")
    @Getter private String sessionID;
    @SerializedName("ekycSuccess")
    @Getter private boolean ekycSuccess;
    @SerializedName("passportIsValid")
    @Getter private boolean passportIsValid;
    @SerializedName("passport")
    @Getter private Passport passport;
}
