/*
 * Takes one still picture with the back camera and publishes it to the activity's HomeViewModel.
 * onViewCreated runs event, which fetches the view model and the countdown dialog; initialization
 * then prepares files/sample/passport.jpg, configures the camera and adds the camera and click
 * listeners. The capture button hides itself and shows the countdown. When the countdown closes, a
 * snapshot is taken, onPictureTaken writes it to the file and keeps a rotated bitmap, and
 * successAlert stores a Base64 copy, encrypts the file in place, sets the file and bitmap on the
 * view model and navigates up.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.passport;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prilaren.ekyc_sdk.databinding.FragmentPassportBinding;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.home.FragmentClickListener;
import com.prilaren.ekyc_sdk.kyc_flow.home.view_model.HomeViewModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.BaseActivity;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Crypto;
import com.prilaren.ekyc_sdk.kyc_flow.utility.ImageCompress;
import com.prilaren.ekyc_sdk.kyc_flow.utility.ImgDialogCountdown;
import com.prilaren.ekyc_sdk.kyc_flow.utility.Utility;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.io.IOException;

import com.otaliastudios.cameraview.CameraListener;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Hdr;



public class PassportFragment
  extends Fragment
  implements ImgDialogCountdown.CountdownCloseInterface
{
  public BaseActivity baseActivity;
  private FragmentPassportBinding binding;
  private ImgDialogCountdown dialogCountdown;
  public File file;
  private HomeViewModel homeViewModel;
  public boolean imageTaken;
  /**
   * Last orientation reported by the camera listener. It is frozen once imageTaken is true and is
   * used both when writing the file and when rotating mSelectedBitmap.
   */
  public int mCameraOrientation;
  private Bitmap mSelectedBitmap;
  private NavController navController;
  
  public PassportFragment()
  {
    this.mCameraOrientation = 0;
    this.mSelectedBitmap = null;
    this.imageTaken = false;
  }
  
  private void cameraEvents()
  {
    this.binding.camera.addCameraListener(new CameraListener()
    {
      // Runs in the toBitmap callback. It writes the picture to file through ImageCompress with
      // the frozen orientation and the sizes 485 and 710, keeps a copy rotated by the same angle
      // for the view model, then hands off to successAlert, which ends the screen.
      private void saveCapturedBitmap(Bitmap bitmap)
      {
        ImageCompress.saveBitmapToFile(PassportFragment.this.file, bitmap, PassportFragment.this.mCameraOrientation, 485, 710);
        PassportFragment.this.mSelectedBitmap = Utility.rotateBitmap(bitmap, PassportFragment.this.mCameraOrientation);
        PassportFragment.this.successAlert("Valid");
      }
      
      @Override
      public void onOrientationChanged(int orientation)
      {
        super.onOrientationChanged(orientation);
        // keep the orientation of the moment the picture was taken
        if (!PassportFragment.this.imageTaken) {
          PassportFragment.this.mCameraOrientation = orientation;
        }
      }
      
      @Override
      public void onPictureTaken(PictureResult result)
      {
        super.onPictureTaken(result);
        // Set before the asynchronous toBitmap conversion, so orientation events that arrive while
        // the bitmap is built cannot change mCameraOrientation; nothing in this class resets it.
        PassportFragment.this.imageTaken = true;
        result.toBitmap(bitmap -> saveCapturedBitmap(bitmap));
      }
      
      @Override
      public void onVideoTaken(VideoResult result)
      {
        super.onVideoTaken(result);
      }
    });
  }
  
  /**
   * Static entry that lets code outside the class reach the private onCaptureClick.
   */
  public static void handleCaptureClick(PassportFragment fragment, View view)
  {
    fragment.onCaptureClick(view);
  }
  
  private void clickEvents()
  {
    this.binding.imageCapture.setOnClickListener(new FragmentClickListener(this, 1));
  }
  
  private void event()
  {
    this.baseActivity = ((BaseActivity)getActivity());
    // Scoped to the activity, so other fragments of that activity get this same HomeViewModel
    // instance; it must be set here before successAlert can publish to it.
    this.homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
    this.dialogCountdown = new ImgDialogCountdown(requireActivity(), this);
    initialization();
  }
  
  private void initialization()
  {
    // mkdir creates only the last level, which is enough because getFilesDir already exists. A
    // failed createNewFile is only printed and setup continues.
    File sampleDir = new File(getContext().getFilesDir() + "/sample");
    this.file = new File(sampleDir.getAbsolutePath() + "/passport.jpg");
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
    this.navController = NavHostFragment.findNavController(this);
    // Binding the camera to this fragment's lifecycle lets CameraView open and close it along with
    // the fragment.
    this.binding.camera.setLifecycleOwner(this);
    this.binding.camera.setFacing(Facing.BACK);
    this.binding.camera.setAutoFocusResetDelay(0L);
    this.binding.camera.setHdr(Hdr.OFF);
    this.binding.camera.setFilter(null);
    this.binding.camera.startAutoFocus(this.binding.camera.getWidth() / 2, this.binding.camera.getHeight() / 2);
    this.binding.camera.setPreviewFrameRate(1.0F);
    this.binding.camera.setAudio(Audio.OFF);
    cameraEvents();
    clickEvents();
  }
  
  private void onCaptureClick(View view)
  {
    // The button is hidden so that only one countdown can start, and nothing here
    // shows it again.
    this.binding.imageCapture.setVisibility(View.GONE);
    this.dialogCountdown.showImageDialog();
  }
  
  private void successAlert(String base64)
  {
    // The camera is closed and its listeners removed first, so no further picture or orientation
    // callback reaches this fragment while it leaves.
    this.binding.camera.close();
    this.binding.camera.clearCameraListeners();
    try
    {
      // Takes the Base64 copy of the plain file before the next two lines overwrite the file with
      // encrypted bytes. Swapping the order would encode the encrypted data. The flag is
      // Base64.NO_WRAP, so the string has no line breaks.
      this.homeViewModel.setPassportEncoded(Base64.encodeToString(Utility.fileToBytes(this.file), Base64.NO_WRAP));
      // Second read of the still-plain file. Its bytes are encrypted with Crypto.encrypt and
      // written back over the same path, so the published passport file holds encrypted content
      // while passportEncoded holds the plain Base64.
      byte[] fileBytes = Utility.fileToBytes(this.file);
      Utility.bytesToFile(Crypto.encrypt(fileBytes), this.file);
      this.homeViewModel.setPassportFile(this.file);
      this.homeViewModel.setPassportBitmap(this.mSelectedBitmap);
    }
    catch (Exception e)
    {
      // Any failure is only printed, so the view model may hold some of the values and not others,
      // and navigation still happens.
      e.printStackTrace();
    }
    this.navController.navigateUp();
  }
  
  @Override
  public void countDownClose()
  {
    // Called when the ImgDialogCountdown countdown closes; the snapshot comes back through
    // onPictureTaken in the listener added by cameraEvents.
    this.binding.camera.takePictureSnapshot();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.binding = FragmentPassportBinding.inflate(getLayoutInflater());
    return this.binding.getRoot();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // event needs the binding from onCreateView and the fragment's NavController, so it runs here
    // rather than in onCreate.
    event();
  }
}
