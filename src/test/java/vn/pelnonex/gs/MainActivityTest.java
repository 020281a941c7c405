/*
 * Robolectric tests for MainActivity that start it from the launcher intent or from a Messenger
 * pick intent, then drive it by tapping grid cells, pressing the send button, clicking menu items
 * or stepping its lifecycle. The stubbed SDK classes write each call to the Android log under a
 * fixed tag, so log collects those messages in order and tests compare them with the expected
 * calls. Taps go through layOut, which sizes the grid to 1080 by 1920 so its cells exist as
 * children before one is clicked. Robolectric resets the application, its preferences and the log
 * between tests.
 */
package vn.pelnonex.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Starts MainActivity as the launcher does, from the manifest's launcher filter. */
  private static ActivityController<MainActivity> launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // setup runs create, start, postCreate and resume and makes the window visible, so everything
    // up to onResume has run and logged by the time a test gets the activity.
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  private static List<String> log(String tag) {
    // Keeps only the message texts, in logging order, so a test can compare a stub's whole call
    // sequence with one list.
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
  }

  /** Lays the grid out on 1080 by 1920 pixels. */
  private static GridView layOut(Activity activity) {
    GridView grid = activity.findViewById(R.id.gridview);
    // Exact specs give the grid a fixed size, and the layout pass creates child views from the
    // first visible position onward, which tap and getChildAt rely on.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    return grid;
  }

  /** Taps a cell of the laid-out grid and returns it. */
  private static View tap(Activity activity, int position) {
    GridView grid = layOut(activity);
    // getChildAt counts from the first visible cell, so position equals the child index only while
    // the grid is scrolled to the top; the id argument is 0.
    grid.performItemClick(grid.getChildAt(position), position, 0);
    // The child is read after the click, so callers get the view whose background the selection
    // changed.
    return grid.getChildAt(position);
  }

  private static void send(Activity activity) {
    activity.findViewById(R.id.messenger_send_button).performClick();
  }

  private static int face(ImageView cell) {
    // Robolectric's shadow records which drawable resource the image was created from, which gives
    // the face's resource id to compare with ImageAdapter.mThumbIds.
    return shadowOf(cell.getDrawable()).getCreatedFromResId();
  }

  private static Uri faceUri(int position) {
    // Builds the android.resource URI of a face from the package and its resource id; the send
    // tests expect this as EXTRA_STREAM.
    return Uri.parse("android.resource://vn.pelnonex.gs/" + ImageAdapter.mThumbIds[position]);
  }

  @Test
  public void startsWithItsApplicationAndContent() {
    MainActivity activity = launch().get();
    assertTrue(activity.getApplication() instanceof MessengerSendSampleApplication);
    // Exactly one entry: sdkInitialize was called once, with the app's package name.
    assertEquals(List.of("sdkInitialize vn.pelnonex.gs"), log("FacebookSdk"));
    // The ad view, grid and send button share one parent, in that order from index 0.
    ViewGroup content = (ViewGroup) activity.adView.getParent();
    assertEquals(0, content.indexOfChild(activity.adView));
    assertEquals(1, content.indexOfChild(activity.findViewById(R.id.gridview)));
    assertEquals(2, content.indexOfChild(activity.findViewById(R.id.messenger_send_button)));
  }

  @Test
  public void gridShowsEachFaceAndRecycledCellsShowTheNewOne() {
    GridView grid = launch().get().findViewById(R.id.gridview);
    Adapter adapter = grid.getAdapter();
    assertEquals(67, adapter.getCount());
    for (int i = 0; i < 67; i++) {
      ImageView cell = (ImageView) adapter.getView(i, null, grid);
      assertEquals(250, cell.getLayoutParams().width);
      assertEquals(250, cell.getLayoutParams().height);
      assertEquals(ImageAdapter.mThumbIds[i].intValue(), face(cell));
    }
    // A view made for face 0 is passed back as convertView for position 5; the adapter must rebind
    // it to face 5 rather than keep face 0.
    View recycled = adapter.getView(0, null, grid);
    assertEquals(ImageAdapter.mThumbIds[5].intValue(), face((ImageView) adapter.getView(5, recycled, grid)));
  }

  @Test
  public void tappingACellSelectsItAndClearsThePreviousOne() {
    MainActivity activity = launch().get();
    // Position 2 is tapped, then 4; only the last tap stays selected with the blue background,
    // while the earlier cell goes transparent.
    View first = tap(activity, 2);
    View second = tap(activity, 4);
    assertEquals(4, activity.selectIndex);
    assertEquals(Color.parseColor("#0084FF"), ((ColorDrawable) second.getBackground()).getColor());
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());

    // A scroll recycles the selected cell's view; scrolling back binds face 4 to a new view.
    GridView grid = activity.findViewById(R.id.gridview);
    // 2000 pixels is more than the 1920-pixel height, so every cell on screen, the selected one
    // included, scrolls off.
    grid.scrollListBy(2000);
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) second.getBackground()).getColor());
    // Scrolling back returns to the top, so child 4 is position 4 again and shows the selection.
    grid.scrollListBy(-2000);
    assertEquals(Color.parseColor("#0084FF"),
        ((ColorDrawable) grid.getChildAt(4).getBackground()).getColor());
    // Once position 1 is selected, laying out again must show position 4 without the blue
    // background.
    tap(activity, 1);
    layOut(activity);
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) grid.getChildAt(4).getBackground()).getColor());
  }

  @Test
  public void sendSharesTheTappedFaceToMessengerAndNothingBeforeATap() {
    MainActivity activity = launch().get();
    send(activity);
    // Before any tap, send starts nothing.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());

    tap(activity, 3);
    send(activity);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // Request code 1 and the ACTION_SEND intent built by the stub carry the tapped face's URI, the
    // JPEG type and the metadata string.
    assertEquals(1, started.requestCode);
    assertEquals(faceUri(3), started.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("image/jpeg", started.intent.getType());
    assertEquals("{ \"image\" : \"tree\" }", started.intent.getStringExtra("metadata"));
  }

  @Test
  public void pickedByMessengerSendRepliesIntoTheThread() {
    Intent pick = new Intent(Intent.ACTION_PICK).setPackage("vn.pelnonex.gs").putExtra("thread", "t1");
    // Exactly one activity in this package answers this pick intent, so the manifest declares a
    // PICK filter for it.
    assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(pick, 0).size());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
    // The thread extra comes back through mThreadParams, which shows that the activity kept the
    // extras it was started with.
    assertEquals("t1", activity.mThreadParams.extras.getString("thread"));

    tap(activity, 6);
    send(activity);
    // Started by a pick, send replies instead of sharing: the activity finishes with RESULT_OK and
    // a result intent holding face 6, and starts no Messenger activity.
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals(faceUri(6), result.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("image/jpeg", result.getType());
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void interstitialFollowsTheLaunchCount() {
    // Preferences persist across launches within one test, so the stored openTimes runs 4 on a
    // fresh start, then 1, 2, 3, 4; only the launch that stores 1 creates an interstitial.
    for (int stored : new int[] {4, 1, 2, 3, 4}) {
      MainActivity activity = launch().get();
      assertEquals(stored == 1, activity.interstitial != null);
      assertEquals(stored, activity.getPreferences(Context.MODE_PRIVATE).getInt("openTimes", 0));
    }
    // The stub InterstitialAd posts onAdLoaded to the main looper; across the five launches its
    // log shows exactly one show call.
    assertEquals(1, log("InterstitialAd").stream().filter(m -> m.startsWith("show")).count());
  }

  @Test
  public void bannerLoadsWithTestDevicesAndFollowsTheActivity() {
    // setup has already resumed once, so the log runs loadAd and resume, then pause, resume,
    // pause; stop adds no entry and destroy ends the list.
    launch().pause().resume().pause().stop().destroy();
    assertEquals(List.of("loadAd [EMULATOR, 3B0CC9010FC561FC66408ACB6D97B439]",
        "resume", "pause", "resume", "pause", "destroy"), log("AdView"));
  }

  @Test
  public void resumeAndPauseLogAppEvents() {
    // Resume logs activateApp and the appOpened event; pause logs deactivateApp.
    launch().pause();
    assertEquals(List.of("activateApp vn.pelnonex.gs", "logEvent appOpened",
        "deactivateApp vn.pelnonex.gs"), log("AppEventsLogger"));
  }

  @Test
  public void menuRatesInTheMarketAndShowsAbout() {
    MainActivity activity = launch().get();
    // The rate item opens the market details page for this package with ACTION_VIEW.
    shadowOf(activity).clickMenuItem(R.id.action_rate);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals(Uri.parse("market://details?id=vn.pelnonex.gs"), rate.getData());

    shadowOf(activity).clickMenuItem(R.id.action_about);
    // The about item shows a dialog, and its title and message text are checked exactly.
    AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(about.isShowing());
    assertEquals("Send Rage Faces to Facebook Messenger v1.3", shadowOf(about).getTitle().toString());
    assertEquals("Sample Studio @ 2015 | Email: developer@mail.example",
        shadowOf(about).getMessage().toString());
  }
}
