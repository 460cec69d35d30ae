/*
 * Serializable, read-only holder for the passport and videoPath strings of a passport result. Gson
 * field names match the Java names, and both values are fixed in the constructor.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FilesModelPassport implements Serializable {
    @SerializedName("passport")
    private String passport;

    @SerializedName("videoPath")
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
