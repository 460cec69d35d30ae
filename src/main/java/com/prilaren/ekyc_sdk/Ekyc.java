package com.prilaren.ekyc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.server_url.ApiProperties;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Host-facing entry to the KYC flow. owner is cast to Context for toasts and to LifecycleOwner
 * when observing, so it must be both, besides a ViewModelStoreOwner.
 */
public class Ekyc {

    private HomeViewModel homeViewModel;

    private ViewModelStoreOwner owner;

    private String encodedPassportDetails;

    /**
     * Verification type handed to the KYC flow when launching newKYC.
     */

    private int type;

    /**
     * Sent with each user id request and with newKYC; stays empty until setAccessToken is called.
     */
    private String mAccessToken = "";

    /**
     * Id last passed to the callback; a model carrying the same id is dropped.
     */
    private String userId = "";

    public Ekyc(ViewModelStoreOwner owner) {
        this.owner = owner;
        homeViewModel = new ViewModelProvider(owner).get(HomeViewModel.class);
    }

    public Ekyc(ViewModelStoreOwner owner, int type) {
        this.owner = owner;
        this.type = type;
        homeViewModel = new ViewModelProvider(owner).get(HomeViewModel.class);
    }

    /**
     * This interface can be used to retrieve the generated user_id object from the platform.
     */
    public interface KycInterface {
        void getUserID(GenerateUserIdModel generateUserIdModel);
    }

    /**
     * Sets the API properties used by the KYC flow. The "endpoint" property must be set
     * for getKYCUserId and newKYC to work.
     */
    public void setApiProperties(HashMap<String, String> params) {
        ApiProperties.setProperties(params);
    }

    /**
     * Sets the access token passed on to the API calls.
     *
     * @param accessToken the access token used to call the APIs
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Returns the access token which is set using the above function.
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Requests a user_id for the current host activity.
     *
     * @param kycInterface the callback that receives the user id object, or null if the
     *                     request could not be started
     */
    public void getKYCUserId(Ekyc.KycInterface kycInterface) {
        // Any exception thrown while starting the request reaches kycInterface as null.
        try {
            if (!ApiProperties.getProperty("endpoint").isEmpty()) {
                homeViewModel.getUserId(mAccessToken);
                // Values arrive through onUserIdReceived, which filters out repeats. An earlier
                // request's observer is removed first, so the new id reaches this callback.
                homeViewModel.userIdData.removeObservers((LifecycleOwner) owner);
                homeViewModel.userIdData.observe((LifecycleOwner) owner,
                        generateUserIdModel -> onUserIdReceived(kycInterface, generateUserIdModel));
            } else {
                // With no endpoint, only a toast is shown and kycInterface is never called.
                Toast.makeText((Context) owner, "Please provide end_point", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            kycInterface.getUserID(null);
        }
    }

    // Only passes on a user id that differs from the last one received.
    private void onUserIdReceived(KycInterface kycInterface, GenerateUserIdModel generateUserIdModel) {
        if (generateUserIdModel != null) {
            // Data and its id must be non-null here. A second delivery of the same id does not
            // call back again.
            if (!generateUserIdModel.getData().getId().equals(userId)) {
                userId = generateUserIdModel.getData().getId();
                kycInterface.getUserID(generateUserIdModel);
            }
        } else {
            Toast.makeText((Context) owner, "Unable to retrieve user ID. Please check your API",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used for encrypting data, such as image data or text.
     *
     * @param data: the data to be encrypted
     * @return the encrypted data
     */
    public byte[] encrypt(byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return Crypto.encrypt(data);
    }

    /**
     * Used for decrypting data, such as image data or text, encrypted with encrypt.
     *
     * @param data: the data to be decrypted
     * @return the decrypted data
     */
    public byte[] decrypt(byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return Crypto.decrypt(data);
    }

    /**
     * Returns the crypto properties of the current session.
     *
     * @return the properties map
     */
    public HashMap<String, String> getCryptoProperties() {
        return Crypto.getProperties();
    }

    /**
     * flushes the contents of crypto properties
     */
    public void flushCryptoProperties() {
        Crypto.flushProperties();
    }

    /**
     * Starts the KYC flow, or shows a message if no endpoint is set.
     */
    public void newKYC(Activity activity, GenerateUserIdModel generateUserIdModel) {
        // The result returns to the activity's onActivityResult under REQUEST_NEW_KYC. type is 0
        // and passportDetails null unless set beforehand.
        if (!ApiProperties.getProperty("endpoint").isEmpty()) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("verificationType", type);
            intent.putExtra("userIdModel", generateUserIdModel);
            intent.putExtra("accessToken", mAccessToken);
            intent.putExtra("passportDetails", encodedPassportDetails);
            activity.startActivityForResult(intent, KYCStaticContent.RequestCode.REQUEST_NEW_KYC);

        } else {
            Toast.makeText((Context) owner, "Please provide end_point", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the set verification type
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * Sets up the verification type
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the passport details, Base64 encoded, to be passed to the KYC flow.
     *
     * @param passportDetails: the map contains all the passport related information
     */
    public void setPassportDetails(HashMap<String, String> passportDetails) {
        // Map.toString form, e.g. {a=b}, which Base64 with NO_WRAP turns into e2E9Yn0= on one
        // line. Entry order follows HashMap iteration, so it is not fixed when there are several
        // entries.
        String s = passportDetails.toString();
        encodedPassportDetails = Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
