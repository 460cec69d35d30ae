/*
 * Keeps items, a list of ParcelableArrayMap entries with keys file_type, file_name, file_size,
 * file_url and file_caption, which AttachmentAdapter shows three to a row. setupRecyclerView runs
 * from onCreate only when PermissionChecker.PERMISSIONS are all held and seeds the list with the
 * add entry. onOptionSelected, the AttachmentPicker.PickerListener callback, opens a chooser for
 * IMAGE, VIDEO or AUDIO under one of the three request codes. onActivityResult routes the returned
 * content URI to saveAttachment, which copies the file and appends an entry. items, fileInfo and
 * photoUri are shared between these steps, and the adapter is refreshed after each append.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

import my.com.ralrevan.saraapp.R;
import my.com.ralrevan.saraapp.SYSTEM_Global;
import my.com.ralrevan.saraapp.lib.tool.ParcelableArrayMap;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

/**
 * Activity listing attachments in a grid. The first entry adds files, and each picked or captured
 * image, video or audio file is copied into the app's files folder and appended.
 */
public class UploadAttachment extends WebAppActivity implements AttachmentPicker.PickerListener {

    public static final int ZERO=0;

    /** Request codes of the image, video and audio choosers started by onOptionSelected. */
    public static final int REQUEST_IMAGE_CAPTURE = 30000;
    public static final int REQUEST_VIDEO_CAPTURE = 30001;
    public static final int REQUEST_AUDIO_CAPTURE = 30002;

    public IntentParams paramHelper = new IntentParams(10);

    public RecyclerView recyclerView;
    public AttachmentAdapter adapter;
    public ActivityResultLauncher<String[]> permissionLauncher;

    public UploadAttachment(){
        this.templateMode = 2;
    }
    /**
     * Backing list handed to the adapter; setupRecyclerView puts the add entry first and
     * saveAttachment only appends after it.
     */
    public ArrayList<ParcelableArrayMap> items;
    /**
     * Scratch map; each entry gets a newly built map, and this field just holds the latest one.
     */
    public ArrayMap<String, String> fileInfo;
    /** Where the image chooser's camera entry writes its photo. */
    public Uri photoUri;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        View.inflate(this, R.layout.webapp_upload_attachment, bodyContainer);

        IntentParams.getString(getIntent(), "paramModule", "");
        IntentParams.getInt(getIntent(), "paramRequestCode", 0);

        this.setTitle("Attachment");
        //define the callback functions for navigation bar
        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        toolbar.setNavigationOnClickListener(new UploadBackClick(this));

        //request permission
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new AttachmentPermissionHandler(this));
        PermissionChecker permissionChecker1 = new PermissionChecker(this);
        // With a permission missing, only the request is launched; items and adapter stay null
        // until setupRecyclerView runs, so saveAttachment would copy a file but fail inside its
        // catch when appending.
        if (!permissionChecker1.hasPermissions(PermissionChecker.PERMISSIONS)) {
            permissionLauncher.launch(PermissionChecker.PERMISSIONS);
        } else {
            setupRecyclerView();
        }

    }

    public final void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        items = new ArrayList<>();

        // The first item is the "add" entry
        fileInfo = new ArrayMap<>();
        // The add entry's file_url holds the drawable name baseline_add_black_36dp, where saved
        // entries hold a file path.
        fileInfo.put("file_type", "add" );
        fileInfo.put("file_name", "" );
        fileInfo.put("file_size", "" );
        fileInfo.put("file_url", "baseline_add_black_36dp" );
        fileInfo.put("file_caption", "" );
        // The add entry is wrapped with 1, saved files with 2.
        items.add(new ParcelableArrayMap(1, fileInfo));

        // Any exception while attaching the adapter or the layout manager is swallowed without a
        // message.
        try {
            adapter = new AttachmentAdapter(items, new AttachmentActionCallback(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            getApplicationContext();
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        } catch (Exception err){
        }
    }

    @Override  public final void onBackPressed() {
        // Back gives RESULT_CANCELED with an empty result and, unlike the scanners, no
        // sys_request_code.
        Intent i = getIntent();
        i.putExtra("result","");
        setResult(RESULT_CANCELED,i);
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }




    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch ignores results other than RESULT_OK; the request code chooses the label
        // stored as file_type.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode != RESULT_OK) return;

            // A result without a URI (often no intent at all) is the camera entry's, whose photo
            // is in the file at photoUri.
            if (data == null || data.getData() == null) {
                Bundle extras = data == null ? null : data.getExtras();
                if (extras != null) {
                    for (String key: extras.keySet()) {
                        Objects.toString(extras.get(key));
                    }
                }

                // The substitute intent carries photoUri, so saveAttachment queries and copies the
                // photo through its FileProvider URI just like a picked file.
                data = new Intent().setData(photoUri);
            }
            saveAttachment(data, "image");
        }else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode != RESULT_OK) return;
            // Video and audio results must carry the content URI in data; without one,
            // saveAttachment throws inside its try and nothing is added.
            saveAttachment(data, "video");
        }else if (requestCode == REQUEST_AUDIO_CAPTURE) {
            if (resultCode != RESULT_OK) return;
            saveAttachment(data, "audio");
        }

    }


    /**
     * Copies the picked content into the app's external files folder and appends a type 2 item.
     * mimeType is the label "image", "video" or "audio", stored as file_type. Any exception in the lookup
     * or the copy is printed and nothing is added.
     */
    public final void saveAttachment(Intent data, String mimeType ) {
        try {
            Uri uri = data.getData();
            getContentResolver().getType(uri);

            // Only the first row is read, giving the display name and size; for example a size of
            // 2048 becomes the text "2048".
            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();

            String fileName = returnCursor.getString(nameIndex);
            String fileSizeText = Long.toString(returnCursor.getLong(sizeIndex));
            returnCursor.close();

            // Keep only the last path segment so the name cannot point outside the files folder
            String safeFileName = fileName == null ? null : new File(fileName).getName();
            // The copy goes to Android/data/<packageId>/files under the external storage root; a
            // name like "../a.jpg" is stored as a.jpg, and a second file with the same name
            // overwrites the first copy while both entries point at it.
            File dest_file = new File(
                    Environment.getExternalStorageDirectory(),
                    "Android/data/" + SYSTEM_Global.packageId + "/files" + "/" + safeFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(uri);
                outputStream = new FileOutputStream(dest_file);
                int read = 0;
                byte[] buffer = new byte[1024];
                // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                while ((read = inputStream.read(buffer)) > 0) {

                    outputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed copy returns before any entry is added; the finally block still runs
                // and closes the streams.
                return;
            } finally {
                try {
                    inputStream.close();
                    outputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            String f = dest_file.getPath();

            fileInfo = new ArrayMap<>();
            // String concatenation turns null into "null", so a provider giving no display name
            // yields file_name "null" and a copy in a file named null.
            fileInfo.put("file_type", "" + mimeType);
            fileInfo.put("file_name", "" + fileName);
            fileInfo.put("file_size", "" + fileSizeText);
            fileInfo.put("file_url", "" + f);
            fileInfo.put("file_caption", "");
            items.add(new ParcelableArrayMap(2, fileInfo));
            adapter.refresh();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    @Override
    public final void onOptionSelected(String option) {
        Intent chooserIntent = null;
        int captureCase = -1;

        // The option is trimmed and upper-cased before matching, so " image " selects IMAGE; any
        // other text returns without starting an activity.
        if (option.trim().toUpperCase().equals("IMAGE") ) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A new file named from the time in milliseconds in the app's external Pictures
            // folder; its URI is kept in photoUri because onActivityResult falls back to it when
            // the result has no URI.
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg"));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The chooser's main intent is ACTION_GET_CONTENT for any openable type, with the
            // camera added as an extra initial choice; both answer under REQUEST_IMAGE_CAPTURE.
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoPickerIntent.setType("*/*");

            Intent[] intentArray = new Intent[] { takePictureIntent };

            chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, photoPickerIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            captureCase = REQUEST_IMAGE_CAPTURE;

        }else if (option.trim().toUpperCase().equals("VIDEO") ) {
            long MAX_FILE_SIZE = 5 * 1024 * 1024; // 5MB
            int MAX_FILE_DURATION	= 60; //60s

            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 0 asks for low quality; the limits are 5 * 1024 * 1024 = 5242880 bytes and
            // 60 seconds.
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, MAX_FILE_SIZE);
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_FILE_DURATION);

            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoPickerIntent.setType("*/*");

            Intent[] intentArray = new Intent[] { takeVideoIntent };

            chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, photoPickerIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            captureCase = REQUEST_VIDEO_CAPTURE;
        }else if (option.trim().toUpperCase().equals("AUDIO") ) {
            // The sound recorder is offered beside the same any-type file picker.
            Intent recordAudioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoPickerIntent.setType("*/*");

            Intent[] intentArray = new Intent[] { recordAudioIntent };

            chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, photoPickerIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            captureCase = REQUEST_AUDIO_CAPTURE;
        } else {
            return;
        }
        // captureCase is the request code onActivityResult branches on; its -1 start value is
        // never passed, since unmatched options return first.
        startActivityForResult(chooserIntent, captureCase);
    }


}
