/*
 * OCR score for the back of the card; it holds only the IC number's glare flag and score.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.nric;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class BackOcrScores implements Serializable {

    @SerializedName("icNumber")
    @Getter private IcNumber icNumber;
}
