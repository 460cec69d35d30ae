/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding, using a key and IV stored
 * Base64-encoded in a shared static map. setProperties must supply "key" and "iv" before encrypt
 * or decrypt is called. Each call decodes both values again, so replacing or flushing the map
 * changes every later call. Both directions use the same key and IV, so output decrypts here only
 * while the map holds the values it was encrypted with.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static HashMap<String, String> properties = new HashMap<>();

    /**
     * Returns the live map, not a copy, so edits by the caller change the key and IV used by later
     * calls.
     */
    public static HashMap<String, String> getProperties() {
        return properties;
    }

    public static void setProperties(HashMap p) {
        properties = (HashMap<String, String>) p;
    }

    public static void flushProperties() {
        // After a flush, "key" and "iv" are absent, and decoding them throws until properties are
        // set again.
        properties = new HashMap<>();
    }

    public static SecretKeySpec getSecretKey() {
        // retrive from hash map
        byte[] decodedKey = Base64.decode(properties.get("key"),Base64.DEFAULT);
        // The key is an AES key; the CBC mode and padding come with the cipher.
        return new SecretKeySpec(decodedKey, "AES");
    }

    public static IvParameterSpec getIV() {
        // The IV must decode to exactly 16 bytes, the AES block size, or cipher.init throws
        // InvalidAlgorithmParameterException.
        byte[] ivSpec = Base64.decode(properties.get("iv"),Base64.DEFAULT);

        return new IvParameterSpec(ivSpec);
    }

    public static byte[] encrypt(byte[] content)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec skeySpec = getSecretKey();
        final IvParameterSpec iv = getIV();

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input becomes 32 bytes and a
        // 32-byte input becomes 48.
        return cipher.doFinal(content);
    }

    public static byte[] decrypt(byte[] content)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final SecretKeySpec skeySpec = getSecretKey();
        final IvParameterSpec iv = getIV();

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // Input whose length is not a multiple of 16 raises IllegalBlockSizeException; a wrong key
        // or IV usually shows up as BadPaddingException.
        return cipher.doFinal(content);
    }

}
