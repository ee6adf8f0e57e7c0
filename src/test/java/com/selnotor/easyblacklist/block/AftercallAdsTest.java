/*
 * Tests drive the after-call view, the push-message handler and the interstitial, native and
 * banner ad loaders under Robolectric. The main looper is stepped by hand, so each callback and
 * retry runs in a known order. setUp resets the two loader singletons first, so the flags and
 * listeners that one test leaves behind do not reach the next. Assertions read the loaders' public
 * fields directly, such as canLoad, loading and retried, instead of waiting on callbacks.
 */
package com.selnotor.easyblacklist.block;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.selnotor.easyblacklist.block.Activites.SplashActivity;
import com.selnotor.easyblacklist.block.ads.AdMobLoadAds;
import com.selnotor.easyblacklist.block.ads.InterstitialUtils;
import com.selnotor.easyblacklist.block.ads.MyFirebaseMessagingService;
import com.selnotor.easyblacklist.block.ads.NativeUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** The after-call view, the push notification, and each ad path ending in no fill. */
@RunWith(RobolectricTestRunner.class)
public class AftercallAdsTest {
  Application app;
  Activity activity;

  /**
   * The interstitial and native loaders are static singletons, so their instance fields are nulled
   * here before each test builds a plain host activity.
   */
  @Before public void setUp() {
    app = RuntimeEnvironment.getApplication();
    InterstitialUtils.instance = null;
    NativeUtils.instance = null;
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * Shadow of the main looper, used either to run exactly one queued task or to check that nothing
   * is left queued.
   */
  static ShadowLooper main() { return shadowOf(Looper.getMainLooper()); }

  /**
   * Sends the phone-state broadcast and then drains the main looper, so every receiver for it has
   * run before the caller asserts.
   */
  void phoneState() {
    app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    ShadowLooper.idleMainLooper();
  }

  /**
   * Each pair holds the extra expected in the Splash intent and the button id, kept as a string so
   * both fit one array. A fresh CallerIdActivity is built for each button because a click finishes
   * its host.
   */
  @Test public void phoneStateHandsTheAftercallViewWhoseButtonsOpenSplash() {
    phoneState();
    assertTrue(CalldoradoApplication.q(app).j instanceof AftercallCustomView);
    String[][] buttons = {{"alarm", "" + R.id.alarmButton}, {"clock", "" + R.id.clockButton}};
    for (String[] b : buttons) {
      CallerIdActivity host = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
      View button = host.findViewById(Integer.parseInt(b[1]));
      assertEquals(View.VISIBLE, button.getVisibility()); // icon_shown_after_call "12"
      button.performClick();
      Intent next = shadowOf(host).getNextStartedActivity();
      assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(b[0], next.getStringExtra("ACTION"));
      assertTrue(host.isFinishing());
    }
  }

  /**
   * The second broadcast comes after nativeActionString is written as false. Using commit makes
   * the write synchronous, so the receiver already sees it and must leave the view null.
   */
  @Test public void phoneStateClearsTheViewWhenNativeActionIsOff() {
    phoneState();
    app.getSharedPreferences("cdo_config_stats", 0).edit().putBoolean("nativeActionString", false).commit();
    phoneState();
    assertNull(CalldoradoApplication.q(app).j);
  }

  /**
   * A message without a notification part posts nothing. A message with a body posts id 123 on
   * channel 1234, titled with the app name and opening SplashActivity. The channel is also looked
   * up, so the handler must create it, not only name it.
   */
  @Test public void messageWithNotificationPostsOnChannel1234() {
    MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    ShadowNotificationManager nm = shadowOf(manager);
    s.onMessageReceived(new RemoteMessage(null));
    assertEquals(0, nm.size());
    s.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("hello")));
    Notification n = nm.getNotification(123);
    assertEquals("1234", n.getChannelId());
    assertNotNull(manager.getNotificationChannel("1234"));
    assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
  }

  /**
   * The first load clears canLoad. Running exactly one task delivers the no-fill and starts the
   * single retry, so canLoad is still false. Draining afterwards must leave the looper idle with
   * canLoad true and no ad held, which shows the retry failed without scheduling another.
   */
  @Test public void interstitialNoFillRetriesOnceThenAllowsLoading() {
    InterstitialUtils ads = InterstitialUtils.getInstance();
    ads.loadAd(activity);
    assertFalse(ads.canLoad);
    main().runOneTask(); // no fill: one retry starts
    assertTrue(ads.loadFailed);
    assertFalse(ads.canLoad);
    ShadowLooper.idleMainLooper();
    assertTrue(main().isIdle()); // no second retry
    assertTrue(ads.canLoad);
    assertNull(ads.interstitialAd);
  }

  /**
   * With dialogAdsEnabled set, a call made while a load is in flight reports failed then closed at
   * once, before the looper runs. The first load's no-fill then adds the same pair, giving four
   * events in total.
   */
  @Test public void interstitialDialogModeTellsListenerOnNoFillAndWhileBusy() {
    InterstitialUtils ads = InterstitialUtils.getInstance();
    InterstitialUtils.dialogAdsEnabled = true;
    List<String> events = new ArrayList<>();
    ads.listener = new InterstitialUtils.AdClosedListener() {
      @Override public void onAdRequested() { events.add("requested"); }
      @Override public void onAdFailed() { events.add("failed"); }
      @Override public void onAdLoaded() { events.add("loaded"); }
      @Override public void onAdClosed() { events.add("closed"); }
    };
    ads.loadAd(activity);
    ads.loadAd(activity); // a load is running
    assertEquals(List.of("failed", "closed"), events);
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("failed", "closed", "failed", "closed"), events);
    assertTrue(ads.canLoad);
  }

  /**
   * A bare load keeps loading true until its no-fill arrives. requestAd then starts another load.
   * On no fill the listener is not called, stays stored for a later ad, and nativeAd remains null.
   */
  @Test public void nativeNoFillLeavesTheWaitingListenerAndAllowsTheNextLoad() {
    NativeUtils ads = NativeUtils.getInstance();
    ads.loadAd(activity);
    assertTrue(ads.loading);
    ShadowLooper.idleMainLooper();
    assertFalse(ads.loading);
    List<Object> ready = new ArrayList<>();
    NativeUtils.NativeAdFailedListener l = ready::add;
    ads.requestAd(l, true);
    assertTrue(ads.loading);
    ShadowLooper.idleMainLooper();
    assertTrue(ready.isEmpty());
    assertSame(l, ads.listener);
    assertNull(ads.nativeAd);
  }

  /**
   * loadBanner sets the container to 50 dp before any ad loads, e.g. 50 px at density 1.0 or 100
   * px at 2.0. After the one retry the layout still holds a single AdView, so the retry does not
   * add a second view.
   */
  @Test public void bannerNoFillRetriesOnceKeepingOneAdView() {
    LinearLayout layout = new LinearLayout(activity);
    activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -2));
    AdMobLoadAds banner = new AdMobLoadAds();
    banner.loadBanner(activity, layout, "unit");
    float density = activity.getResources().getDisplayMetrics().density;
    assertEquals((int) (50 * density), layout.getLayoutParams().height);
    ShadowLooper.idleMainLooper();
    assertTrue(banner.retried);
    assertTrue(main().isIdle());
    assertEquals(1, layout.getChildCount());
    assertTrue(layout.getChildAt(0) instanceof AdView);
  }
}
