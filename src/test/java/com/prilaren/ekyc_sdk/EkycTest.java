/*
 * Runs Ekyc from a Robolectric host activity against an EkycServer that is started before each
 * test and stopped after it. The tests check that a user-id request stores the issued id, key, iv
 * and algorithm as crypto properties. They check how repeated requests and a different callback
 * receive ids, and which toasts appear for a refused token or an empty endpoint. They also check
 * that encrypt uses the issued key with AES-CBC until the properties are flushed. Waits turn the
 * main looper through Kyc.until and Kyc.advance.
 */
package com.prilaren.ekyc_sdk;

import android.util.Base64;

import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import ekyc.server.EkycServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The user id and encryption, through Ekyc as a host app calls it. */
@RunWith(RobolectricTestRunner.class)
public class EkycTest {

    private EkycServer server;

    @Before
    public void start() throws Exception {
        // A new server per test; stop in the @After method shuts it down even when the test fails.
        server = new EkycServer().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void userIdComesWithItsCipherAndRepeatsAreDropped() {
        // Kyc.host has already run onCreate, so ekyc exists before the properties and token are
        // set.
        Kyc.Host host = Kyc.host(server.apiProperties(), "token");
        GenerateUserIdModel model = Kyc.newId(host);
        String id = model.getData().getId();
        // The crypto properties copy the id, key and iv from the response and add the fixed
        // algorithm name.
        HashMap<String, String> crypto = host.ekyc.getCryptoProperties();
        assertEquals(id, crypto.get("id"));
        assertEquals(model.getData().getEncryption().getKey(), crypto.get("key"));
        assertEquals(model.getData().getEncryption().getIv(), crypto.get("iv"));
        assertEquals("AES-256-CBC", crypto.get("alg"));

        // A second request: the stored id is handed to the new observer again and dropped; the new
        // id comes once.
        GenerateUserIdModel second = Kyc.newId(host);
        // Advancing 1 s of looper time gives a late repeat the chance to arrive; a count of 2 then
        // shows that the first id was not added again.
        Kyc.advance(1000);
        assertEquals(2, host.ids.size());
        assertNotEquals(id, second.getData().getId());
        // The stored properties now follow the second id.
        assertEquals(second.getData().getId(), host.ekyc.getCryptoProperties().get("id"));

        // A request with another callback: the new id goes to that one alone.
        List<GenerateUserIdModel> later = new ArrayList<>();
        host.ekyc.getKYCUserId(later::add);
        // Waits until either callback got the new id, then advances so that a second delivery
        // would show in the counts.
        Kyc.until(() -> host.ids.size() + later.size() > 2);
        Kyc.advance(1000);
        assertEquals(2, host.ids.size());
        assertEquals(1, later.size());
    }

    @Test
    public void refusedOrUnsetEndpointShowsAToast() {
        // With an empty token the request fails and the SDK reports it with a toast instead of
        // calling back, so ids stays empty.
        Kyc.Host host = Kyc.host(server.apiProperties(), "");
        host.userId();
        Kyc.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to retrieve user ID. Please check your API", ShadowToast.getTextOfLatestToast());
        assertTrue(host.ids.isEmpty());

        HashMap<String, String> none = server.apiProperties();
        // With the endpoint emptied the request is refused before it is sent, so the toast is
        // checked without waiting.
        none.put("endpoint", "");
        host.ekyc.setApiProperties(none);
        host.userId();
        assertEquals("Please provide end_point", ShadowToast.getTextOfLatestToast());
        // newKYC with a null model shows a third toast and starts no activity.
        host.ekyc.newKYC(host, null);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(null, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void encryptsWithTheIssuedKeyUntilFlushed() throws Exception {
        Kyc.Host host = Kyc.host(server.apiProperties(), "token");
        GenerateUserIdModel model = Kyc.newId(host);
        byte[] plain = "front side of the card".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = host.ekyc.encrypt(plain);

        // Decrypts independently with the JDK: the key and iv arrive Base64-encoded in the
        // response, and PKCS5 padding must match what encrypt produced.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Base64.decode(model.getData().getEncryption().getKey(), Base64.DEFAULT), "AES"),
                new IvParameterSpec(Base64.decode(model.getData().getEncryption().getIv(), Base64.DEFAULT)));
        assertArrayEquals(plain, cipher.doFinal(sealed));
        assertArrayEquals(plain, host.ekyc.decrypt(sealed));

        host.ekyc.flushCryptoProperties();
        assertTrue(host.ekyc.getCryptoProperties().isEmpty());
        // After flushing there is no key, so encrypt throws; any exception type is accepted.
        assertThrows(Exception.class, () -> host.ekyc.encrypt(plain));
    }
}
