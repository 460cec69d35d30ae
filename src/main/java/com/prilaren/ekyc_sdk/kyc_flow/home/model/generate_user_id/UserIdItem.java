/*
 * Payload of the user-id response: an id plus nested Encryption, MetaData and Instruction objects,
 * each deserialized by Gson. HomeViewModel.getUserId passes the id and the Encryption values to
 * Crypto.
 */
package com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserIdItem implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("encryption")
    private Encryption encryption;
    /**
     * The JSON key is lowercase "metadata" while the field is metaData, so Gson matches them only
     * through this annotation.
     */
    @SerializedName("metadata")
    private MetaData metaData;
    @SerializedName("instruction")
    private Instruction instruction;

    public String getId() {
        return id;
    }

    public Encryption getEncryption() {
        return encryption;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public Instruction getInstruction() {
        return instruction;
    }

}
