package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import java.io.Serializable;

import q7.b_2;

/**
 * Result file entries for a card flow: front image, back image and video. Serializable so it can
 * travel inside the result intent.
 */
public class FilesModelNric implements Serializable {
    @b_2("mykadFront")
    private String mykadFront;

    @b_2("mykadBack")
    private String mykadBack;

    @b_2("videoPath")
    private String videoPath;


    public FilesModelNric(String mykadFront, String mykadBack, String videoPath) {
        this.mykadFront = mykadFront;
        this.mykadBack = mykadBack;
        this.videoPath = videoPath;
    }

    public String getMykadFront() {
        return mykadFront;
    }

    public String getMykadBack() {
        return mykadBack;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
