/*
 * Holds the passport fields that Gson reads from a decoded JSON object, matched by their
 * @SerializedName keys. The class has only getters, so values arrive only through deserialization.
 * Dates are nested objects rather than strings.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.passport;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.BirthDate;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Passport implements Serializable {

    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("nationality")
    private String nationality;
    /**
     * Uses the shared BirthDate type from detect_model, while the expiry date uses this package's
     * ExpiryDate, which also has year, month and day fields.
     */
    @SerializedName("birthDate")
    private BirthDate birthDate;
    @SerializedName("gender")
    private String gender;
    @SerializedName("expiryDate")
    private ExpiryDate expiryDate;
    @SerializedName("optionalData")
    private String optionalData;
    @SerializedName("surname")
    private String surname;
    @SerializedName("name")
    private String name;
    /**
     * Defaults to false when the key is absent, so false alone does not show that the JSON
     * reported failed check digits.
     */
    @SerializedName("validCheckDigits")
    private boolean validCheckDigits;
    @SerializedName("issuingCountry")
    private String issuingCountry;

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public ExpiryDate getExpiryDate() {
        return expiryDate;
    }

    public String getOptionalData() {
        return optionalData;
    }

    public String getSurname() {
        return surname;
    }

    public String getName() {
        return name;
    }

    public boolean isValidCheckDigits() {
        return validCheckDigits;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }
}
