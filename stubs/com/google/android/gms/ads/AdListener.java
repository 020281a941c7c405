// Stand-in for Google Mobile Ads' AdListener, not the real ad service: the callback MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }
}
