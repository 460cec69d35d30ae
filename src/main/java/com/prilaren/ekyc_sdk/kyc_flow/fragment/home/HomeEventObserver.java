/*
 * Forwards each value this androidx Observer receives to a static handler chosen by kind, casting
 * target and value to match: 0 sends an ErrorModel to HomeFragment.onImageUploadError, 1 sends a
 * VideoResult to HomeFragment.onSelfieResult, and every other kind sends a ResultModel to
 * HomeActivity.onResultReceived. A value of the wrong type for its kind throws ClassCastException.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import androidx.lifecycle.Observer;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model.ErrorModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.otaliastudios.cameraview.VideoResult;

public final class HomeEventObserver
  implements Observer
{
  public final int kind;
  public final Object target;
  
  public HomeEventObserver(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onChanged(Object t)
  {
    switch (this.kind)
    {
    case 0: 
      HomeFragment.onImageUploadError((HomeFragment)this.target, (ErrorModel)t);
      return;
    case 1: 
      HomeFragment.onSelfieResult((HomeFragment)this.target, (VideoResult)t);
      return;
    default: 
      HomeActivity.onResultReceived((HomeActivity)this.target, (ResultModel)t);
      return;
    }
  }
}
