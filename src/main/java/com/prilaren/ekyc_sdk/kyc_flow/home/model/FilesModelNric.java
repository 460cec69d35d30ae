/*
 * Serializable, read-only holder for the mykadFront, mykadBack and videoPath strings of an NRIC
 * result. Gson maps each field to a JSON name equal to its Java name, and all three values are
 * fixed in the constructor.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FilesModelNric implements Serializable {
    @SerializedName("mykadFront")
    private String mykadFront;

    @SerializedName("mykadBack")
    private String mykadBack;

    @SerializedName("videoPath")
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
