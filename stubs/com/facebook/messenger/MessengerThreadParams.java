// Stand-in for the Messenger SDK's MessengerThreadParams: the extras Messenger started the app with.
package com.facebook.messenger;

import android.os.Bundle;

public class MessengerThreadParams {
  public final Bundle extras;

  MessengerThreadParams(Bundle extras) {
    this.extras = extras;
  }
}
