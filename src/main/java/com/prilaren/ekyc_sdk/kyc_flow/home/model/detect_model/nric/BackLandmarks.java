package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import q7.b_2;

/**
 * Declares no accessors. Each entry is a double that reads 0.0 when unset. Must stay Serializable
 * because MykadBack holds it.
 */
public class BackLandmarks implements Serializable {

    @b_2("klccTower")
    private double klccTower;
    @b_2("myKadNumber")
    private double myKadNumber;
    @b_2("serialNum")
    private double serialNum;
    @b_2("coatOfArmLandmark")
    private double coatOfArmLandmark;
    @b_2("signature")
    private double signature;
    @b_2("ketuaPengarahPendaftaranNegara")
    private double ketuaPengarahPendaftaranNegara;
    @b_2("kingCrown")
    private double kingCrown;
    @b_2("malaysiaLogo")
    private double malaysiaLogo;
    @b_2("chipLogo")
    private double chipLogo;
    @b_2("tngLogo")
    private double tngLogo;
    @b_2("atmLogo")
    private double atmLogo;
}
