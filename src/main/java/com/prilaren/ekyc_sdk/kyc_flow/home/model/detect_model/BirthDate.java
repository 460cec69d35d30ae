/*
 * Gson-mapped birth date, split into year, month and day, plus the raw text it came from;
 * Serializable so it can travel inside the detection result.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import java.io.Serializable;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

public class BirthDate implements Serializable {

    /**
     * If a number key is missing from the JSON, its int field stays 0.
     */
    @SerializedName("year")
    @Getter private int year;
    @SerializedName("month")
    @Getter private int month;
    @SerializedName("originalString")
    @Getter private String originalString;
    @SerializedName("day")
    @Getter private int day;

}
