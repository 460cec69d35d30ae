/*
 * Gson-mapped payload stored under ndata: validity flags for the front and back of the card, a
 * face-match flag, liveness and overall success, alongside the session id and the detailed front,
 * back and face-match objects.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadBack;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadFront;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric.MykadVsFace;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class NricData implements Serializable {

    /**
     * If a boolean key is missing, its flag stays false, so a missing field reads the same as a
     * failed check.
     */
    @SerializedName("mykadVsFaceIsMatch")
    @Getter private boolean mykadVsFaceIsMatch;
    @SerializedName("mykadBackIsValid")
    @Getter private boolean mykadBackIsValid;
    @SerializedName("sessionID")
    @Getter private String sessionID;
    @SerializedName("mykadVsFace")
    @Getter private MykadVsFace mykadVsFace;
    @SerializedName("mykadFront")
    @Getter private MykadFront mykadFront;
    @SerializedName("liveness")
    @Getter private boolean liveness;
    @SerializedName("mykadBack")
    @Getter private MykadBack mykadBack;
    @SerializedName("mykadFrontIsValid")
    @Getter private boolean mykadFrontIsValid;
    @SerializedName("ekycSuccess")
    @Getter private boolean ekycSuccess;
}
