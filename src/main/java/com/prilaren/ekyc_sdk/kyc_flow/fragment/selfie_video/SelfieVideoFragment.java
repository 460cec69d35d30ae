/*
 * Records a guided selfie video with the front camera for the shared HomeViewModel. events, run
 * from onViewCreated, prepares files under files/sample, builds an ML Kit face detector and sets
 * the camera to video mode with a listener and a frame processor. While stepOne holds, each
 * byte-array frame is sent for detection. Once exactly one face has its left eye in a target area,
 * back is locked, and 800 ms later showRecordStep opens the countdown dialog. countDownClose
 * starts a seven-second timer that switches the left and right prompts, startVideo records for up
 * to 9 s, and the screen leaves once both have finished.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;


import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.databinding.FragmentSelfieVideoBinding;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.SelfieDialogCountdown;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;



import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;


public class SelfieVideoFragment
  extends Fragment
  implements SelfieDialogCountdown.CountdownCloseInterface
{
  private FragmentSelfieVideoBinding binding;
  /**
   * Closed by processFaces after the first accepted face; from then on processFrame no longer
   * calls it, because stepOne is false.
   */
  public FaceDetector detector;
  /**
   * Both stay null until scheduleRecordStep runs; onDestroyView checks the handler for null before
   * removing the runnable.
   */
  public Handler faceDetectedHandler;
  public Runnable faceDetectedRunnable;
  public File file;
  public Handler handler;
  public FaceDetectorOptions highAccuracyOpts;
  private HomeViewModel homeViewModel;
  private NavController navController;
  public Runnable runnable;
  private SelfieDialogCountdown selfieDialogCountdown;
  /**
   * Seconds elapsed in the reverse timer, recomputed on each tick as 6 minus the whole seconds
   * left.
   */
  private int count = 0;
  private CountDownTimer countDownTimer = null;
  /**
   * stepOne is true until the first frame with an accepted face. It gates both detection in
   * processFrame and the one-time scheduling in processFaces.
   */
  public boolean stepOne = true;
  public boolean stepTwo = false;
  public float xMax = 0.0F;
  public float xMin = 0.0F;
  public float yMax = 0.0F;
  public float yMin = 0.0F;
  /**
   * Completion flags for the countdown and the recording. Each finishing callback sets its own
   * flag and leaves only if the other is already set, so the exit runs once, on whichever finishes
   * last.
   */
  public boolean timerDone = false;
  public boolean recordingDone = false;
  
  private void initialization()
  {
    // Creates files/sample and five empty files there if they are missing; this.file is the target
    // later passed to takeVideoSnapshot. Each createNewFile failure is printed and setup
    // continues.
    File sampleDir = new File(getContext().getFilesDir() + "/sample");
    this.file = new File(sampleDir.getAbsolutePath() + "/video.mp4");
    File croppedFile = new File(sampleDir.getAbsolutePath() + "/croppedVideo.mp4");
    File flippedFile = new File(sampleDir.getAbsolutePath() + "/flippedVideo.mp4");
    File scaledFile = new File(sampleDir.getAbsolutePath() + "/scaledVideo.mp4");
    File compressedFile = new File(sampleDir.getAbsolutePath() + "/compressedVideo.mp4");
    if (!sampleDir.exists()) {
      sampleDir.mkdir();
    }
    if (!this.file.exists()) {
      try
      {
        this.file.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!croppedFile.exists()) {
      try
      {
        croppedFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!flippedFile.exists()) {
      try
      {
        flippedFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!scaledFile.exists()) {
      try
      {
        scaledFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!compressedFile.exists()) {
      try
      {
        compressedFile.createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    // Accurate mode with all landmarks; the landmarks are required because processFaces reads the
    // LEFT_EYE position.
    FaceDetectorOptions options = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).build();
    this.highAccuracyOpts = options;
    this.detector = FaceDetection.getClient(options);
    this.binding.camera.setLifecycleOwner(this);
    this.binding.camera.setMode(Mode.VIDEO);
    this.binding.camera.setFacing(Facing.FRONT);
    this.binding.camera.setAudio(Audio.OFF);
    this.binding.camera.addCameraListener(new CameraListener()
    {
      @Override
      public void onCameraError(CameraException exception)
      {
        super.onCameraError(exception);
        // No video result follows a failed recording, so back is enabled again to leave.
        SelfieVideoFragment.this.homeViewModel.backable.setValue(Boolean.TRUE);
      }
      
      @Override
      public void onVideoRecordingStart()
      {
        super.onVideoRecordingStart();
      }
      
      @Override
      public void onVideoTaken(VideoResult result)
      {
        super.onVideoTaken(result);
        // The result is stored before the flag check, so it reaches the view model whether this
        // callback or the timer's onFinish performs the exit.
        SelfieVideoFragment.this.homeViewModel.setSelfieVideoResult(result);
        SelfieVideoFragment.this.recordingDone = true;
        // leave only when both the recording and the countdown are finished
        if (SelfieVideoFragment.this.timerDone)
        {
          // Camera, listeners and frame processors are torn down before navigating up, so no late
          // frame or callback reaches the departing fragment; onFinish does the same.
          SelfieVideoFragment.this.binding.camera.close();
          SelfieVideoFragment.this.binding.camera.clearCameraListeners();
          SelfieVideoFragment.this.binding.camera.clearFrameProcessors();
          SelfieVideoFragment.this.navController.navigateUp();
          SelfieVideoFragment.this.homeViewModel.backable.setValue(Boolean.TRUE);
        }
      }
    });
    this.binding.camera.addFrameProcessor(frame -> processFrame(frame));
  }
  
  private void processFaces(List<Face> faceList)
  {
    // Zero faces or more than one are ignored, so that frame passes and detection continues on the
    // next one.
    if (faceList.size() == 1)
    {
      PointF landmarkPoint = faceList.get(0).getLandmark(FaceLandmark.LEFT_EYE).getPosition();
      // the landmark must lie inside one of the two target areas
      if (!((landmarkPoint.x > 140.0F) && (landmarkPoint.x < 300.0F) && (landmarkPoint.y > 290.0F) && (landmarkPoint.y < 620.0F)))
      {
        // Example: a left eye at (200, 400) passes the first area; at (450, 950) it fails the
        // first but passes the second; at (350, 400) it fails both and returns. The coordinates
        // are in the detector's image space.
        if (!((landmarkPoint.x > 430.0F) && (landmarkPoint.x < 470.0F))) {
          return;
        }
        if (!((landmarkPoint.y > 930.0F) && (landmarkPoint.y < 970.0F))) {
          return;
        }
      }
      this.binding.imageFaceDetected.setVisibility(View.VISIBLE);
      this.binding.imageLeft.setVisibility(View.VISIBLE);
      this.binding.imageRight.setVisibility(View.VISIBLE);
      // Results arrive asynchronously and several may be pending, so processFaces can run again
      // after a face was accepted; stepOne makes the scheduling, detector close and back lock
      // happen only once. backable becomes TRUE again on a camera error or at the end.
      if (this.stepOne)
      {
        scheduleRecordStep();
        this.detector.close();
        this.homeViewModel.backable.setValue(Boolean.FALSE);
      }
      this.stepOne = false;
      this.stepTwo = true;
    }
  }
  
  private void processFrame(Frame frame)
  {
    Class dataClass = frame.getDataClass();
    // Only frames whose data is a byte array are analysed; a frame holding an android.media.Image
    // is read but not passed to the detector.
    if (dataClass == byte[].class)
    {
      byte[] data = (byte[])frame.getData();
      int width = frame.getSize().getWidth();
      int height = frame.getSize().getHeight();
      int rotation = frame.getRotationToUser();
      int format = frame.getFormat();
      ByteBuffer buffer = ByteBuffer.wrap(data);
      // The frame's rotation to the user is passed so the detector works on the upright image; the
      // format comes from the frame itself.
      InputImage image = InputImage.fromByteBuffer(buffer, width, height, rotation, format);
      if (this.stepOne) {
        detectFace(image);
      }
    }
    else if (dataClass == Image.class)
    {
      Image image = (Image)frame.getData();
    }
  }
  
  @Override
  public void startVideo()
  {
    // Records into this.file for at most 9000 ms (9 s). The result arrives in onVideoTaken of the
    // listener added in initialization.
    this.binding.camera.takeVideoSnapshot(this.file, 9000);
  }
  
  /**
   * Static entry used by the runnable from scheduleRecordStep to reach the private showRecordStep.
   */
  public static void openRecordStep(SelfieVideoFragment fragment)
  {
    fragment.showRecordStep();
  }
  
  private void analyzeAnimation(Bitmap bitmap)
  {
    this.binding.preview.setVisibility(View.VISIBLE);
    this.binding.preview.setImageBitmap(bitmap);
    this.binding.textDetecting.setVisibility(View.VISIBLE);
    this.binding.btnRecord.setVisibility(View.GONE);
  }
  
  /**
   * Failures go to a no-op, so a failed frame is dropped with stepOne still true and the next
   * frame is tried.
   */
  public static void onDetectionFailure(Exception e)
  {
    ignoreDetectionFailure(e);
  }
  
  /**
   * Static entry that forwards a detection result list to the private processFaces.
   */
  public static void onFacesDetected(SelfieVideoFragment fragment, List<Face> faceList)
  {
    fragment.processFaces(faceList);
  }
  
  private void detectFace(InputImage image)
  {
    // Each call starts a separate ML Kit task; success goes to FaceDetectionSuccessListener with
    // this fragment, and failure goes to FaceDetectionFailureListener. Frames are not throttled,
    // so one task can start per frame while stepOne holds.
    this.detector.process(image).addOnSuccessListener(new FaceDetectionSuccessListener(this)).addOnFailureListener(new FaceDetectionFailureListener());
  }
  
  private void events()
  {
    // navController and homeViewModel are set before initialization because the camera listener it
    // registers uses them when its callbacks run.
    this.count = 0;
    this.selfieDialogCountdown = new SelfieDialogCountdown(requireActivity(), this);
    this.navController = NavHostFragment.findNavController(this);
    this.homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
    initialization();
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.binding.imageRight.setImageResource(R.drawable.right_light);
  }
  
  private static void ignoreDetectionFailure(Exception e) {}
  
  private void showRecordStep()
  {
    this.binding.linearStepOne.setVisibility(View.GONE);
    this.binding.linearRecord.setVisibility(View.VISIBLE);
    // faceDetectedHandler exists only after scheduleRecordStep has run, so this must not run
    // before a face was found.
    this.faceDetectedHandler.removeCallbacks(this.faceDetectedRunnable);
    this.selfieDialogCountdown.showSelfieDialog();
  }
  
  @Override
  public void countDownClose()
  {
    // Six counted seconds, which reverseTimer runs as 7000 ms; the arrow guides appear together
    // with the timer.
    reverseTimer(6, this.binding.progress);
    this.binding.linearArrowToggle.setVisibility(View.VISIBLE);
  }
  
  public void scheduleRecordStep()
  {
    // new Handler() takes the current thread's looper. processFaces runs inside an ML Kit task
    // success listener, which by default is called on the main thread, so the runnable is posted
    // there.
    this.faceDetectedHandler = new Handler();
    this.faceDetectedRunnable = () -> openRecordStep(this);
    // After 800 ms the runnable opens the record step; showRecordStep and onDestroyView remove it
    // if it is still pending.
    this.faceDetectedHandler.postDelayed(this.faceDetectedRunnable, 800L);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.binding = FragmentSelfieVideoBinding.inflate(getLayoutInflater());
    return this.binding.getRoot();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    this.binding.camera.close();
    this.binding.camera.clearCameraListeners();
    this.binding.camera.clearFrameProcessors();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.binding.camera.close();
    this.binding.camera.clearCameraListeners();
    this.binding.camera.clearFrameProcessors();
    // Removing the pending runnable and cancelling the timer keeps either from touching views or
    // navigating after the view is gone.
    if (this.faceDetectedHandler != null) {
      this.faceDetectedHandler.removeCallbacks(this.faceDetectedRunnable);
    }
    if (this.countDownTimer != null) {
      this.countDownTimer.cancel();
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    events();
  }
  
  public void reverseTimer(int seconds, RoundCornerProgressBar progressBar)
  {
    // Total length is 1000 + seconds × 1000 ms, ticking every 1000 ms. For 6 that is 7000 ms, one
    // second more than the counted range.
    this.countDownTimer = new CountDownTimer(1000L + seconds * 1000, 1000L)
    {
      @Override
      public void onFinish()
      {
        // Sets its own flag first, so a later onVideoTaken sees it and performs the exit.
        SelfieVideoFragment.this.timerDone = true;
        if (SelfieVideoFragment.this.recordingDone)
        {
          SelfieVideoFragment.this.binding.camera.close();
          SelfieVideoFragment.this.binding.camera.clearCameraListeners();
          SelfieVideoFragment.this.binding.camera.clearFrameProcessors();
          SelfieVideoFragment.this.navController.navigateUp();
          SelfieVideoFragment.this.homeViewModel.backable.setValue(Boolean.TRUE);
        }
      }
      
      @Override
      public void onTick(long millisUntilFinished)
      {
        // Whole seconds left; % 60 leaves these values, at most 7, unchanged. Example: 4500 ms
        // left gives 4, so count is 2; 7000 ms gives 7 and count -1, which skips the text update.
        int secondsLeft = (int)(millisUntilFinished / 1000L) % 60;
        SelfieVideoFragment.this.count = (6 - secondsLeft);
        if (SelfieVideoFragment.this.count >= 0)
        {
          // Below Android O, the shown number is one higher than count.
          SelfieVideoFragment.this.binding.textCount.setText(String.valueOf(SelfieVideoFragment.this.count + (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 1 : 0)));
          // Count 0 to 2 is the first phase, which uses whichever of getFirst and getSecond equals
          // "1". Count 3 and up is the second phase, which uses the one equal to "0" together with
          // the second instruction. When both match in a phase, the later block's images and text
          // win. The arguments are parsed from the Bundle again on every check.
          if (SelfieVideoFragment.this.count <= 2)
          {
            if (SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getFirst().equals("1"))
            {
              SelfieVideoFragment.this.binding.imageLeft.setImageResource(R.drawable.left);
              SelfieVideoFragment.this.binding.imageRight.setImageResource(R.drawable.right_light);
              SelfieVideoFragment.this.binding.textInstructions.setText(SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getFirstInstruction());
            }
            if (SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getSecond().equals("1"))
            {
              SelfieVideoFragment.this.binding.imageLeft.setImageResource(R.drawable.left_light);
              SelfieVideoFragment.this.binding.imageRight.setImageResource(R.drawable.right);
              SelfieVideoFragment.this.binding.textInstructions.setText(SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getFirstInstruction());
            }
          }
          if (SelfieVideoFragment.this.count >= 3)
          {
            if (SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getFirst().equals("0"))
            {
              SelfieVideoFragment.this.binding.imageLeft.setImageResource(R.drawable.left);
              SelfieVideoFragment.this.binding.imageRight.setImageResource(R.drawable.right_light);
              SelfieVideoFragment.this.binding.textInstructions.setText(SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getSecondInstruction());
            }
            if (SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getSecond().equals("0"))
            {
              SelfieVideoFragment.this.binding.imageLeft.setImageResource(R.drawable.left_light);
              SelfieVideoFragment.this.binding.imageRight.setImageResource(R.drawable.right);
              SelfieVideoFragment.this.binding.textInstructions.setText(SelfieVideoFragmentArgs.fromBundle(SelfieVideoFragment.this.getArguments()).getUserIdModel().getData().getInstruction().getSecondInstruction());
            }
          }
        }
        // Progress is 6 minus the seconds left, plus 2 below Android O: 4 s left gives 2, or 4 on
        // older versions.
        progressBar.setProgress(6 - secondsLeft + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 0 : 2));
      }
    };
    this.countDownTimer.start();
  }
}
