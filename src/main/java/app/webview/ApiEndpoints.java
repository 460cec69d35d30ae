/*
 * Maps API endpoint names to URLs per user group, falling back to the DEFAULT URL when the stored
 * group has no entry of its own.
 */
package app.webview;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import my.com.ralrevan.saraapp.SYSTEM_Global;

public final class ApiEndpoints {

    public static final HashMap<String, Map<String, String>> endpoints = new HashMap<>();

    /**
     * Scratch reference reused in the static block; each endpoint gets a fresh map, so no two
     * names share entries.
     */
    public static HashMap endpointBuilder;

    static {
        endpointBuilder = new HashMap();
        endpointBuilder.put("DEFAULT", "https://portal.example/web/api/add_device/");
        endpoints.put("NOTIFICATION_TOKEN_REGISTER", endpointBuilder);

        endpointBuilder = new HashMap();
        endpointBuilder.put("DEFAULT", "https://id.portal.example/web/apiv1/ekyc_add/");
        endpoints.put("EKYC_NRIC_SUBMIT", endpointBuilder);

        endpointBuilder = new HashMap();
        endpointBuilder.put("DEFAULT", "https://id.portal.example/web/apiv1/ekyc_passport_add/");
        endpoints.put("EKYC_PASSPORT_SUBMIT", endpointBuilder);
    }

    public static String userGroup;

    public static String getEndpoint(@NonNull String endpoint) {
        // Recomputed from preferences on every call, so a changed group applies at once; an unset
        // group becomes the empty string and matches no key.
        userGroup = SYSTEM_Global.preferences.getString("user_group_name", "").trim().toUpperCase();

        endpoint = endpoint.trim().toUpperCase();

        if (endpoints.containsKey(endpoint)) {
            // Example: " ekyc_nric_submit " with group "staff" becomes key EKYC_NRIC_SUBMIT and
            // group STAFF; STAFF has no entry, so the DEFAULT URL is returned, while unknown names
            // return null.
            return "" + (!endpoints.get(endpoint).containsKey(userGroup) ?
                    endpoints.get(endpoint).get("DEFAULT") : endpoints.get(endpoint).get(userGroup));
        }

        return null;
    }
}
