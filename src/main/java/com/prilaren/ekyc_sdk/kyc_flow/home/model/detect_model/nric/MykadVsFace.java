/*
 * Face-match outcome for the card photo: the detail object, an error, and a float confidence that
 * stays 0 when its key is missing.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.Error;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class MykadVsFace implements Serializable {

    @SerializedName("data")
    @Getter private MyKadVsFaceData data;
    @SerializedName("error")
    @Getter private Error error;
    @SerializedName("myKadVsFaceConfidence")
    @Getter private float myKadVsFaceConfidence;
}
