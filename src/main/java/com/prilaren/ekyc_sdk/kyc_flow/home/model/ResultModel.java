/*
 * Pairs a detection outcome with the file data of either an NRIC or a passport result. Each
 * constructor sets one of the two file models and leaves the other null. HomeActivity reads the
 * detect model's status to choose the result code, then returns the whole object as an extra.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.DetectModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ResultModel implements Serializable {

    @SerializedName("detectModel")
    private DetectModel detectModel;

    @SerializedName("filesModel")
    private FilesModelNric nFilesModel;

    @SerializedName("filesModel")
    private FilesModelPassport pFilesModel;


    public ResultModel(DetectModel detectModel, FilesModelNric nFilesModel) {
        this.detectModel = detectModel;
        this.nFilesModel = nFilesModel;
    }

    public ResultModel(DetectModel detectModel, FilesModelPassport pFilesModel) {
        this.detectModel = detectModel;
        this.pFilesModel = pFilesModel;
    }

    public DetectModel getDetectModel() {
        return detectModel;
    }

    /**
     * Null when the object was built with the passport constructor.
     */
    public FilesModelNric getnFilesModel() {
        return nFilesModel;
    }

    /**
     * Null when the object was built with the NRIC constructor.
     */
    public FilesModelPassport getpFilesModel() {
        return pFilesModel;
    }
}
