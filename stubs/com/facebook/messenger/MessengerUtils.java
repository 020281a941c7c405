// Stand-in for the Messenger SDK's MessengerUtils: Messenger is another program, so this only does the
// Android work its callers rely on, handing the image to Messenger by Intent.
package com.facebook.messenger;

import android.app.Activity;
import android.content.Intent;

public class MessengerUtils {
  static final String MESSENGER_PACKAGE = "com.facebook.orca";
  static final String EXTRA_METADATA = "metadata";

  public static MessengerThreadParams getMessengerThreadParamsForIntent(Intent intent) {
    // Returns params for any intent; the SDK returns null for one that Messenger did not send.
    return new MessengerThreadParams(intent.getExtras());
  }

  public static void shareToMessenger(Activity activity, int requestCode, ShareToMessengerParams params) {
    Intent intent = withParams(new Intent(Intent.ACTION_SEND).setPackage(MESSENGER_PACKAGE), params);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void finishShareToMessenger(Activity activity, ShareToMessengerParams params) {
    activity.setResult(Activity.RESULT_OK, withParams(new Intent(), params));
    activity.finish();
  }

  private static Intent withParams(Intent intent, ShareToMessengerParams params) {
    return intent.setType(params.mimeType)
        .putExtra(Intent.EXTRA_STREAM, params.uri)
        .putExtra(EXTRA_METADATA, params.metaData);
  }
}
