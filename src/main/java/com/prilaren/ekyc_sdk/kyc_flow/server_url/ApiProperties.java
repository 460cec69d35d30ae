/*
 * Holds the process-wide map of base URL and endpoint paths that ServerCall reads; entries must be
 * present before a ServerCall is built or used.
 */
package com.prilaren.ekyc_sdk.kyc_flow.server_url;

import java.util.HashMap;

public class ApiProperties {

    private static HashMap<String, String> properties = new HashMap<>();

    /**
     * The given map is adopted, not copied, so later changes the caller makes to it are seen here.
     */
    public static void setProperties(HashMap p) {
        properties = (HashMap<String, String>) p;
    }

    public static void addProperty(String key, String value) {
        properties.put(key, value);
    }

    public static String getProperty(String key) {
        // Returns null for a key that was never set.
        return properties.get(key);
    }

}
