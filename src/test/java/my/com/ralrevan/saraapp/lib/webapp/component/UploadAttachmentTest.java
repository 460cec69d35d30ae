/*
 * Drives the UploadAttachment screen under Robolectric through three paths: picking files from the
 * add row and option dialog, taking a camera photo, and cancelling a pick. Each test launches the
 * screen with Screens.launch and triggers an option. It then takes the chooser intent the screen
 * started and feeds a result back through shadowOf(screen).receiveResult. Finally it checks
 * screen.items, and in the first test the copied file. setUp runs before each test and sets the
 * shared state the screen reads, SYSTEM_Global.packageId among it.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.Devices;
import my.com.ralrevan.saraapp.SYSTEM_Global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadAttachmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Devices.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // What the start page sets up before it opens a screen.
        SYSTEM_Global.packageId = app.getPackageName();
    }

    @Test
    public void pickedFilesAreCopiedAndListed() throws IOException {
        UploadAttachment screen = Screens.launch(UploadAttachment.class, 81);
        RecyclerView list = screen.recyclerView;
        // Each row holds the option label, the file name, the expected file_type and the expected
        // request code. Row i is also the dialog row that gets clicked, and its item lands at
        // items index i + 1, after the add row at index 0.
        String[][] picks = {{"Image", "photo.png", "image", "30000"}, {"Video", "clip.mp4", "video", "30001"},
                {"Audio", "note.3gp", "audio", "30002"}};
        for (int i = 0; i < picks.length; i++) {
            String[] pick = picks[i];
            // Lets the RecyclerView lay out the rows added in the previous round before position 0
            // is looked up, so findViewHolderForAdapterPosition finds a holder.
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            picker.getListView().performItemClick(null, i, i);
            // Clears the recorded dialogs so that the next round reads only the dialog opened in
            // that round.
            ShadowDialog.reset();

            org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(Integer.parseInt(pick[3]), chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            byte[] content = ("content of " + pick[1]).getBytes(StandardCharsets.UTF_8);
            // The reply's data is the Uri that Screens.shared returns for this name and content,
            // and receiveResult delivers it to the screen under the chooser's request code.
            shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
                    new Intent().setData(Screens.shared(app, pick[1], content)));

            assertEquals(i + 2, list.getAdapter().getItemCount());
            assertEquals(pick[2], screen.items.get(i + 1).map.get("file_type"));
            assertEquals(pick[1], screen.items.get(i + 1).map.get("file_name"));
            // file_size is the byte count as text: "content of photo.png" is 11 + 9 = 20 bytes, so
            // the expected value is "20".
            assertEquals(String.valueOf(content.length), screen.items.get(i + 1).map.get("file_size"));
            // The copy must sit under Android/data/<package>/files in external storage, keep the
            // picked name and hold the same bytes.
            File copy = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + app.getPackageName() + "/files/" + pick[1]);
            assertEquals(copy.getPath(), screen.items.get(i + 1).map.get("file_url"));
            assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Three picks plus the add row give four child views.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void cameraPhotoIsCopiedAndListed() throws IOException {
        UploadAttachment screen = Screens.launch(UploadAttachment.class, 83);
        // Calls the option handler directly, so no dialog is involved.
        screen.onOptionSelected("Image");
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera intent is the chooser's first initial intent, and the test writes three bytes
        // to its EXTRA_OUTPUT Uri to act as the photo.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[] {1, 2, 3});
        }
        // The camera app answers with no intent.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("image", screen.items.get(1).map.get("file_type"));
        // The size "3" comes from the three bytes written above, since the result carries no data.
        assertEquals("3", screen.items.get(1).map.get("file_size"));
    }

    @Test
    public void cancelledPickAddsNothingAndBackCancels() {
        UploadAttachment screen = Screens.launch(UploadAttachment.class, 82);
        // The label is lower-case here, yet a chooser is still expected to start.
        screen.onOptionSelected("image");
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // Only the add row is left after the cancelled result.
        assertEquals(1, screen.items.size());
        // Pressing the toolbar's navigation button is expected to finish the screen with
        // RESULT_CANCELED.
        Screens.clickNavigation(screen.toolbar);
        Screens.assertResult(screen, Activity.RESULT_CANCELED, "");
    }
}
