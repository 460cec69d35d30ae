package com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id;

import java.io.Serializable;

/**
 * The "metadata" object of the server's replies; it is carried along and nothing reads it.
 */
public class MetaData implements Serializable {
}
