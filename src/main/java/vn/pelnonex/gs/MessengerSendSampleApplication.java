/*
 * Initializes the Facebook SDK at application start, before MainActivity logs events or shares.
 */
package vn.pelnonex.gs;

import android.app.Application;

import com.facebook.FacebookSdk;

public class MessengerSendSampleApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    FacebookSdk.sdkInitialize(this);
  }
}
