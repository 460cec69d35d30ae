/*
 * Runs the flow newKYC starts, through HomeActivity's screens, against an EkycServer, with cameras
 * registered by Kyc.devices. Screens are reached through the Home fragment's buttons, and camera
 * input comes from CameraFeed. Files written under the activity's files directory are decrypted
 * with Crypto and compared with HomeViewModel's Base64 strings. submit waits for the activity to
 * finish and reads the ResultModel it returns. Error paths are triggered by setting
 * HomeViewModel's LiveData directly, and messages are read from the latest dialog.
 */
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

import com.otaliastudios.cameraview.CameraFeed;
import com.otaliastudios.cameraview.CameraView;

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

/** The flow newKYC starts, from the Home screen's buttons to the activity result. */
@RunWith(RobolectricTestRunner.class)
public class KycFlowTest {

    private EkycServer server;
    /**
     * One host per test, reused when a test starts a second flow.
     */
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
        // The type is set before newKYC runs, so the flow opens for that type.
        host.ekyc.setType(type);
        // A fresh id is fetched for every flow, so two flows in one test use different ids.
        return Kyc.startKyc(host, Kyc.newId(host)).get();
    }

    private static String alertMessage() {
        // Reads the most recent dialog, asserts it is showing and dismisses it, so the next check
        // does not see it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the alert's message text view.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        // requireView throws if the fragment has no view yet; callers get their fragment from
        // Kyc.current, which idles first.
        return fragment.requireView().findViewById(id);
    }

    private static int drawableId(ImageView image) {
        // Compares the resource id the shadow records for the drawable instead of its pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeScreenKeepsTheStepsInOrder() {
        HomeActivity home = home(KYCStaticContent.VerificationType.NRIC);
        // The flow hides the action bar.
        assertFalse(home.getSupportActionBar().isShowing());
        Fragment screen = Kyc.current(home);
        assertTrue(screen instanceof HomeFragment);
        assertEquals(View.VISIBLE, view(screen, R.id.cardBack).getVisibility());

        // Both later steps stay closed until the front exists, each answering with the same
        // message.
        view(screen, R.id.cardBack).performClick();
        assertEquals("Please upload front side of MyKad", alertMessage());
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload front side of MyKad", alertMessage());
        // The refused clicks navigate nowhere.
        assertTrue(Kyc.current(home) instanceof HomeFragment);

        // The front side alone still keeps the selfie closed.
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);
        model.setFrontCardBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // Lets the LiveData update reach the fragment before clicking.
        Kyc.idle();
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload back side of MyKad", alertMessage());
        view(screen, R.id.cardBack).performClick();
        // With the front set, the back button opens BackCardFragment while the selfie still asks
        // for the back.
        assertTrue(Kyc.current(home) instanceof BackCardFragment);

        // A second flow from the same host, for a passport.
        HomeActivity passport = home(KYCStaticContent.VerificationType.PASSPORT);
        screen = Kyc.current(passport);
        // A passport has no back side: the button is gone and the first step is labelled Biodata.
        assertEquals(View.GONE, view(screen, R.id.cardBack).getVisibility());
        assertEquals("Biodata", ((TextView) view(screen, R.id.textView2)).getText().toString());
        view(screen, R.id.btnSelfieVideo).performClick();
        assertEquals("Please upload biodata page of passport", alertMessage());
        view(screen, R.id.cardFront).performClick();
        assertTrue(Kyc.current(passport) instanceof PassportFragment);

        // Back is ignored while loading; on the Home screen it then cancels the flow.
        passport.onBackPressed();
        // From the passport screen, back returns to Home.
        assertTrue(Kyc.current(passport) instanceof HomeFragment);
        HomeViewModel state = new ViewModelProvider(passport).get(HomeViewModel.class);
        state.loading.setValue(true);
        // Started twice, the loader still goes when loading ends.
        state.loading.setValue(true);
        // Back while loading leaves the activity running.
        passport.onBackPressed();
        assertFalse(passport.isFinishing());
        state.loading.setValue(false);
        // noneMatch looks at every dialog shown so far, not just the latest, so any loader still
        // open would fail here.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        passport.onBackPressed();
        // On Home with nothing loading, back finishes the activity with RESULT_CANCELED.
        assertTrue(passport.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(passport).getResultCode());
    }

    /** Taps the capture button, lets the countdown run and hands the camera a picture. */
    private static void capture(HomeActivity home, byte[] jpeg) {
        Fragment screen = Kyc.current(home);
        // The click starts the countdown on the main looper; 6 s of looper time lets it run out
        // before the picture arrives.
        view(screen, R.id.imageCapture).performClick();
        Kyc.advance(6000);
        // The picture goes to this screen's own CameraView.
        CameraFeed.picture(view(screen, R.id.camera), jpeg);
        // until polls with real sleeps, so work done off the main looper can finish before Home is
        // back.
        Kyc.until(() -> Kyc.current(home) instanceof HomeFragment);
    }

    /** The selfie screen: a plain frame, then one with a face, then the recorded video (or an empty file). */
    private static void selfie(HomeActivity home, boolean recorded) throws Exception {
        view(Kyc.current(home), R.id.btnSelfieVideo).performClick();
        SelfieVideoFragment screen = (SelfieVideoFragment) Kyc.current(home);
        CameraView camera = view(screen, R.id.camera);
        // The first frame has no bright block; a real sleep and 1 s of looper time give any
        // detection result time to show, and both views must stay hidden.
        CameraFeed.frame(camera, Kyc.frame(false), Kyc.W, Kyc.H);
        Thread.sleep(500);
        Kyc.advance(1000);
        assertEquals(View.GONE, view(screen, R.id.imageFaceDetected).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.linearRecord).getVisibility());

        CameraFeed.frame(camera, Kyc.frame(true), Kyc.W, Kyc.H);
        // The face frame must bring up the detected marker; until covers detection that completes
        // on another thread.
        Kyc.until(() -> view(screen, R.id.imageFaceDetected).getVisibility() == View.VISIBLE);
        Kyc.advance(1000);
        // A second later recording has begun: the record panel shows and the first-step panel
        // hides.
        assertEquals(View.VISIBLE, view(screen, R.id.linearRecord).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.linearStepOne).getVisibility());
        // Four more seconds of looper time pass before the video arrives.
        Kyc.advance(4000);
        if (recorded) {
            // screen.file is where the fragment expects the recording; when recorded is false
            // nothing is written there, yet CameraFeed reports the same path.
            Kyc.video(screen.file);
        }
        CameraFeed.video(camera, screen.file);
        // Ten seconds of looper time let the fragment finish handling the video result.
        Kyc.advance(10000);
        Kyc.until(() -> Kyc.current(home) instanceof HomeFragment);
    }

    private static byte[] plainCopy(File encrypted) throws Exception {
        // Crypto.decrypt uses the stored key, so the file on disk must be encrypted; a non-null
        // decode proves the plain bytes are an image.
        byte[] plain = Crypto.decrypt(Files.readAllBytes(encrypted.toPath()));
        assertNotNull(BitmapFactory.decodeByteArray(plain, 0, plain.length));
        return plain;
    }

    private static ResultModel submit(HomeActivity home) {
        view(Kyc.current(home), R.id.btnSubmit).performClick();
        // The result code and intent are read only once the activity is finishing.
        Kyc.until(home::isFinishing);
        assertEquals(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_SUCCESS, shadowOf(home).getResultCode());
        // The ResultModel travels as a Serializable extra of the result intent.
        return (ResultModel) shadowOf(home).getResultIntent()
                .getSerializableExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_SUCCESS_RESULT);
    }

    @Test
    public void nricCardsAndSelfieGoUpAndTheResultComesBack() throws Exception {
        HomeActivity home = home(KYCStaticContent.VerificationType.NRIC);
        // The id the flow runs under, taken from the properties stored when newId fetched it.
        String id = Crypto.getProperties().get("id");
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);

        view(Kyc.current(home), R.id.cardFront).performClick();
        assertTrue(Kyc.current(home) instanceof FrontCardFragment);
        capture(home, Kyc.jpeg(Color.rgb(200, 60, 60)));
        // The front card is stored encrypted at sample/front.jpg under the files directory; its
        // plain bytes, Base64-encoded with NO_WRAP, must equal the view model's string.
        byte[] front = plainCopy(new File(home.getFilesDir(), "sample/front.jpg"));
        assertEquals(Base64.encodeToString(front, Base64.NO_WRAP), model.b64FrontCard.getValue());
        Fragment screen = Kyc.current(home);
        // Step one shows the check drawable, and the front thumbnail is set.
        assertEquals(R.drawable.check, drawableId(view(screen, R.id.imageStep1)));
        assertNotNull(((ImageView) view(screen, R.id.imageFrontResult)).getDrawable());

        view(screen, R.id.cardBack).performClick();
        capture(home, Kyc.jpeg(Color.rgb(60, 60, 200)));
        byte[] back = plainCopy(new File(home.getFilesDir(), "sample/back.jpg"));
        assertEquals(Base64.encodeToString(back, Base64.NO_WRAP), model.b64BackCard.getValue());
        screen = Kyc.current(home);
        assertEquals(R.drawable.check, drawableId(view(screen, R.id.imageCheckStep2)));

        selfie(home, true);
        screen = Kyc.current(home);
        // With all three steps done, the submit button replaces the selfie button.
        assertEquals(View.VISIBLE, view(screen, R.id.btnSubmit).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.btnSelfieVideo).getVisibility());
        assertEquals(R.drawable.check, drawableId(view(screen, R.id.imageStep3)));

        ResultModel result = submit(home);
        assertEquals("success", result.getDetectModel().getStatus());
        // The server answers with this flow's id as session ID.
        assertEquals(id, result.getDetectModel().getNdata().getSessionID());
        assertTrue(result.getDetectModel().getNdata().isMykadFrontIsValid());
        assertEquals(model.b64FrontCard.getValue(), result.getnFilesModel().getMykadFront());
        byte[] raw = Files.readAllBytes(new File(result.getnFilesModel().getVideoPath()).toPath());
        // An MP4 file holds the box type ftyp at bytes 4 to 7, and ISO-8859-1 maps each byte to
        // one character, so this shows the returned video path holds an MP4.
        assertEquals("ftyp", new String(raw, 4, 4, "ISO-8859-1"));
    }

    @Test
    public void passportPageAndDetailsGoUpAndTheResultComesBack() throws Exception {
        HashMap<String, String> details = new HashMap<>();
        details.put("passportNo", "A1234567");
        // Set on the host's Ekyc before the flow starts.
        host.ekyc.setPassportDetails(details);
        HomeActivity home = home(KYCStaticContent.VerificationType.PASSPORT);
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);

        view(Kyc.current(home), R.id.cardFront).performClick();
        capture(home, Kyc.jpeg(Color.rgb(40, 150, 90)));
        // The passport page is stored encrypted as sample/passport.jpg.
        byte[] page = plainCopy(new File(home.getFilesDir(), "sample/passport.jpg"));
        assertEquals(Base64.encodeToString(page, Base64.NO_WRAP), model.b64Passport.getValue());
        assertEquals(R.drawable.check, drawableId(view(Kyc.current(home), R.id.imageStep1)));

        selfie(home, true);
        // For a passport the selfie is step two.
        assertEquals(R.drawable.check, drawableId(view(Kyc.current(home), R.id.imageCheckStep2)));
        ResultModel result = submit(home);
        // Passport results come back in pdata, NRIC results in ndata.
        assertEquals(Crypto.getProperties().get("id"), result.getDetectModel().getPdata().getSessionID());
        assertTrue(result.getDetectModel().getPdata().isPassportIsValid());
        assertEquals(model.b64Passport.getValue(), result.getpFilesModel().getPassport());
    }

    @Test
    public void failedRecordingOrProcessingIsReported() throws Exception {
        HomeActivity home = home(KYCStaticContent.VerificationType.PASSPORT);
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);
        // Setting the passport bitmap directly skips the capture and opens the selfie step.
        model.setPassportBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        Kyc.idle();
        // The camera fails while recording: back leads home again.
        view(Kyc.current(home), R.id.btnSelfieVideo).performClick();
        CameraView camera = view(Kyc.current(home), R.id.camera);
        CameraFeed.frame(camera, Kyc.frame(true), Kyc.W, Kyc.H);
        // Waits until the flow marks back as unavailable after the face frame.
        Kyc.until(() -> Boolean.FALSE.equals(model.backable.getValue()));
        Kyc.advance(5000);
        // After 5 s of looper time the camera reports a video error; once it is handled, back
        // works again.
        CameraFeed.error(camera);
        Kyc.idle();
        home.onBackPressed();
        assertTrue(Kyc.current(home) instanceof HomeFragment);

        // An empty recording: ffmpeg's first step fails and nothing after it runs.
        selfie(home, false);
        // Waits on loading rather than finishing, since a failure keeps the activity open.
        view(Kyc.current(home), R.id.btnSubmit).performClick();
        Kyc.until(() -> !model.loading.getValue());
        assertEquals("An error occurred. Please try again.", alertMessage());
        assertFalse(new File(home.getFilesDir(), "sample/rawVideo.mp4").exists());

        // A good recording, but no passport page file to upload with it.
        Kyc.video(model.selfieResult.getValue().getFile());
        view(Kyc.current(home), R.id.btnSubmit).performClick();
        Kyc.until(() -> !model.loading.getValue());
        assertEquals("An error occurred. Please try again.", alertMessage());
    }

    @Test
    public void failedResultsAndRefusedUploadsAreReported() throws Exception {
        // Nothing was uploaded for this id: the server answers status "error".
        HomeActivity home = home(KYCStaticContent.VerificationType.NRIC);
        // Setting dataUploaded to true is what sends the result request.
        new ViewModelProvider(home).get(HomeViewModel.class).dataUploaded.setValue(true);
        Kyc.until(home::isFinishing);
        assertEquals(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_FAILED, shadowOf(home).getResultCode());

        // An id the server never issued: the result call fails.
        GenerateUserIdModel unknown = new com.google.gson.Gson().fromJson(
                "{\"status\":\"success\",\"data\":{\"id\":\"nobody\"}}", GenerateUserIdModel.class);
        HomeActivity lost = Kyc.startKyc(host, unknown).get();
        new ViewModelProvider(lost).get(HomeViewModel.class).dataUploaded.setValue(true);
        Kyc.until(lost::isFinishing);
        assertEquals(KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_ERROR, shadowOf(lost).getResultCode());
        assertTrue(shadowOf(lost).getResultIntent()
                .getStringExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_ERROR_RESULT).contains("400"));

        // Card images the server can't decrypt with the id's key: the upload is refused.
        HomeActivity refused = home(KYCStaticContent.VerificationType.NRIC);
        HomeViewModel model = new ViewModelProvider(refused).get(HomeViewModel.class);
        File card = new File(refused.getFilesDir(), "card.jpg");
        // A plain, unencrypted JPEG, used for both sides.
        Files.write(card.toPath(), Kyc.jpeg(Color.GRAY));
        model.setFrontCardFile(card);
        model.setBackCardFile(card);
        // uploadImage is called directly with the stored id and the token.
        model.uploadImage(refused, Crypto.getProperties().get("id"), "token", KYCStaticContent.VerificationType.NRIC);
        // Polls until the error alert shows; its title carries the status and its message the
        // reason.
        Kyc.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("error 400", title.getText().toString());
        assertEquals("Bad Request", alertMessage());
        // A refused upload keeps the flow open.
        assertFalse(refused.isFinishing());
    }
}
