// Stand-in for Google Mobile Ads' InterstitialAd, not the real ad service: loads without the network and
// then tells its AdListener onAdLoaded on the main thread, as a loaded ad would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
  private static final String TAG = "InterstitialAd";

  private String adUnitId;
  private AdListener adListener;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    Log.i(TAG, "loadAd " + adUnitId + " " + request.testDevices);
    // Always reports a load; the SDK calls onAdFailedToLoad when no ad is served.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  public void show() {
    Log.i(TAG, "show " + adUnitId);
  }
}
