/*
 * Routes each value this Observer receives by kind: kind 0 casts it to a Bitmap and passes it,
 * with target cast to HomeFragment, to onPassportResult; any other kind casts it to Boolean for
 * HomeActivity.onLoadingChanged.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;

public final class HomeBitmapObserver
  implements Observer
{
  public final int kind;
  public final Object target;
  
  public HomeBitmapObserver(int kind, Object target)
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
      HomeFragment.onPassportResult((HomeFragment)this.target, (Bitmap)t);
      return;
    default: 
      HomeActivity.onLoadingChanged((HomeActivity)this.target, (Boolean)t);
      return;
    }
  }
}
