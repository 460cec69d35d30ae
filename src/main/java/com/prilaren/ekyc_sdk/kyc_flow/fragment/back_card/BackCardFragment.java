/*
 * Captures the back of an identity card with the rear camera and hands it to the activity-scoped
 * HomeViewModel. Once the view exists, events() sets up the view model and countdown dialog, then
 * initialization() prepares the target file and camera listener, then clickEvents() wires the
 * capture button. A click goes through BackCardClickListener to the countdown dialog, whose close
 * callback takes a preview snapshot. The snapshot is saved, rotated and stored, the file is
 * encrypted in place, and the fragment navigates up. The orientation fields are shared between the
 * orientation and picture callbacks.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.back_card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prilaren.ekyc_sdk.databinding.FragmentBackCardBinding;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.BaseActivity;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.ImageCompress;
import com.prilaren.ekyc_sdk.kyc_flow.utility.ImgDialogCountdown;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Utility;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.io.IOException;

import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Hdr;



public class BackCardFragment extends Fragment implements ImgDialogCountdown.CountdownCloseInterface {

    /**
     * Set in onCreateView, and every later step that touches the camera or the button depends on
     * it.
     */
    private FragmentBackCardBinding binding;
    /**
     * Created in events() before clickEvents() runs, so the first click on the capture button
     * always finds a dialog to show.
     */
    private ImgDialogCountdown dialogCountdown;
    /**
     * Rotated copy of the last snapshot. It stays null until onPictureTaken runs, and successAlert
     * hands it to the view model.
     */
    private Bitmap mSelectedBitmap = null;
    public HomeViewModel homeViewModel;
    /**
     * Points at sample/back.jpg under the app files directory. It first holds the compressed image
     * and, after successAlert, its encrypted bytes.
     */
    public File file;
    /**
     * Last orientation reported by the camera listener, used both for the saved file and for the
     * rotated bitmap.
     */
    public int mCameraOrientation = 0;
    public BaseActivity baseActivity;
    /**
     * Set by the first picture and never cleared here, so later orientation changes are ignored
     * for the rest of this fragment instance.
     */
    public boolean imageTaken = false;
    private TextRecognizer recognizer;
    private NavController navController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBackCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        events();
    }

    /*
     * Prepares the output file, navigation, the text recognizer and the
     * camera settings, and registers the camera listener that saves and
     * rotates the captured picture
     * */
    private void initialization() {

        // mkdir creates only this one directory level. If creating back.jpg fails, the error is
        // only printed and the same path is still used later.
        File sample = new File(getContext().getFilesDir() + "/sample");
        file = new File(sample.getAbsolutePath() + "/back.jpg");
        if (!sample.exists()) sample.mkdir();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Resolved here so that successAlert, running inside the picture callback, can navigate
        // up.
        navController = NavHostFragment.findNavController(this);

        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

        // Binding the camera to this fragment's lifecycle lets the library open and close it
        // together with the fragment.
        binding.camera.setLifecycleOwner(this);
        binding.camera.setFacing(Facing.BACK);
        binding.camera.setAudio(Audio.OFF);
        binding.camera.setHdr(Hdr.OFF);
        binding.camera.setAutoFocusResetDelay(0);
        // Focus is requested at the centre of the view, computed from its width and height at this
        // moment.
        binding.camera.startAutoFocus(binding.camera.getWidth() / 2, binding.camera.getHeight() / 2);

        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                // Keep the orientation of the moment the picture was taken
                if (!imageTaken) {
                    mCameraOrientation = orientation;
                }
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);

                imageTaken = true;

                // Decoding is asynchronous, so saving, rotating and successAlert all run inside
                // this callback, after the bitmap is ready.
                result.toBitmap(bit -> {
                    Bitmap bitmapNew = bit;

                    // Writes the snapshot to file with the frozen orientation and the 285 and 450
                    // arguments. successAlert reads these bytes back, so it must run after this
                    // call.
                    ImageCompress.saveBitmapToFile(file, bitmapNew, mCameraOrientation, 285, 450);

                    // Rotated by the same angle as the saved file, so the in-memory bitmap matches
                    // what was written.
                    mSelectedBitmap = Utility.rotateBitmap(bitmapNew, mCameraOrientation);

                    successAlert("");
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);

            }
        });
    }

    @Override
    public void countDownClose() {
        // Schedules a picture snapshot on the camera engine
        binding.camera.takePictureSnapshot();
    }

    /*
     * Stores the captured card in the view model, encrypts the file
     * on disk and navigates back
     * */
    private void successAlert(String msg) {

        try {
            // The Base64 text is taken from the plain file before encryption; swapping this line
            // with the next two would put ciphertext into the view model. NO_WRAP keeps the string
            // free of line breaks.
            homeViewModel.setBackCardEncoded(Base64.encodeToString(Utility.fileToBytes(file), Base64.NO_WRAP));
            // The encrypted bytes then overwrite the file, so the file handed to the view model
            // holds ciphertext rather than a viewable JPEG.
            byte[] byteArray = Crypto.encrypt(Utility.fileToBytes(file));
            Utility.bytesToFile(byteArray, file);
            homeViewModel.setBackCardBitmap(mSelectedBitmap);
            homeViewModel.setBackCardFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Leaves the screen whether or not storing succeeded.
        navController.navigateUp();
    }

    /*
    Hides the capture button and shows the countdown dialog
     */
    private void onImageCaptureClick(View view) {
        // With the button gone, it cannot be clicked again while the countdown runs, and nothing
        // in this class shows it again.
        binding.imageCapture.setVisibility(View.GONE);
        dialogCountdown.showImageDialog();
    }

    /*
    Entry point used by the click listener class
     */
    public static void handleImageCaptureClick(BackCardFragment fragment, View view) {
        // Static so that BackCardClickListener can reach the private onImageCaptureClick through
        // the fragment it holds.
        fragment.onImageCaptureClick(view);
    }

    /*
    Used for implementing all click events in the fragment
     */
    private void clickEvents() {

        // Action 0 makes the listener call handleImageCaptureClick on this fragment.
        binding.imageCapture.setOnClickListener(new BackCardClickListener(this, 0));
    }

    /*
    Sets up the view model, the countdown dialog, the camera
    and the click events
     */
    private void events() {


        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here.
        baseActivity = ((BaseActivity) getActivity());
        // Scoped to the activity, so the same HomeViewModel instance is shared with other
        // fragments of that activity, which is how the captured card reaches them.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        dialogCountdown = new ImgDialogCountdown(requireActivity(), this);

        // Runs after the dialog is created and before clickEvents(), so the camera listener is
        // registered before a click can trigger a snapshot.
        initialization();

        clickEvents();

    }
}
