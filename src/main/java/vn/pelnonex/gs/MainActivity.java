/*
 * Shows the face grid, lets the user pick one and sends it to Facebook Messenger, with banner and
 * interstitial ads and App Events logging around it. A tap stores the position in selectIndex and
 * highlights its cell; the send button then turns that position into an android.resource URI
 * through ImageAdapter.mThumbIds. When Messenger started the activity with ACTION_PICK, the share
 * goes back to Messenger as a reply; otherwise Messenger is opened for a new share. A launch
 * counter in the activity's private preferences decides when onCreate requests an interstitial.
 */
package vn.pelnonex.gs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.messenger.MessengerThreadParams;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

  private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 1;

  /**
   * True only when the activity was started with ACTION_PICK; it decides between answering
   * Messenger and starting a new share.
   */
  private boolean mPicking;
  private View mMessengerButton;

  public MessengerThreadParams mThreadParams;
  SharedPreferences.Editor editor;
  InterstitialAd interstitial;
  SharedPreferences sp;
  /**
   * Grid position of the chosen face, or -1 until the user taps one; ImageAdapter reads it to
   * paint the highlight.
   */
  int selectIndex = -1;
  AdView adView;
  /**
   * Cell that the last tap highlighted; the next tap clears it before highlighting the new cell.
   */
  View oldView;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    sp = this.getPreferences(Context.MODE_PRIVATE);
    editor = this.getPreferences(Context.MODE_PRIVATE).edit();
    // A missing count reads as 3, so the first launch stores 4 and the second launch finds 4 > 3
    // and requests an interstitial. Once that ad loads, the count drops to 1, and launches store
    // 2, 3 and 4 before the next request. If the ad never loads, the count is not reset and every
    // launch requests again.
    int openTimes = sp.getInt("openTimes", 3);
    if (openTimes > 3) {
      showInterstitial();
    } else {
      editor.putInt("openTimes", openTimes + 1);
      editor.apply();
    }

    setContentView(R.layout.main_activity);

        adView = this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("3B657FF154B46FB950BF3EA30638EF1C")
                .build();

        adView.loadAd(adRequest);

    mMessengerButton = findViewById(R.id.messenger_send_button);

    GridView gridview = findViewById(R.id.gridview);
    gridview.setAdapter(new ImageAdapter(this));

    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        selectIndex = position;
        if (oldView != null) {
          oldView.setBackgroundColor(Color.TRANSPARENT);
        }
        v.setBackgroundColor(Color.parseColor("#0084FF"));
        oldView = v;
        // Rebinds the cells, so a new view of the old face is cleared too.
        gridview.invalidateViews();
      }
    });

    final Intent intent = getIntent();

    if (Intent.ACTION_PICK.equals(intent.getAction())) {
      mThreadParams = MessengerUtils.getMessengerThreadParamsForIntent(intent);
      mPicking = true;
    }

    mMessengerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onMessengerButtonClicked();
      }
    });
  }

  private void onMessengerButtonClicked() {

    // With no face selected yet, the button does nothing.
    if(selectIndex != -1) {
      ShareToMessengerParams shareToMessengerParams;


      // The URI is the package name followed by the selected drawable's numeric resource id, taken
      // from mThumbIds at selectIndex.
      shareToMessengerParams =
          ShareToMessengerParams.newBuilder(Uri.parse("android.resource://vn.pelnonex.gs/" + ImageAdapter.mThumbIds[selectIndex]), "image/jpeg")
              .setMetaData("{ \"image\" : \"tree\" }")
              .build();


      // A pick started by Messenger is answered with finishShareToMessenger; otherwise
      // shareToMessenger opens Messenger for a new share.
      if (mPicking) {
        MessengerUtils.finishShareToMessenger(this, shareToMessengerParams);
      } else {
        MessengerUtils.shareToMessenger(
            this,
            REQUEST_CODE_SHARE_TO_MESSENGER,
            shareToMessengerParams);
      }
    }
  }

  public void showInterstitial() {
    // Create the interstitial.
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

    // The ad is shown only once loading finishes, and the launch counter is reset only then.
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        interstitial.show();
        editor.putInt("openTimes", 1);
        editor.apply();
      }
    });
    // Create ad request.
    AdRequest adrequest = new AdRequest.Builder()
            .addTestDevice("3B657FF154B46FB950BF3EA30638EF1C")
            .build();

    // Begin loading your interstitial.
    interstitial.loadAd(adrequest);

  }
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so appOpened is logged each time the activity comes back to the front,
    // not once per launch.
    AppEventsLogger.activateApp(this);
    AppEventsLogger logger = AppEventsLogger.newLogger(this);
    logger.logEvent("appOpened");
    adView.resume();
  }
  @Override
  protected void onPause() {
    // The banner is paused before super.onPause and destroyed before super.onDestroy, mirroring
    // onResume, where it resumes after super.onResume.
    adView.pause();
    super.onPause();
    AppEventsLogger.deactivateApp(this);
  }
  @Override
  protected void onDestroy() {
    adView.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.action_rate:
      {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=vn.pelnonex.gs"));
        startActivity(rateIntent);
        break;
      }
      case R.id.action_about:
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sample Studio @ 2015 | Email: developer@mail.example")
               .setTitle("Send Rage Faces to Facebook Messenger v1.3");
        AlertDialog dialog = builder.create();
        dialog.show();
        break;
      }
      default:
        return true;
    }
    return true;
  }
}
