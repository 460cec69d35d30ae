/*
 * Holds a passport expiry date that Gson reads from JSON. It keeps the original text next to
 * numeric year, month and day. Missing keys leave the string null and the numbers 0.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.passport;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ExpiryDate implements Serializable {

    @SerializedName("originalString")
    private String originalString;
    @SerializedName("year")
    private int year;
    @SerializedName("month")
    private int month;
    @SerializedName("day")
    private int day;

    public String getOriginalString() {
        return originalString;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
