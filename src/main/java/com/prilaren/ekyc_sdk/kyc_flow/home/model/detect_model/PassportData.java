package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.passport.Passport;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * Same pattern as NricData, for passports: every flag is false and passport null when unset.
 */
public class PassportData implements Serializable {

    @b_2("passportVsFaceIsMatch")
    @Getter private boolean passportVsFaceIsMatch;
    @b_2("liveness")
    @Getter private boolean liveness;
    @b_2("sessionID")
    @Getter private String sessionID;
    @b_2("ekycSuccess")
    @Getter private boolean ekycSuccess;
    @b_2("passportIsValid")
    @Getter private boolean passportIsValid;
    @b_2("passport")
    @Getter private Passport passport;
}
