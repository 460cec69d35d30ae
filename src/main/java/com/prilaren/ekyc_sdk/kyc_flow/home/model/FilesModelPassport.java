package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import java.io.Serializable;

import q7.b_2;

/**
 * Result file entries for a passport flow: passport image and video. Serializable for the result
 * intent.
 */
public class FilesModelPassport implements Serializable {
    @b_2("passport")
    private String passport;

    @b_2("videoPath")
    private String videoPath;

    public FilesModelPassport(String passport, String videoPath) {
        this.passport = passport;
        this.videoPath = videoPath;
    }

    public String getPassport() {
        return passport;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
