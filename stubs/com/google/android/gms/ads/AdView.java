// Stand-in for Google Mobile Ads' AdView, not the real ad service: a plain grey bar that logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {
  private static final String TAG = "AdView";

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.DKGRAY);
  }

  public void loadAd(AdRequest request) {
    Log.i(TAG, "loadAd " + request.testDevices);
  }

  public void resume() {
    Log.i(TAG, "resume");
  }

  public void pause() {
    Log.i(TAG, "pause");
  }

  public void destroy() {
    Log.i(TAG, "destroy");
  }
}
