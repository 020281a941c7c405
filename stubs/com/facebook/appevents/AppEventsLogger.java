// Stand-in for the Facebook SDK's AppEventsLogger, not the real analytics service: logs what it is asked.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
  private static final String TAG = "AppEventsLogger";

  public static void activateApp(Context context) {
    Log.i(TAG, "activateApp " + context.getPackageName());
  }

  public static void deactivateApp(Context context) {
    Log.i(TAG, "deactivateApp " + context.getPackageName());
  }

  /**
   * Ignores the context, which the SDK uses to find the application ID.
   */
  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName) {
    Log.i(TAG, "logEvent " + eventName);
  }
}
