/*
 * Per-landmark double values for the front of the card, one for each of the fourteen JSON keys,
 * filled by Gson through reflection.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No accessors are declared here; MykadFront.getLandmarks hands out the whole object, and any key
 * missing from the JSON leaves its field at 0.0.
 */
public class FrontLandmarks implements Serializable {

    @SerializedName("name")
    private double name;
    @SerializedName("gender")
    private double gender;
    @SerializedName("address")
    private double address;
    @SerializedName("citizen")
    private double citizen;
    @SerializedName("mykadNumber")
    private double mykadNumber;
    @SerializedName("malaysiaFlag")
    private double malaysiaFlag;
    @SerializedName("mscLogo")
    private double mscLogo;
    @SerializedName("facialImage")
    private double facialImage;
    @SerializedName("kadPengenalanMalaysiaLandmark")
    private double kadPengenalanMalaysiaLandmark;
    @SerializedName("mykadLogo")
    private double mykadLogo;
    @SerializedName("religion")
    private double religion;
    @SerializedName("hibiscusLogo")
    private double hibiscusLogo;
    @SerializedName("securityChip")
    private double securityChip;
    @SerializedName("ghostImage")
    private double ghostImage;
}
