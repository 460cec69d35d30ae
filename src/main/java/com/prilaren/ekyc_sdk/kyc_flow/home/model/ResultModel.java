package com.prilaren.ekyc_sdk.kyc_flow.home.model;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.DetectModel;

import java.io.Serializable;

import q7.b_2;

/**
 * Each constructor fills only one files model and leaves the other null, so readers must check
 * which one is set. Serializable because it is returned as an intent extra.
 */
public class ResultModel implements Serializable {

    @b_2("detectModel")
    private DetectModel detectModel;

    @b_2("filesModel")
    private FilesModelNric nFilesModel;

    @b_2("filesModel")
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

    public FilesModelNric getnFilesModel() {
        return nFilesModel;
    }

    public FilesModelPassport getpFilesModel() {
        return pFilesModel;
    }
}
