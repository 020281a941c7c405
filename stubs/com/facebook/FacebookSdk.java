// Stand-in for the Facebook SDK, not the real service: initialises nothing but leaves a trace in the log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
  public static void sdkInitialize(Context context) {
    Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
  }
}
