/*
 * Robolectric tests that drive the app's start. They cover the splash screen's permission and
 * consent steps, its info dialogs, the policy page fragment and the app-open ad path, then
 * MainActivity's two fragments and the settings screen's call-drop switch. Each test builds
 * activities through Robolectric controllers and clicks views by id. Permission and activity
 * results are fed in by hand. The checks look at visibility, dialogs and the next started intent.
 * reset runs before every test and clears the database and ad singletons, so a test never sees
 * state left by an earlier test's application.
 */
package com.selnotor.easyblacklist.block;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.calldorado.CalldoradoApplication;
import com.selnotor.easyblacklist.block.Activites.MainActivity;
import com.selnotor.easyblacklist.block.Activites.SettingsActivity;
import com.selnotor.easyblacklist.block.Activites.SplashActivity;
import com.selnotor.easyblacklist.block.CallerSdk.CleanupThirdpartyData;
import com.selnotor.easyblacklist.block.CallerSdk.PermissionToolTipActivity;
import com.selnotor.easyblacklist.block.Fragments.CallManagementFragment;
import com.selnotor.easyblacklist.block.Fragments.MainFragment;
import com.selnotor.easyblacklist.block.ads.AppOpenManagerSplash;
import com.selnotor.easyblacklist.block.ads.InterstitialUtils;
import com.selnotor.easyblacklist.block.ads.NativeUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** App start, onboarding in SplashActivity, MainActivity, SettingsActivity and the splash app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
  /**
   * The permissions the splash's button must request, in this order; assertArrayEquals also
   * compares order, and tests grant this same set to skip the request step.
   */
  static final String[] PERMS = {READ_PHONE_STATE, READ_CALL_LOG, READ_CONTACTS};
  Application app;

  @Before public void reset() throws Exception {
    // Clears CallLogDatabase's static instance by reflection, because Robolectric makes a fresh
    // application per test while the static field would keep the previous one's database.
    java.lang.reflect.Field db = com.selnotor.easyblacklist.block.database.CallLogDatabase.class.getDeclaredField("instance");
    db.setAccessible(true);
    db.set(null, null); // a process singleton; each test has its own application
    app = RuntimeEnvironment.getApplication();
    // The ad managers keep static instances too; nulling them means no ad loaded or failed in an
    // earlier test carries over.
    AppOpenManagerSplash.instance = null;
    InterstitialUtils.instance = null;
    NativeUtils.instance = null;
  }

  /**
   * Starts the splash from the package's launch intent, as a launcher would, and takes it through
   * create, start and resume with setup.
   */
  ActivityController<SplashActivity> launch() {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(SplashActivity.class, launch).setup();
  }

  static int vis(Activity a, int id) { return a.findViewById(id).getVisibility(); }

  /**
   * Idles the main looper so posted work runs, then requires the next started intent to target
   * MainActivity and the activity to be finishing; getNextStartedActivity consumes that intent.
   */
  static void assertOpensMain(Activity a) {
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(a.isFinishing());
  }

  @Test public void appStartReadsConfigDefaultsAndClearDataSetsTheCleaner() {
    // Both values come from the remote config defaults that MyApplication sets up at start.
    assertEquals("12", MyApplication.remoteConfig.getString("icon_shown_after_call"));
    assertEquals(30000, MyApplication.remoteConfig.getLong("com_selnotor_easyblacklist_block_InterstitialAd_interval"));
    List<Object> got = new ArrayList<>();
    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
    // Records each delivered intent and, next to it, the value read through
    // CalldoradoApplication.q(c).i at delivery time.
    lbm.registerReceiver(new BroadcastReceiver() {
      @Override public void onReceive(Context c, Intent i) { got.add(i); got.add(CalldoradoApplication.q(c).i); }
    }, new IntentFilter("CLEANER_CLASS_SET_ACTION"));
    // sendBroadcastSync delivers CLEARDATA, and whatever broadcast it triggers, before returning,
    // so got is filled when the asserts run.
    lbm.sendBroadcastSync(new Intent("CLEARDATA"));
    // LocalBroadcastManager is a process singleton: earlier tests' applications answer as well
    assertFalse(got.isEmpty());
    // Index 0 is the first delivery's intent and index 1 the value recorded with it.
    assertTrue(got.get(1) instanceof CleanupThirdpartyData);
    assertEquals(com.calldorado.ui.settings.SettingsActivity.class.getName(), ((Intent) got.get(0)).getComponent().getClassName());
  }

  @Test public void permissionThenConsentLeadsToMainActivity() {
    SplashActivity a = launch().get();
    assertEquals(View.VISIBLE, vis(a, R.id.permissionsLayout));
    assertEquals(View.GONE, vis(a, R.id.consentLayout));
    a.findViewById(R.id.permissionButton).performClick();
    // The last recorded request supplies the request code that the result below must carry.
    ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
    assertArrayEquals(PERMS, req.requestedPermissions);
    shadowOf(app).grantPermissions(PERMS);
    // new int[3] is all zeros, which is PERMISSION_GRANTED, so all three permissions are reported
    // granted.
    a.onRequestPermissionsResult(req.requestCode, PERMS, new int[3]);
    assertEquals(View.GONE, vis(a, R.id.permissionsLayout));
    assertEquals(View.VISIBLE, vis(a, R.id.consentLayout));
    // Drops intents started so far, so assertOpensMain sees only the one the consent button
    // starts.
    shadowOf(a).clearNextStartedActivities();
    // The box is checked first; with it unchecked, consent takes the overlay permission path
    // tested below.
    a.findViewById(R.id.consentCheckBox).performClick();
    a.findViewById(R.id.consentButton).performClick();
    assertEquals(View.VISIBLE, vis(a, R.id.mainContent));
    assertOpensMain(a);
  }

  @Test public void refusalOpensTheSettingsDialog() {
    SplashActivity a = launch().get();
    a.findViewById(R.id.permissionButton).performClick();
    int denied = PackageManager.PERMISSION_DENIED;
    // One denial among three results (0 is granted) is enough to show the go-to-settings dialog.
    a.onRequestPermissionsResult(1, PERMS, new int[] {0, denied, 0});
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    d.findViewById(R.id.allow_button).performClick();
    assertFalse(d.isShowing());
    // The dialog's allow button opens this package's details page in system settings, started for
    // a result.
    Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    // A second, all-denied result shows the dialog again; closing it with the cross leaves the
    // permission layout on screen.
    a.onRequestPermissionsResult(1, PERMS, new int[] {denied, denied, denied});
    d = ShadowDialog.getLatestDialog();
    d.findViewById(R.id.cross_text).performClick();
    assertFalse(d.isShowing());
    assertEquals(View.VISIBLE, vis(a, R.id.permissionsLayout));
  }

  @Test public void uncheckedConsentGoesThroughOverlayPermission() throws Exception {
    ActivityController<SplashActivity> c = launch();
    SplashActivity a = c.get();
    shadowOf(app).grantPermissions(PERMS);
    a.findViewById(R.id.permissionButton).performClick(); // already granted: straight to consent
    assertEquals(View.VISIBLE, vis(a, R.id.consentLayout));
    // Consent with the box unchecked starts the overlay permission screen for a result.
    a.findViewById(R.id.consentButton).performClick();
    Intent overlay = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
    Intent tip = null;
    // The tooltip intent is not there right after the click, so this polls the started intents in
    // real time, every 20 ms for up to 5 seconds.
    for (long end = System.currentTimeMillis() + 5000; tip == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      tip = shadowOf(a).getNextStartedActivity();
      if (tip != null && tip.getComponent() == null) tip = null; // the overlay settings intent
    }
    assertEquals(PermissionToolTipActivity.class.getName(), tip.getComponent().getClassName());
    // The tooltip activity is built from the captured intent to check its text and that tapping it
    // finishes it.
    PermissionToolTipActivity t = Robolectric.buildActivity(PermissionToolTipActivity.class, tip).setup().get();
    assertEquals(app.getString(R.string.how_to_enable_full), ((TextView) t.findViewById(R.id.popup_warning1)).getText().toString());
    t.findViewById(R.id.rl_tip_full).performClick();
    assertTrue(t.isFinishing());
    // back from the settings screen with the overlay granted: continues once the splash resumes
    c.pause();
    ShadowSettings.setCanDrawOverlays(true);
    // Once canDrawOverlays is true, the result hides the consent layout, but MainActivity is only
    // started after resume.
    shadowOf(a).receiveResult(overlay, Activity.RESULT_OK, null);
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, vis(a, R.id.consentLayout));
    assertNull(shadowOf(a).getNextStartedActivity());
    c.resume();
    assertOpensMain(a);
    c.pause().resume(); // the deferred move is done: a later resume does not repeat it
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test public void policyAndTermsLinksOpenPolicyPageThatBackCloses() {
    ActivityController<SplashActivity> c = launch();
    SplashActivity a = c.get();
    TextView links = a.findViewById(R.id.principles);
    // The principles text must carry at least two clickable spans: the first opens the privacy
    // policy and the second the terms of service.
    ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
    String[] titles = {a.getString(R.string.privacy_policy), a.getString(R.string.terms_of_service)};
    for (int i = 0; i < 2; i++) {
      spans[i].onClick(links);
      ShadowLooper.idleMainLooper();
      if (i == 1) { // rotation: the page comes back with its title and address
        // recreate rebuilds the activity as on a configuration change, so the links view has to be
        // looked up again on the new instance.
        a = c.recreate().get();
        links = a.findViewById(R.id.principles);
      }
      View page = policyPage(a);
      assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
      // Both links load this same address; only the title differs.
      assertEquals("https://privacy-policy.example/home", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
      // The first round closes the page with its own back button and the second with system back;
      // neither may finish the splash.
      if (i == 0) page.findViewById(R.id.btn_check_back).performClick();
      else a.getOnBackPressedDispatcher().onBackPressed();
      assertNull(a.getSupportFragmentManager().findFragmentById(R.id.policyContainer));
      assertFalse(a.isFinishing());
    }
    // With no page open, back finishes the splash.
    a.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(a.isFinishing());
  }

  /**
   * Fails unless the fragment in policyContainer is a PolicyInfoActivity, then returns that
   * fragment's view.
   */
  static View policyPage(AppCompatActivity a) {
    Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.policyContainer);
    assertTrue(f instanceof PolicyInfoActivity);
    return f.getView();
  }

  @Test public void infoDialogsShowTheirTextsAndOkCloses() {
    SplashActivity a = launch().get();
    // Each row holds the view to click, the expected header string and the expected message
    // string.
    int[][] cases = {{R.id.appInfo, R.string.realTime_callBlocking, R.string.real_time_blocking_info_des},
        {R.id.secondInfotext, R.string.contacts_permission, R.string.contacts_permission_des}};
    for (int[] k : cases) {
      a.findViewById(k[0]).performClick();
      Dialog d = ShadowDialog.getLatestDialog();
      assertEquals(a.getString(k[1]), ((TextView) d.findViewById(R.id.info_header)).getText().toString());
      assertEquals(a.getString(k[2]), ((TextView) d.findViewById(R.id.info_message)).getText().toString());
      d.findViewById(R.id.allow_button).performClick();
      assertFalse(d.isShowing());
    }
    // Neither dialog starts an activity.
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test public void grantedUserWithAppOpenAdGetsMainAfterNoFill() {
    shadowOf(app).grantPermissions(PERMS);
    // Commits the StartAppOpen flag to secure_prefs before the splash is created, so create takes
    // the app-open ad path.
    app.getSharedPreferences("secure_prefs", 0).edit().putBoolean("com_selnotor_easyblacklist_block_StartAppOpen", true).commit();
    // Only create runs here, so the state before start and resume can be checked.
    ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
    SplashActivity a = c.get();
    assertEquals(View.GONE, vis(a, R.id.permissionsLayout));
    assertEquals(View.VISIBLE, vis(a, R.id.loadingText)); // app-open ad loading
    assertNull(shadowOf(a).getNextStartedActivity());
    // After resume the splash goes to MainActivity, makes the loading text invisible and leaves
    // the manager's appOpenAd null.
    c.start().resume();
    assertOpensMain(a);
    assertEquals(View.INVISIBLE, vis(a, R.id.loadingText));
    assertNull(AppOpenManagerSplash.instance.appOpenAd);
  }

  @Test public void mainActivityShowsBothPages() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling lets fragment transactions posted after setup run.
    ShadowLooper.idleMainLooper();
    List<Fragment> fs = a.getSupportFragmentManager().getFragments();
    // MainFragment has to be resumed; CallManagementFragment only needs a created view.
    assertTrue(fs.stream().anyMatch(f -> f instanceof MainFragment && f.isResumed()));
    assertTrue(fs.stream().anyMatch(f -> f instanceof CallManagementFragment && f.getView() != null));
  }

  @Test public void settingsStoresCallDropAndShowsPolicy() {
    SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    SwitchCompat drop = a.findViewById(R.id.callDropSwitch);
    assertTrue(drop.isChecked());
    drop.performClick();
    // The default of true makes this fail if the click wrote nothing.
    assertFalse(new BlockerPreference(app).prefs.getBoolean("call_drop", true));
    a.findViewById(R.id.privacyPolicyLink).performClick();
    ShadowLooper.idleMainLooper();
    policyPage(a).findViewById(R.id.btn_check_back).performClick();
    assertNull(a.getSupportFragmentManager().findFragmentById(R.id.policyContainer));
    a.findViewById(R.id.privacyPolicyLink).performClick();
    ShadowLooper.idleMainLooper();
    // The first back closes the policy page and the second finishes the activity.
    a.getOnBackPressedDispatcher().onBackPressed();
    assertFalse(a.isFinishing());
    a.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(a.isFinishing());
    // A new SettingsActivity reads the stored value back, so its switch starts unchecked.
    a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    assertFalse(((SwitchCompat) a.findViewById(R.id.callDropSwitch)).isChecked());
  }
}
