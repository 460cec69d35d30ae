/*
 * Groups the fixed values the KYC flow shares with its host: activity result codes, a request
 * code, keys for result intent extras, verification type ids, and id-type strings.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

public class KYCStaticContent {

    public static class ResultCode {
        /**
         * The four outcome codes run from 800 to 803 and do not overlap the request code 888 or
         * the verification ids 1000 and 1001.
         */
        public static int NEW_KYC_UPLOAD_SUCCESS = 800;
        public static int NEW_KYC_UPLOAD_PENDING = 801;
        public static int NEW_KYC_UPLOAD_FAILED = 802;
        public static int NEW_KYC_UPLOAD_ERROR = 803;
    }

    public static class RequestCode {
        public static int REQUEST_NEW_KYC = 888;
    }

    public static class ResponseIntentKey {
        // intent key
        public static String KYC_DETECT_SUCCESS_RESULT = "$kyc-success-result";
        public static String KYC_DETECT_ERROR_RESULT = "$kyc-error-result";
    }

    public static class VerificationType {
        /**
         * The two verification types are told apart only by these numeric ids.
         */
        public static int NRIC = 1000;
        public static int PASSPORT = 1001;
    }

    // Id type pattern
    public static String MY_KAD = "kad";
    public static String KAD_PENGENALAM = "malaysia";
    /**
     * The pattern has six, two and four zeros separated by hyphens, 14 characters in all.
     */
    public static String CARD_PATTERN = "000000-00-0000";
}
