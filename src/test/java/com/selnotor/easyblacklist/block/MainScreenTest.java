/*
 * Checks MainFragment's contacts-only switch, its settings and feedback links and the numbers
 * asset, then CallManagementFragment's tabs and overflow menu. Each test starts MainActivity and
 * reads views, dialogs, started intents and the blocker preferences. It reuses CallListsTest's
 * static helpers and its database reset. Contacts-only mode depends on the stored choice together
 * with the call-screening role or contacts permission, so the tests grant these to move between
 * states.
 */
package com.selnotor.easyblacklist.block;

import static android.Manifest.permission.READ_CONTACTS;
import static com.selnotor.easyblacklist.block.CallListsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.*;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;
import com.selnotor.easyblacklist.block.Activites.MainActivity;
import com.selnotor.easyblacklist.block.Activites.SettingsActivity;
import com.selnotor.easyblacklist.block.Fragments.MainFragment;
import com.selnotor.easyblacklist.block.database.CallStatusReason;
import java.io.ByteArrayInputStream;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** MainFragment and CallManagementFragment as MainActivity's pager shows them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  /**
   * Resets the database the same way as CallListsTest, so a record from one test does not reach
   * the next.
   */
  @Before public void freshDb() throws ReflectiveOperationException { new CallListsTest().freshDb(); }

  /**
   * Goes through BlockerPreference so that the same file and keys as the app are read.
   */
  static SharedPreferences prefs() { return new BlockerPreference(RuntimeEnvironment.getApplication()).prefs; }

  /**
   * Marking the call-screening role as held on the shadow RoleManager makes the app see the role
   * as granted.
   */
  static void holdRole() {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
  }

  /**
   * The two mode labels are exclusive: exactly one of them is visible.
   */
  static void assertMode(Activity a, boolean contactsOnly) {
    assertEquals(contactsOnly ? View.VISIBLE : View.GONE, a.findViewById(R.id.mode_from_contact).getVisibility());
    assertEquals(contactsOnly ? View.GONE : View.VISIBLE, a.findViewById(R.id.mode_allnumbers).getVisibility());
  }

  /**
   * Returns the class name of the next started component, the action for an implicit intent, or
   * null when nothing started. Each call consumes one intent.
   */
  static String started(Activity a) { Intent i = shadowOf(a).getNextStartedActivity(); return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName(); }

  // ---- 4. MainFragment ----
  @Test public void contactsOnlySwitchAsksForTheRoleAndFollowsItsResult() {
    // Turning the switch on stores the choice and shows contacts mode at once. Confirming closes
    // the dialog and requests the role. A canceled result rolls back the switch, the preference
    // and the mode, and dismissing the dialog leaves all three off. Only an OK result keeps
    // contacts mode.
    MainActivity a = start();
    SwitchCompat sw = a.findViewById(R.id.only_from_contact_switch);
    assertFalse(sw.isChecked());
    assertMode(a, false);
    sw.performClick();
    assertTrue(prefs().getBoolean("only_from_contact", false));
    assertMode(a, true);
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(R.id.call_filter_confirm_button).performClick();
    assertFalse(d.isShowing());
    Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
    shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
    assertMode(a, false);
    assertFalse(sw.isChecked());
    assertFalse(prefs().getBoolean("only_from_contact", true));
    sw.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.call_filter_dialog_dismiss).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(sw.isChecked());
    assertFalse(prefs().getBoolean("only_from_contact", true));
    assertMode(a, false);
    sw.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.call_filter_confirm_button).performClick();
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    assertMode(a, true);
  }

  @Test public void storedContactsOnlyChoiceHoldsOnlyWithTheRole() {
    // A stored true shows as off while the role is not held, and as on once it is. Clicking off
    // and then on again opens no new dialog and leaves the preference true.
    prefs().edit().putBoolean("only_from_contact", true).commit();
    MainActivity a = start();
    assertFalse(((SwitchCompat) a.findViewById(R.id.only_from_contact_switch)).isChecked());
    assertMode(a, false);
    holdRole();
    a = start();
    SwitchCompat sw = a.findViewById(R.id.only_from_contact_switch);
    assertTrue(sw.isChecked());
    assertMode(a, true);
    Dialog before = ShadowDialog.getLatestDialog();
    sw.performClick();
    sw.performClick();
    assertSame(before, ShadowDialog.getLatestDialog());
    assertTrue(prefs().getBoolean("only_from_contact", false));
  }

  @Test public void settingsButtonAndFeedbackLinksOnlyInTheFirstFiveDays() {
    // Settings opens directly, and five_star sends through a chooser. With first_run_timestamp six
    // days back, 6 × 86,400,000 ms, the app is past the five-day window, so the open-letter link
    // starts nothing.
    MainActivity a = start();
    a.findViewById(R.id.settings_btn).performClick();
    assertEquals(SettingsActivity.class.getName(), started(a));
    a.findViewById(R.id.five_star).performClick();
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
    prefs().edit().putLong("first_run_timestamp", System.currentTimeMillis() - 6 * 86_400_000L).commit();
    a = start();
    a.findViewById(R.id.write_an_open_letter).performClick();
    assertNull(started(a));
  }

  @Test public void numbersDbAssetIsReadAtStart() {
    // Clearing regions makes the next start read the numbers asset again. The asserts pin the
    // region and provider lists it yields.
    PhoneNumberInfoHelper.regions = null;
    start();
    assertEquals(Arrays.asList("Region One", "Region Two", "Region Three"), PhoneNumberInfoHelper.regions);
    assertEquals(Arrays.asList("Provider A", "Provider B"), PhoneNumberInfoHelper.providers);
    ArrayList<String> loaded = new ArrayList<>();
    PhoneNumberInfoHelper.providers = loaded;
    start(); // read once per process, not on every start of the screen
    assertSame(loaded, PhoneNumberInfoHelper.providers);
    // a string cut short ends the list with what was read before it
    byte[] cut = {2, 0, 0, 0, 1, 'x', 5, 'y'};
    assertEquals(Collections.singletonList("x"), PhoneNumberInfoHelper.readStringList(new ByteArrayInputStream(cut)));
  }

  // ---- 15. CallbackAdapter's contacts result into MainFragment ----
  @Test public void contactsResultThroughCallbackAdapter() {
    // Kind 0 of CallbackAdapter delivers results to this MainFragment. An OK result without
    // READ_CONTACTS leaves the mode off, and the same result after the grant turns contacts mode
    // on. A canceled result after a switch click resets the switch, the preference and the mode.
    MainActivity a = start();
    MainFragment main = (MainFragment) a.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MainFragment).findFirst().get();
    unnamed.CallbackAdapter result = new unnamed.CallbackAdapter(main, 0);
    result.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
    assertMode(a, false);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
    result.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
    assertMode(a, true);
    main.onlyFromContactSwitch.performClick();
    result.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
    assertFalse(main.onlyFromContactSwitch.isChecked());
    assertFalse(prefs().getBoolean("only_from_contact", true));
    assertMode(a, false);
  }

  // ---- 5. CallManagementFragment ----
  static int icon(Activity a, int id) { return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId(); }

  /**
   * Opens the overflow popup from its icon and picks the given item.
   */
  static void more(Activity a, int item) {
    pick(menu(a.findViewById(R.id.additionalMenuIcon)), item);
  }

  /**
   * One blocked call and one accepted call are saved. The tab icons swap between large and normal
   * drawables to mark the current page. Show-only-blocked stores the flag, returns to the call log
   * and shows one row, and show-all brings back two. Clearing asks first: the negative button
   * keeps both rows, the positive button empties the list.
   */
  @Test public void callManagementTabsSettingsAndMoreMenu() throws Exception {
    CallLogDatabaseWorker worker = new CallLogDatabaseWorker(RuntimeEnvironment.getApplication());
    worker.saveCallLog("1111111111", reason(CallStatusReason.Reason.BLOCKED_BY_BLACKLIST), 100, 1);
    worker.saveCallLog("2222222222", reason(CallStatusReason.Reason.ACCEPTED), 100, 2);
    MainActivity a = start();
    ViewPager pager = a.findViewById(R.id.callManagementPagerContainer);
    list(a, R.id.rv_call_log, 2);
    a.findViewById(R.id.blackListIcon).performClick();
    assertEquals(2, pager.getCurrentItem());
    assertEquals(R.drawable.icon_blocked_large, icon(a, R.id.blackListIcon));
    assertEquals(R.drawable.icon_call_dark, icon(a, R.id.callLogIcon));
    a.findViewById(R.id.whiteListIcon).performClick();
    assertEquals(1, pager.getCurrentItem());
    assertEquals(R.drawable.icon_whitelist_large, icon(a, R.id.whiteListIcon));
    assertEquals(R.drawable.icon_blocked, icon(a, R.id.blackListIcon));
    a.findViewById(R.id.settingsIcon).performClick();
    assertEquals(SettingsActivity.class.getName(), started(a));

    more(a, R.id.showOnlyBlockedCalls);
    assertTrue(prefs().getBoolean("need_show_only_blocked_calls", false));
    assertEquals(0, pager.getCurrentItem());
    assertEquals(R.drawable.icon_call_large, icon(a, R.id.callLogIcon));
    list(a, R.id.rv_call_log, 1);
    more(a, R.id.showAllCallLog);
    assertFalse(prefs().getBoolean("need_show_only_blocked_calls", true));
    list(a, R.id.rv_call_log, 2);
    more(a, R.id.clearCallLog);
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // Gives any clear work that the negative button might have started time to run before the rows
    // are counted.
    Thread.sleep(300);
    list(a, R.id.rv_call_log, 2);
    more(a, R.id.clearCallLog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    list(a, R.id.rv_call_log, 0);
  }

  /**
   * Wraps a Reason in a CallStatusReason, the form saveCallLog takes.
   */
  static CallStatusReason reason(CallStatusReason.Reason r) { CallStatusReason s = new CallStatusReason(); s.setReason(r); return s; }
}
