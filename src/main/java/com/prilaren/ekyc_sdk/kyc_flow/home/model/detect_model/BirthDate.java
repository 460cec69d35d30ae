package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model;

import java.io.Serializable;

import lombok.Getter;
import q7.b_2;

/**
 * Unset year, month and day read as 0, so a zero cannot be told apart from a missing value.
 */
public class BirthDate implements Serializable {

    @b_2("year")
    @Getter private int year;
    @b_2("month")
    @Getter private int month;
    @b_2("originalString")
    @Getter private String originalString;
    @b_2("day")
    @Getter private int day;

}
