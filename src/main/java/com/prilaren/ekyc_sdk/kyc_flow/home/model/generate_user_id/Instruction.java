/*
 * Holds five instruction strings from the user-id response. Gson fills each one from the key of
 * the same name, and a missing key leaves it null.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Instruction implements Serializable {

    @SerializedName("first")
    private String first;
    @SerializedName("firstInstruction")
    private String firstInstruction;
    @SerializedName("second")
    private String second;
    /**
     * Read as a separate key, not built from first, second or their instruction texts, so it can
     * differ from them.
     */
    @SerializedName("fullInstruction")
    private String fullInstruction;
    @SerializedName("secondInstruction")
    private String secondInstruction;

    public String getFirst() {
        return first;
    }

    public String getFirstInstruction() {
        return firstInstruction;
    }

    public String getSecond() {
        return second;
    }

    public String getFullInstruction() {
        return fullInstruction;
    }

    public String getSecondInstruction() {
        return secondInstruction;
    }
}
