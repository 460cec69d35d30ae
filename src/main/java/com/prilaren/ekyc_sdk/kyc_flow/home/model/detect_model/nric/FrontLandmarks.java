package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import q7.b_2;

/**
 * Front-side counterpart of BackLandmarks: fourteen double entries, no accessors, each 0.0 when
 * unset. Kept Serializable because MykadFront holds it.
 */
public class FrontLandmarks implements Serializable {

    @b_2("name")
    private double name;
    @b_2("gender")
    private double gender;
    @b_2("address")
    private double address;
    @b_2("citizen")
    private double citizen;
    @b_2("mykadNumber")
    private double mykadNumber;
    @b_2("malaysiaFlag")
    private double malaysiaFlag;
    @b_2("mscLogo")
    private double mscLogo;
    @b_2("facialImage")
    private double facialImage;
    @b_2("kadPengenalanMalaysiaLandmark")
    private double kadPengenalanMalaysiaLandmark;
    @b_2("mykadLogo")
    private double mykadLogo;
    @b_2("religion")
    private double religion;
    @b_2("hibiscusLogo")
    private double hibiscusLogo;
    @b_2("securityChip")
    private double securityChip;
    @b_2("ghostImage")
    private double ghostImage;
}
