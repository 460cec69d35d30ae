/*
 * Carries the algorithm, iv and key strings from the user-id response. HomeViewModel.getUserId
 * copies them into Crypto.setProperties under "alg", "iv" and "key".
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Encryption implements Serializable {

    @SerializedName("algorithm")
    private String algorithm;
    @SerializedName("iv")
    private String iv;
    @SerializedName("key")
    private String key;

    public String getAlgorithm() {
        return algorithm;
    }

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }
}
