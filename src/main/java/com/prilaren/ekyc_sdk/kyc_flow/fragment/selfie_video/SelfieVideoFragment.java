package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import c8.h_2;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.databinding.FragmentSelfieVideoBinding;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.SelfieDialogCountdown;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import g3.FrontCardObserver;

import j8.c_2;
import j8.d_2;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import k8.f_2;

import m9.b_2;

import n9.a_2;
import n9.e_2;

import o9.p_2;
import o9.r_2;

/**
 * Two steps. First, preview frames are checked until one face sits in a target area. Then a
 * countdown dialog leads to video recording into sample/video.mp4 while a timer runs. The fragment
 * leaves only after both the recording and the timer have finished.
 */
public class SelfieVideoFragment
  extends Fragment
  implements SelfieDialogCountdown.CountdownCloseInterface
{
  private FragmentSelfieVideoBinding binding;
  public c_2 detector;
  public Handler faceDetectedHandler;
  public Runnable faceDetectedRunnable;
  public File file;
  public Handler handler;
  public d_2 highAccuracyOpts;
  private HomeViewModel homeViewModel;
  private NavController navController;
  public Runnable runnable;
  private SelfieDialogCountdown selfieDialogCountdown;
  private int count = 0;
  private CountDownTimer countDownTimer = null;
  public boolean stepOne = true;
  public boolean stepTwo = false;
  public float xMax = 0.0F;
  public float xMin = 0.0F;
  public float yMax = 0.0F;
  public float yMin = 0.0F;
  public boolean timerDone = false;
  public boolean recordingDone = false;
  
  private void initialization()
  {
    Object sampleDir = new StringBuilder();
    ((StringBuilder)sampleDir).append(getContext().getFilesDir());
    ((StringBuilder)sampleDir).append("/sample");
    sampleDir = new File(((StringBuilder)sampleDir).toString());
    Object croppedFile = new StringBuilder();
    ((StringBuilder)croppedFile).append(((File)sampleDir).getAbsolutePath());
    ((StringBuilder)croppedFile).append("/video.mp4");
    // Only video.mp4 is kept in a field. The other four files are just created empty here, and any
    // creation failure is only logged.
    this.file = new File(((StringBuilder)croppedFile).toString());
    croppedFile = new StringBuilder();
    ((StringBuilder)croppedFile).append(((File)sampleDir).getAbsolutePath());
    ((StringBuilder)croppedFile).append("/croppedVideo.mp4");
    croppedFile = new File(((StringBuilder)croppedFile).toString());
    Object compressedFile = new StringBuilder();
    ((StringBuilder)compressedFile).append(((File)sampleDir).getAbsolutePath());
    ((StringBuilder)compressedFile).append("/flippedVideo.mp4");
    Object flippedFile = new File(((StringBuilder)compressedFile).toString());
    compressedFile = new StringBuilder();
    ((StringBuilder)compressedFile).append(((File)sampleDir).getAbsolutePath());
    ((StringBuilder)compressedFile).append("/scaledVideo.mp4");
    Object scaledFile = new File(((StringBuilder)compressedFile).toString());
    StringBuilder compressedPath = new StringBuilder();
    compressedPath.append(((File)sampleDir).getAbsolutePath());
    compressedPath.append("/compressedVideo.mp4");
    compressedFile = new File(compressedPath.toString());
    if (!((File)sampleDir).exists()) {
      ((File)sampleDir).mkdir();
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
    if (!((File)croppedFile).exists()) {
      try
      {
        ((File)croppedFile).createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!((File)flippedFile).exists()) {
      try
      {
        ((File)flippedFile).createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!((File)scaledFile).exists()) {
      try
      {
        ((File)scaledFile).createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if (!((File)compressedFile).exists()) {
      try
      {
        ((File)compressedFile).createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    d_2 options = new d_2(2, 2, 1);
    this.highAccuracyOpts = options;
    k8.c_2 detectorFactory = h_2.c().a(k8.c_2.class);
    this.detector = new FaceDetectorImpl((f_2)detectorFactory.a.b(options), detectorFactory.b, options);
    this.binding.camera.setLifecycleOwner(this);
    this.binding.camera.setMode(n9.i_2.VIDEO);
    this.binding.camera.setFacing(e_2.FRONT);
    this.binding.camera.setAudio(a_2.OFF);
    CameraView camera = this.binding.camera;
    m9.c_2 listener = new m9.c_2()
    {
      @Override
      public void onCameraError(b_2 exception)
      {
        super.onCameraError(exception);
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
        SelfieVideoFragment.this.homeViewModel.setSelfieVideoResult(result);
        SelfieVideoFragment fragment = SelfieVideoFragment.this;
        // Set before timerDone is checked. onFinish does the mirror image, so whichever of the two
        // finishes second runs the teardown.
        fragment.recordingDone = true;
        // leave only when both the recording and the countdown are finished
        if (fragment.timerDone)
        {
          // Same teardown as in the timer's onFinish; keep the two in step.
          SelfieVideoFragment.this.binding.camera.close();
          SelfieVideoFragment.this.binding.camera.e();
          SelfieVideoFragment.this.binding.camera.f();
          SelfieVideoFragment.this.navController.f();
          SelfieVideoFragment.this.homeViewModel.backable.k(Boolean.TRUE);
        }
      }
    };
    camera.F.add(listener);
    CameraView frameCamera = this.binding.camera;
    y9.d_2 frameProcessor = frame -> processFrame(frame);
    frameCamera.G.add(frameProcessor);
    // frame processing is switched on with the first processor
    if (frameCamera.G.size() == 1) {
      frameCamera.B.y(true);
    }
  }
  
  private void processFaces(List faceList)
  {
    // Only frames with exactly one face count. Zero or several faces are ignored, and detection
    // goes on with later frames.
    if (faceList.size() == 1)
    {
      PointF landmarkPoint = ((j8.a_2)faceList.get(0)).i.get(4).b;
      // the landmark must lie inside one of the two target areas
      if (!((landmarkPoint.x > 140.0F) && (landmarkPoint.x < 300.0F) && (landmarkPoint.y > 290.0F) && (landmarkPoint.y < 620.0F)))
      {
        if (!((landmarkPoint.x > 430.0F) && (landmarkPoint.x < 470.0F))) {
          return;
        }
        if (!((landmarkPoint.y > 930.0F) && (landmarkPoint.y < 970.0F))) {
          return;
        }
      }
      this.binding.imageFaceDetected.setVisibility(0);
      this.binding.imageLeft.setVisibility(0);
      this.binding.imageRight.setVisibility(0);
      // Guarded so the delayed record step is scheduled, and the detector closed, only once, even
      // if results from frames already in flight arrive later.
      if (this.stepOne)
      {
        getvisibleFaceDetected();
        this.detector.close();
        this.homeViewModel.backable.k(Boolean.FALSE);
      }
      this.stepOne = false;
      this.stepTwo = true;
    }
  }
  
  private void processFrame(y9.b_2 frame)
  {
    Class dataClass = frame.b;
    // Only byte-array frames are passed to face detection.
    if (dataClass == byte[].class)
    {
      frame.a();
      byte[] data = (byte[])frame.c;
      frame.a();
      int width = frame.g.n;
      frame.a();
      int height = frame.g.o;
      frame.a();
      int rotation = frame.f;
      frame.a();
      int format = frame.h;
      long elapsedRealtime = SystemClock.elapsedRealtime();
      v3.i_2.h(data);
      ByteBuffer buffer = ByteBuffer.wrap(data);
      h8.a_2 image = new h8.a_2(buffer, width, height, rotation, format);
      h8.a_2.b(format, 2, height, width, data.length, rotation, elapsedRealtime);
      // Detection stops once processFaces clears stepOne.
      if (this.stepOne) {
        detectFace(image);
      }
    }
    else if (dataClass == Image.class)
    {
      frame.a();
      Image image = (Image)frame.c;
    }
  }
  
  @Override
  public void startVideo()
  {
    CameraView camera = this.binding.camera;
    File videoFile = this.file;
    // Read before the next line overwrites it with 9000 ms (9 s), so the listener gets the
    // previous value.
    int videoMaxDuration = camera.getVideoMaxDuration();
    camera.F.add(new m9.i_2(camera, videoMaxDuration));
    camera.setVideoMaxDuration(9000);
    VideoResult.Stub stub = new VideoResult.Stub();
    r_2 engine = camera.B;
    // Records into this.file. The result arrives in onVideoTaken of the listener added in
    // initialization.
    engine.d.e("take video snapshot", w9.f_2.BIND, new p_2(engine, stub, videoFile));
    camera.w.post(new m9.h_2(camera));
  }
  
  public static void openRecordStep(SelfieVideoFragment fragment)
  {
    fragment.showRecordStep();
  }
  
  private void analyzeAnimation(Bitmap bitmap)
  {
    this.binding.preview.setVisibility(0);
    this.binding.preview.setImageBitmap(bitmap);
    this.binding.textDetecting.setVisibility(0);
    this.binding.btnRecord.setVisibility(8);
  }
  
  public static void onDetectionFailure(Exception e)
  {
    ignoreDetectionFailure(e);
  }
  
  public static void onFacesDetected(SelfieVideoFragment fragment, List faceList)
  {
    fragment.processFaces(faceList);
  }
  
  private void detectFace(h8.a_2 image)
  {
    this.detector.W(image).d(new FrontCardObserver(3, this)).n(new h3.i_2(3));
  }
  
  private void events()
  {
    this.count = 0;
    this.selfieDialogCountdown = new SelfieDialogCountdown(requireActivity(), this);
    this.navController = NavHostFragment.findNavController(this);
    this.homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
    initialization();
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.binding.imageRight.setImageResource(R.drawable.right_light);
  }
  
  /**
   * Failures are dropped, so while stepOne is still true the next frame simply tries again.
   */
  private static void ignoreDetectionFailure(Exception e) {}
  
  private void showRecordStep()
  {
    this.binding.linearStepOne.setVisibility(8);
    this.binding.linearRecord.setVisibility(0);
    // faceDetectedHandler exists only after getvisibleFaceDetected has run, so this must not run
    // before a face was found.
    this.faceDetectedHandler.removeCallbacks(this.runnable);
    this.selfieDialogCountdown.showSelfieDialog();
  }
  
  @Override
  public void countDownClose()
  {
    // Starts a 6-second countdown; see reverseTimer for the resulting timing.
    reverseTimer(6, this.binding.progress);
    this.binding.linearArrowToggle.setVisibility(0);
  }
  
  public void getvisibleFaceDetected()
  {
    this.faceDetectedHandler = new Handler();
    Runnable recordStepRunnable = new androidx.core.widget.d_2(1, this);
    this.faceDetectedRunnable = recordStepRunnable;
    // The record step follows 800 ms after the face is found.
    this.faceDetectedHandler.postDelayed(recordStepRunnable, 800L);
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
    // onDestroy runs after onDestroyView, so these camera calls run twice and must tolerate that.
    super.onDestroy();
    this.binding.camera.close();
    this.binding.camera.e();
    this.binding.camera.f();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.binding.camera.close();
    this.binding.camera.e();
    this.binding.camera.f();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    events();
  }
  
  public void reverseTimer(int Seconds, RoundCornerProgressBar progressBar)
  {
    // Total length is 1000 + Seconds × 1000 ms, ticking every 1000 ms. For 6 that is 7000 ms, one
    // second more than the counted range.
    this.countDownTimer = new CountDownTimer(1000L + Seconds * 1000, 1000L)
    {
      @Override
      public void onFinish()
      {
        // Set before recordingDone is checked; this mirrors onVideoTaken.
        SelfieVideoFragment.this.timerDone = true;
        if (SelfieVideoFragment.this.recordingDone)
        {
          SelfieVideoFragment.this.binding.camera.close();
          SelfieVideoFragment.this.binding.camera.e();
          SelfieVideoFragment.this.binding.camera.f();
          SelfieVideoFragment.this.navController.f();
          SelfieVideoFragment.this.homeViewModel.backable.k(Boolean.TRUE);
        }
      }
      
      @Override
      public void onTick(long millisUntilFinished)
      {
        // % 60 never changes the value while the timer is under a minute. For example, 4200 ms
        // left gives 4, so count is 2; 3200 ms gives 3, so count is 3.
        int secondsLeft = (int)(millisUntilFinished / 1000L) % 60;
        SelfieVideoFragment.this.count = (6 - secondsLeft);
        // On the first tick secondsLeft can be 7, which makes count −1; the text is then left
        // unchanged.
        if (SelfieVideoFragment.this.count >= 0)
        {
          // Below API 26 the shown number is count + 1.
          SelfieVideoFragment.this.binding.textCount.setText(String.valueOf(SelfieVideoFragment.this.count + (Build.VERSION.SDK_INT < 26 ? 1 : 0)));
          // Counts 0–2 use the first instruction flags and counts 3 and up use the second. The
          // arguments are parsed from the bundle again on every tick.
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
        // Progress is 6 − secondsLeft, plus 2 below API 26. For example, secondsLeft 4 gives 2 (4
        // below API 26).
        progressBar.setProgress(6 - secondsLeft + (Build.VERSION.SDK_INT >= 26 ? 0 : 2));
      }
    };
    this.countDownTimer.start();
  }
}
