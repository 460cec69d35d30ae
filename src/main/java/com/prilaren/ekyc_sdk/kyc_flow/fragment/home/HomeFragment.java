/*
 * Runs the home step of the verification flow. It shows which captures are done, sends the user to
 * the front-card, back-card, passport or selfie screens, and processes the selfie video before
 * asking the view model to upload. Captures reach it through an activity-scoped HomeViewModel, and
 * the public static on... methods let other classes reach the private handlers, which set a done
 * flag and a check mark for each capture. The click handlers read those flags to gate each move:
 * NRIC needs the front side before the back side and both before the selfie, while any other type
 * needs only the passport page. Once a selfie result arrives, the submit button replaces the
 * selfie button.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.databinding.FragmentHomeBinding;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.back_card.BackCardClickListener;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model.ErrorModel;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.front_card.FrontCardClickListener;
import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.BaseFragment;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Utility;
import com.otaliastudios.cameraview.VideoResult;

import ffmpeg.FfmpegCallback;
import ffmpeg.FfmpegExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeFragment extends BaseFragment {

    /**
     * Obtained from the activity in event(), so its LiveData holds the values that other screens
     * of the same activity set.
     */
    HomeViewModel homeViewModel;
    private FragmentHomeBinding binding;
    /**
     * Built once in event(); the front card leads to either frontCard or passport, chosen by type
     * in navigateToFrontCard.
     */
    private NavDirections frontCard, backCard, selfieCard, passport;
    /**
     * Read from HomeActivity in onViewCreated and compared with KYCStaticContent.VerificationType
     * values everywhere below.
     */
    int type;
    /**
     * Set only by the show...Bitmap handlers, true for a non-null bitmap and false for null; the
     * back-card and selfie clicks read them.
     */
    private boolean isPassport = false, isFrontCard = false, isBackCard = false;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Each of these static methods forwards its argument to a private handler of the given
     * instance, so callers need the fragment itself.
     */
    public static void onPassportResult(HomeFragment fragment, Bitmap bitmap) {
        fragment.showPassportBitmap(bitmap);
    }

    public static void onVideoUploadError(HomeFragment fragment, ErrorModel errorModel) {
        fragment.showVideoUploadError(errorModel);
    }

    public static void onBackCardResult(HomeFragment fragment, Bitmap bitmap) {
        fragment.showBackCardBitmap(bitmap);
    }

    public static void onImageUploadError(HomeFragment fragment, ErrorModel errorModel) {
        fragment.showImageUploadError(errorModel);
    }

    public static void onBackCardClick(HomeFragment fragment, View view) {
        fragment.navigateToBackCard(view);
    }

    public static void onSelfieResult(HomeFragment fragment, VideoResult result) {
        fragment.showSelfieRecorded(result);
    }

    public static void onFrontCardResult(HomeFragment fragment, Bitmap bitmap) {
        fragment.showFrontCardBitmap(bitmap);
    }

    public static void onSubmitClick(HomeFragment fragment, View view) {
        fragment.uploadSelfieVideo(view);
    }

    public static void onFrontCardClick(HomeFragment fragment, View view) {
        fragment.navigateToFrontCard(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        // The binding is kept in a field because onViewCreated and every handler below reach their
        // views through it.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        HomeActivity activity = (HomeActivity) getActivity();
        type = activity.getType();
        // The passport flow has a single page, so step 1 is relabelled and the back-card row and
        // the step 3 icon are hidden.
        if (type == KYCStaticContent.VerificationType.PASSPORT) {
            binding.textView2.setText("Biodata");
            binding.textView3.setText("Scan biodata page of passport");
            binding.textView11.setText("Scan biodata page of passport");
            binding.side2.setVisibility(View.GONE);
            binding.textView4.setVisibility(View.GONE);
            binding.textView5.setVisibility(View.GONE);
            binding.cardBack.setVisibility(View.GONE);
            binding.textView8.setVisibility(View.GONE);
            binding.imageStep3.setVisibility(View.GONE);
        }
        // event() runs after type is set, because the navigation and click logic it installs
        // depend on type.
        event();
    }

    private void event() {
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        passport = HomeFragmentDirections.actionHomeFragmentToPassportFragment();
        backCard = HomeFragmentDirections.actionHomeFragmentToBackCardFragment();
        frontCard = HomeFragmentDirections.actionHomeFragmentToFrontCardFragment();
        // fromBundle needs a non-null argument bundle holding both userIdModel and accessToken;
        // otherwise it throws before any listener is set.
        selfieCard = HomeFragmentDirections.actionHomeFragmentToSelfieVideoFragment(HomeFragmentArgs.fromBundle(getArguments()).getUserIdModel());
        clickEvents();
        observeViewModel();
    }

    private void clickEvents() {

        // classId 0 makes FragmentClickListener call onFrontCardClick, which opens the front-card
        // or passport capture by type.
        binding.cardFront.setOnClickListener(new FragmentClickListener(this, 0));

        binding.cardBack.setOnClickListener(new BackCardClickListener(this, 1));

        binding.btnSelfieVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: for NRIC with isFrontCard true and isBackCard false, the back-side
                // alert shows and the screen stays put; types other than NRIC only check
                // isPassport.
                if (type == KYCStaticContent.VerificationType.NRIC) {
                    if (!isFrontCard) {
                        alert("Alert", "Please upload front side of MyKad");
                        return;
                    } else if (!isBackCard) {
                        alert("Alert", "Please upload back side of MyKad");
                        return;
                    }
                } else {
                    if (!isPassport) {
                        alert("Alert", "Please upload biodata page of passport");
                        return;
                    }
                }
                // The selfie action carries the userIdModel that was read from the arguments in
                // event().
                Navigation.findNavController(binding.getRoot()).navigate(selfieCard);
            }
        });

        binding.btnSubmit.setOnClickListener(new FrontCardClickListener(this, 1));
    }

    private void navigateToFrontCard(View view) {
        // NRIC opens the front-card capture and every other type opens the passport capture, so
        // one card serves both flows.
        if (type == KYCStaticContent.VerificationType.NRIC) {
            Navigation.findNavController(binding.getRoot()).navigate(frontCard);
        } else {
            Navigation.findNavController(binding.getRoot()).navigate(passport);
        }
    }

    private void navigateToBackCard(View view) {
        // The back side can be captured only after a non-null front-side bitmap has set
        // isFrontCard.
        if (isFrontCard) {
            Navigation.findNavController(binding.getRoot()).navigate(backCard);
        } else {
            alert("Alert", "Please upload front side of MyKad");
        }
    }

    /**
     * Runs flip, then compress, then strip audio. It keeps an unencrypted copy, encrypts the video
     * in place and uploads it. The submit button that calls this only appears once
     * showSelfieRecorded receives the selfie result that the selfie screen set on the view model.
     */
    private void uploadSelfieVideo(View view) {

        // Loading is shown before the copy starts; on failure it is cleared by the catch blocks or
        // by processingFailed.
        homeViewModel.loadingText.setValue("Processing");
        homeViewModel.loading.setValue(true);

        // A selfie result must already be set; a null value here throws NullPointerException
        // outside the try.
        File file = homeViewModel.selfieResult.getValue().getFile();

        try {
            InputStream inputStream = new FileInputStream(file.getAbsolutePath());

            // Each path swaps the name video.mp4 in the source path, for example .../video.mp4
            // becomes .../oriVideo.mp4; the source must contain that name for the paths to differ.
            String oriPath = file.getAbsolutePath().replace("video.mp4", "oriVideo.mp4");
            String croppedPath = file.getAbsolutePath().replace("video.mp4", "croppedVideo.mp4");
            String flippedPath = file.getAbsolutePath().replace("video.mp4", "flippedVideo.mp4");
            String scaledPath = file.getAbsolutePath().replace("video.mp4", "scaledVideo.mp4");
            String compressedPath = file.getAbsolutePath().replace("video.mp4", "compressedVideo.mp4");
            String rawPath = file.getAbsolutePath().replace("video.mp4", "rawVideo.mp4");

            // The recording is copied to oriPath because the last ffmpeg step writes its output
            // back to the original file path.
            OutputStream outputStream = new FileOutputStream(oriPath);

            // The copy runs in 16 KB chunks; read returns -1 at end of stream, and only length
            // bytes are written each pass, so a short final read is not padded.
            byte[] buffer = new byte[16384];
            int length = 0;

            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.flush();
            outputStream.close();

            // -y lets ffmpeg overwrite outputs left by an earlier run, hflip mirrors the frames
            // horizontally, and -c:a copy keeps the audio stream unchanged.
            String flipCommand = "-y -i " + oriPath + " -qscale 0 -vf hflip -c:a copy " + flippedPath;
            // Re-encodes the flipped video with libx264 at CRF 28; a higher CRF gives a smaller,
            // lower-quality file.
            String compressionCommand = "-y -i " + flippedPath + " -vcodec libx264 -crf 28 " + compressedPath;
            // -c:v copy keeps the compressed video stream as it is, -an drops the audio, and the
            // output replaces the original file.
            String command = "-y -i " + compressedPath + " -qscale 0 -c:v copy -an " + file.getAbsolutePath();

            // flip -> compress -> strip audio, then keep a raw copy, encrypt the file and upload it;
            // a failed step ends the chain
            FfmpegCallback command3Callback = new FfmpegCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode != FfmpegExecutor.RETURN_CODE_SUCCESS) {
                        processingFailed();
                        return;
                    }
                    try {
                        // This must run before the bytes are replaced below, so that rawPath holds
                        // the ffmpeg output rather than the Crypto.encrypt output.
                        Utility.duplicateFile(file, rawPath);
                        homeViewModel.selfieRawPath.setValue(rawPath);
                        byte[] fileBytes = Utility.fileToBytes(file);
                        fileBytes = Crypto.encrypt(fileBytes);
                        // The file at the original path now holds only the bytes returned by
                        // Crypto.encrypt.
                        Utility.bytesToFile(fileBytes, file);
                        homeViewModel.loadingText.setValue("File Uploading");
                        // The id comes from Crypto.getProperties() and the access token from this
                        // fragment's arguments.
                        homeViewModel.uploadImage(getContext(), (String) Crypto.getProperties().get("id"), HomeFragmentArgs.fromBundle(getArguments()).getAccessToken(), type);
                    } catch (Exception e) {
                        // Any exception from duplicating, reading, encrypting or writing ends the
                        // chain the same way as a failed ffmpeg step.
                        e.printStackTrace();
                        processingFailed();
                    }
                }
            };
            // The callbacks are declared last step first because each anonymous class captures the
            // next one, and a local variable must be declared before it is referenced.
            FfmpegCallback command2Callback = new FfmpegCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode != FfmpegExecutor.RETURN_CODE_SUCCESS) {
                        processingFailed();
                        return;
                    }
                    // Each step starts the next only on RETURN_CODE_SUCCESS, so no step runs on
                    // the output of a failed one.
                    FfmpegExecutor.executeAsync(command, command3Callback);
                }
            };
            FfmpegCallback command1Callback = new FfmpegCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode != FfmpegExecutor.RETURN_CODE_SUCCESS) {
                        processingFailed();
                        return;
                    }
                    FfmpegExecutor.executeAsync(compressionCommand, command2Callback);
                }
            };

            // Starts the chain and returns at once; everything after the flip happens in the
            // callbacks.
            FfmpegExecutor.executeAsync(flipCommand, command1Callback);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Loading is cleared here when the copy step fails. The ffmpeg steps run
            // asynchronously after this method returns and clear it through processingFailed.
            homeViewModel.loading.setValue(false);
        } catch (IOException e) {
            e.printStackTrace();
            homeViewModel.loading.setValue(false);
        }
    }

    /** A processing or upload step failed: loading ends and the user is told. */
    private void processingFailed() {
        homeViewModel.loading.setValue(false);
        alert("Error", "An error occurred. Please try again.");
    }

    /**
     * A null value shows nothing; otherwise the error code becomes the alert title and the message
     * becomes its body.
     */
    private void showImageUploadError(ErrorModel errorModel) {
        if (errorModel != null) {
            alert(errorModel.getCode(), errorModel.getMessage());
        }
    }

    /**
     * Handled the same way as image upload errors.
     */
    private void showVideoUploadError(ErrorModel errorModel) {
        if (errorModel != null) {
            alert(errorModel.getCode(), errorModel.getMessage());
        }
    }

    /**
     * The passport and front-card handlers share imageFrontResult and imageStep1, since a given
     * type uses only one of them. A null bitmap only clears the flag and leaves the last image and
     * check mark on screen.
     */
    private void showPassportBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap = Utility.resizeBitmap(bitmap);
            binding.imageFrontResult.setImageBitmap(bitmap);
            binding.imageStep1.setImageResource(R.drawable.check);
            isPassport = true;
        } else {
            isPassport = false;
        }
    }

    private void showFrontCardBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap = Utility.resizeBitmap(bitmap);
            binding.imageFrontResult.setImageBitmap(bitmap);
            binding.imageStep1.setImageResource(R.drawable.check);
            isFrontCard = true;
        } else {
            isFrontCard = false;
        }
    }

    private void showBackCardBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap = Utility.resizeBitmap(bitmap);
            binding.imageBackResult.setImageBitmap(bitmap);
            binding.imageCheckStep2.setImageResource(R.drawable.check);
            isBackCard = true;
            // After the back side is set, the page scrolls to its bottom.
            binding.homeScroll.fullScroll(View.FOCUS_DOWN);
        } else {
            isBackCard = false;
        }
    }

    private void showSelfieRecorded(VideoResult result) {
        // A null result changes nothing. Otherwise the selfie button is swapped for submit, and
        // the check mark goes on step 3 for NRIC or on step 2 for other types, whose layout hides
        // step 3.
        if (result != null) {
            binding.btnSelfieVideo.setVisibility(View.GONE);
            binding.btnSubmit.setVisibility(View.VISIBLE);
            if (type == KYCStaticContent.VerificationType.NRIC) {
                binding.imageStep3.setImageResource(R.drawable.check);
            } else {
                binding.imageCheckStep2.setImageResource(R.drawable.check);
            }

        }
    }

    /**
     * All are observed with the view's lifecycle, so they stop when the view is destroyed; a new
     * view gets the latest values again.
     */
    private void observeViewModel() {
        // HomeEventObserver serves two streams here, told apart by its first argument.
        homeViewModel.imageUploadErrorData.observe(getViewLifecycleOwner(), new HomeEventObserver(0, this));
        homeViewModel.videoUploadErrorData.observe(getViewLifecycleOwner(), new VideoUploadErrorObserver(this));
        homeViewModel.passport.observe(getViewLifecycleOwner(), new HomeBitmapObserver(0, this));
        homeViewModel.frontCard.observe(getViewLifecycleOwner(), new FrontCardObserver(this));
        homeViewModel.backCard.observe(getViewLifecycleOwner(), new BackCardObserver(this));
        homeViewModel.selfieResult.observe(getViewLifecycleOwner(), new HomeEventObserver(1, this));
    }

}
