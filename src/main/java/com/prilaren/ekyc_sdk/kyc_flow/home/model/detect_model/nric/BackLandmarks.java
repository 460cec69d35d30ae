/*
 * Per-landmark double values for the back of the card, one for each JSON key, filled by Gson
 * through reflection.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No accessors are declared here; MykadBack.getLandmarks returns this object as a whole, and any
 * key missing from the JSON leaves its field at 0.0.
 */
public class BackLandmarks implements Serializable {

    @SerializedName("klccTower")
    private double klccTower;
    @SerializedName("myKadNumber")
    private double myKadNumber;
    @SerializedName("serialNum")
    private double serialNum;
    @SerializedName("coatOfArmLandmark")
    private double coatOfArmLandmark;
    @SerializedName("signature")
    private double signature;
    @SerializedName("ketuaPengarahPendaftaranNegara")
    private double ketuaPengarahPendaftaranNegara;
    @SerializedName("kingCrown")
    private double kingCrown;
    @SerializedName("malaysiaLogo")
    private double malaysiaLogo;
    @SerializedName("chipLogo")
    private double chipLogo;
    @SerializedName("tngLogo")
    private double tngLogo;
    @SerializedName("atmLogo")
    private double atmLogo;
}
