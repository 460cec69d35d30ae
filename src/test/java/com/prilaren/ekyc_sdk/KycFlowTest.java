package com.prilaren.ekyc_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.back_card.BackCardFragment;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.front_card.FrontCardFragment;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.home.HomeFragment;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.passport.PassportFragment;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video.SelfieVideoFragment;
import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

import ekyc.server.EkycServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E3–E6: the flow newKYC starts, from the Home screen's buttons to the activity result. */
@RunWith(RobolectricTestRunner.class)
public class KycFlowTest {

    private EkycServer server;
    private Kyc.Host host;

    @Before
    public void start() throws Exception {
        server = new EkycServer().start();
        Kyc.devices();
        host = Kyc.host(server.apiProperties(), "token");
    }

    @After
    public void stop() {
        server.stop();
    }

    private HomeActivity home(int type) {
        host.ekyc.setType(type);
        return Kyc.startKyc(host, Kyc.newId(host)).get();
    }

    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    private static int drawableId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeScreenKeepsTheStepsInOrder() {
        HomeActivity home = home(KYCStaticContent.VerificationType.NRIC);
        assertFalse(home.getSupportActionBar().isShowing());
        Fragment screen = Kyc.current(home);
        assertTrue(screen instanceof HomeFragment);
        assertEquals(View.VISIBLE, view(screen, R.id.cardBack).getVisibility());

        view(screen, R.id.cardBack).performClick();
        assertEquals("Please upload front side of MyKad", alertMessage());
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload front side of MyKad", alertMessage());
        assertTrue(Kyc.current(home) instanceof HomeFragment);

        // The front side alone still keeps the selfie closed.
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);
        model.setFrontCardBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        Kyc.idle();
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload back side of MyKad", alertMessage());
        view(screen, R.id.cardBack).performClick();
        assertTrue(Kyc.current(home) instanceof BackCardFragment);

        HomeActivity passport = home(KYCStaticContent.VerificationType.PASSPORT);
        screen = Kyc.current(passport);
        assertEquals(View.GONE, view(screen, R.id.cardBack).getVisibility());
        assertEquals("Biodata", ((TextView) view(screen, R.id.textView2)).getText().toString());
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload biodata page of passport", alertMessage());
        view(screen, R.id.cardFront).performClick();
        assertTrue(Kyc.current(passport) instanceof PassportFragment);
    }
}
