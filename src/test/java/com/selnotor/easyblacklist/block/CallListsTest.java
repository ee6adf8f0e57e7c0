/*
 * Checks the call log, the add-number sheets, and the white and black list pages through a running
 * MainActivity, backed by an emptied Room database and a stub contacts provider. Room work goes
 * through db on a side thread. Screen changes that follow database writes are awaited with
 * waitFor, which polls while draining the main looper. MainScreenTest imports these static helpers
 * and calls freshDb, so changing them affects both classes.
 */
package com.selnotor.easyblacklist.block;

import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.*;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.selnotor.easyblacklist.block.Activites.MainActivity;
import com.selnotor.easyblacklist.block.database.*;
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Call log, adding a number, white list and black list pages, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class CallListsTest {

  // ---- shared with MainScreenTest ----
  @Before public void freshDb() throws ReflectiveOperationException {
    // the database is a process singleton and its file outlives a test
    java.lang.reflect.Field f = CallLogDatabase.class.getDeclaredField("instance");
    // Nulling the private static singleton through reflection makes base() go back through
    // getInstance with this test's application instead of reusing an earlier object.
    f.setAccessible(true);
    f.set(null, null);
    // clearAllTables runs through db because Room rejects it on the main thread. It empties rows
    // that the database file still holds from earlier tests.
    db(() -> { base().clearAllTables(); return null; });
  }

  /**
   * setup() takes the activity through create, start and resume, so its fragments and views exist
   * before the test looks them up.
   */
  static MainActivity start() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

  /**
   * Checks the condition before the first sleep, so an already-true state returns at once. After
   * that it drains the main looper every 20 ms so posted UI work can run, and fails after 10
   * seconds.
   */
  static void waitFor(BooleanSupplier c) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; !c.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper();
    }
  }

  /** Room refuses the main thread: runs c on a thread of its own. */
  static <T> T db(Callable<T> c) {
    // Uses a new single-thread executor for each call. get() blocks until c finishes, and any
    // failure, including one thrown by c, becomes an AssertionError at this point.
    ExecutorService e = Executors.newSingleThreadExecutor();
    try { return e.submit(c).get(); } catch (Exception x) { throw new AssertionError(x); } finally { e.shutdown(); }
  }

  static CallLogDatabase base() { return CallLogDatabase.getInstance(RuntimeEnvironment.getApplication()); }

  /**
   * Waits for the adapter to report the expected row count, then measures and lays out the list at
   * 1000 by 3000 px. findViewHolderForAdapterPosition only finds rows that have been laid out.
   */
  static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
    RecyclerView rv = a.findViewById(id);
    waitFor(() -> rv.getAdapter().getItemCount() == rows);
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 3000);
    return rv;
  }

  /**
   * Rows are found only after list() has laid them out; a position that was never laid out gives
   * null here and the call throws.
   */
  static View row(RecyclerView rv, int i) { return rv.findViewHolderForAdapterPosition(i).itemView; }

  /**
   * The click opens the row's or icon's popup, and the shadow hands back the latest popup shown.
   */
  static PopupMenu menu(View v) { v.performClick(); return ShadowPopupMenu.getLatestPopupMenu(); }

  /**
   * Calls the menu's click listener directly with the chosen item, as a user's choice would,
   * without the menu being drawn.
   */
  static void pick(PopupMenu p, int item) { shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item)); }

  /** The contacts provider: Anna and Dan have numbers, Bob has none. */
  public static class Contacts extends ContentProvider {
    /**
     * Each row holds the contact id, display name and number. Bob's null number makes him absent
     * from every phone query.
     */
    static final String[][] PEOPLE = {{"1", "Anna", "5550001111"}, {"2", "Dan", "5550002222"}, {"3", "Bob", null}};
    static final List<String> COLS = Arrays.asList("_id", "display_name", "has_phone_number", "data1", "contact_id");

    /**
     * Serves both the contacts and phone tables. For phone URIs it skips people without a number
     * and, when selection args are given, anyone whose id is not args[0]. For other URIs whose
     * last segment starts with a digit it returns only that id, e.g. .../contacts/2 gives Dan
     * alone. A segment starting with a letter returns all three.
     */
    @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
      boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
      String last = uri.getLastPathSegment();
      String[] cols = proj != null ? proj : COLS.toArray(new String[0]);
      MatrixCursor c = new MatrixCursor(cols);
      for (String[] p : PEOPLE) {
        if (phones ? p[2] == null || args != null && !args[0].equals(p[0]) : Character.isDigit(last.charAt(0)) && !last.equals(p[0])) continue;
        // Values follow COLS order: _id, display_name, has_phone_number as 1 or 0, data1 as the
        // number, and contact_id reusing the id.
        Object[] v = {p[0], p[1], p[2] == null ? 0 : 1, p[2], p[0]}, r = new Object[cols.length];
        // indexOf places each requested column's value by name. A projection column outside COLS
        // gives index -1 and throws.
        for (int i = 0; i < cols.length; i++) r[i] = v[COLS.indexOf(cols[i])];
        c.addRow(r);
      }
      return c;
    }
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  /**
   * Registers the stub under the real contacts authority and grants READ_CONTACTS, so the app's
   * contact reads reach it.
   */
  static void contacts() {
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
  }

  /**
   * Inserts one call-log row straight through the DAO, with the date given in epoch milliseconds.
   */
  static void log(String number, Reason reason, long date) {
    CallLogEntity e = new CallLogEntity();
    e.phoneNumber = number;
    e.reason = reason;
    e.dateCreate = new Date(date);
    db(() -> { base().getCallLogDao().insert(e); return null; });
  }

  /**
   * Collects the phone numbers currently stored on the black list when black is true, otherwise on
   * the white list.
   */
  static List<String> numbers(boolean black) {
    List<String> out = new ArrayList<>();
    if (black) for (BlackListEntity e : db(() -> base().getBlackListDao().getEntities())) out.add(e.phoneNumber);
    else for (WhiteListEntity e : db(() -> base().getWhiteListDao().getEntities())) out.add(e.phoneNumber);
    return out;
  }

  static boolean logged(String number) { return db(() -> base().getCallLogDao().isNumberListed(number)); }

  // ---- 6. call log page ----
  @Test public void callLogRowsNewestFirstWithColourIconAndName() throws Exception {
    // The empty view must show before any row exists and hide once four rows are inserted. Rows
    // are logged one second apart, so the last one logged sits at position 0, hence row(rv, 3 -
    // i). Only Anna's row shows the number line below the name, and the NONE reason has no icon.
    MainActivity a = start();
    waitFor(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    contacts();
    Reason[] reasons = {Reason.ACCEPTED, Reason.NONE, Reason.OUTGOING_CALL, Reason.BLOCKED_BY_BLACKLIST};
    int[] colours = {R.color.call_accepted, R.color.call_none, R.color.call_outgoing, R.color.call_blocked};
    int[] icons = {R.drawable.icon_call_accepted, 0, R.drawable.icon_call_outgoing, R.drawable.icon_call_blocked};
    // i = 0 logs Anna's number; i = 1 to 3 log 9000000001 to 9000000003.
    for (int i = 0; i < 4; i++) log(i == 0 ? "5550001111" : "900000000" + i, reasons[i], LATE_DECEMBER + 1000L * i);
    RecyclerView rv = list(a, R.id.rv_call_log, 4);
    assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
    for (int i = 0; i < 4; i++) {
      View r = row(rv, 3 - i);
      TextView name = r.findViewById(R.id.content), number = r.findViewById(R.id.metaData);
      ImageView icon = r.findViewById(R.id.call_type);
      assertEquals(a.getColor(colours[i]), name.getCurrentTextColor());
      assertEquals(icons[i] == 0 ? View.GONE : View.VISIBLE, icon.getVisibility());
      if (icons[i] != 0) assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
      assertEquals(i == 0 ? "Anna" : "900000000" + i, name.getText().toString());
      assertEquals(i == 0 ? View.VISIBLE : View.GONE, number.getVisibility());
      assertYear2024(r);
    }
  }

  /** Noon UTC on 30 December 2024, a day whose week belongs to 2025. */
  static final long LATE_DECEMBER = 1735560000000L;

  /**
   * Each row's date text must contain 2024 and not 2025, which a week-based year would give for
   * LATE_DECEMBER.
   */
  static void assertYear2024(View row) {
    String date = ((TextView) row.findViewById(R.id.dateTime)).getText().toString();
    assertTrue(date, date.contains("2024") && !date.contains("2025"));
  }

  /**
   * Each menu choice writes to the database off the main thread, so each step waits. Whitelisting
   * must also remove the number from the black list. Deleting the only row leaves zero rows and
   * shows the empty view again.
   */
  @Test public void callLogRowMenuBlocksWhitelistsAndDeletes() throws Exception {
    log("5551234567", Reason.ACCEPTED, 1000);
    MainActivity a = start();
    RecyclerView rv = list(a, R.id.rv_call_log, 1);
    pick(menu(row(rv, 0)), R.id.block_menu_item);
    waitFor(() -> numbers(true).contains("5551234567"));
    pick(menu(row(rv, 0)), R.id.whitelist_menu_item);
    waitFor(() -> numbers(false).contains("5551234567") && numbers(true).isEmpty());
    pick(menu(row(rv, 0)), R.id.delete_menu_item);
    list(a, R.id.rv_call_log, 0);
    assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
  }

  // ---- 7. adding a number ----
  static Dialog addSheet(Activity a, int choice) {
    // The add button shows a chooser dialog, and the chosen option opens a second dialog. That
    // second dialog is the latest one once the looper has run.
    a.findViewById(R.id.add_button).performClick();
    ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    ShadowLooper.idleMainLooper();
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Toasts come in order: a missing number, then a missing confirmation, then a five-digit
   * confirmation giving the ten-digit message. A valid add closes the sheet and logs the number.
   * Clicking add again with the same number gives Already blocked.
   */
  @Test public void typedNumberSheetChecksEachField() throws Exception {
    MainActivity a = start();
    Dialog sheet = addSheet(a, R.id.type_single_number);
    EditText number = sheet.findViewById(R.id.number), confirm = sheet.findViewById(R.id.confirm_number);
    View add = sheet.findViewById(R.id.add_number_from_num);
    add.performClick();
    assertEquals(a.getString(R.string.number_is_required), ShadowToast.getTextOfLatestToast());
    number.setText("9876543210");
    add.performClick();
    assertEquals(a.getString(R.string.confirm_number_required), ShadowToast.getTextOfLatestToast());
    confirm.setText("98765");
    add.performClick();
    assertEquals(a.getString(R.string.number_should_be_10_digits), ShadowToast.getTextOfLatestToast());
    confirm.setText("9876543210");
    add.performClick();
    waitFor(() -> !sheet.isShowing());
    assertTrue(logged("9876543210"));
    list(a, R.id.rv_call_log, 1);
    add.performClick();
    waitFor(() -> "Already blocked!".equals(ShadowToast.getTextOfLatestToast()));
  }

  /**
   * The picker result carries a contact URI. Id 2 resolves through the stub to Dan's number and is
   * logged. Id 3 is Bob, who has no number, so the no_number toast shows.
   */
  @Test public void contactPickerResultAddsTheContactsNumber() throws Exception {
    contacts();
    MainActivity a = start();
    addSheet(a, R.id.select_contact);
    Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
    shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK,
        new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 2)));
    waitFor(() -> logged("5550002222"));
    addSheet(a, R.id.select_contact);
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 3)));
    assertEquals(a.getString(R.string.no_number), ShadowToast.getTextOfLatestToast());
  }

  /**
   * With checkActivities on, starting an intent that has no handler fails, and the sheet shows its
   * own list of the two contacts that have numbers. Typing DAN narrows it to Dan, so matching
   * ignores case. The looper is first advanced 300 ms of virtual time so that posted filtering can
   * run.
   */
  @Test public void inAppContactListWithSearchWhenNoPickerExists() throws Exception {
    contacts();
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    MainActivity a = start();
    Dialog sheet = addSheet(a, R.id.select_contact);
    RecyclerView rv = sheet.findViewById(R.id.contact_list);
    waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    ((EditText) sheet.findViewById(R.id.search_bar)).setText("DAN");
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    assertEquals(1, rv.getAdapter().getItemCount());
    // A measure spec of 0 is UNSPECIFIED in both directions, which lets the filtered row be laid
    // out and found.
    rv.measure(0, 0);
    rv.layout(0, 0, 1000, 1000);
    View dan = row(rv, 0);
    assertEquals("Dan", ((TextView) dan.findViewById(R.id.name)).getText().toString());
    dan.performClick();
    waitFor(() -> !sheet.isShowing());
    assertTrue(logged("5550002222"));
  }

  // ---- 8. white list page, 9. black list page ----
  @Test public void whiteListPageMovesRemovesAndStoresItsSwitch() throws Exception {
    // One entry has a fixed late-December date and one is built from the number alone. listPage
    // checks the year on the row at position 1.
    db(() -> { base().getWhiteListDao().insert(new WhiteListEntity(new Date(LATE_DECEMBER), 0, "111")); base().getWhiteListDao().insert(new WhiteListEntity("222")); return null; });
    listPage(false, R.id.whiteListIcon, R.id.white_list, R.string.move_to_black_list, R.id.sw_enable_filtering_by_white_list, "enable_filtering_by_white_list");
  }

  @Test public void blackListPageMovesRemovesAndStoresItsSwitch() throws Exception {
    db(() -> { base().getBlackListDao().insert(new BlackListEntity(new Date(LATE_DECEMBER), 0, "333")); base().getBlackListDao().insert(new BlackListEntity("444")); return null; });
    listPage(true, R.id.blackListIcon, R.id.black_list, R.string.move_to_white_list, R.id.enable_filtering_by_black_list, "enable_filtering_by_black_list");
  }

  /** Two numbers on the page: the first moves to the other list, the second is removed; then the switch. */
  static void listPage(boolean black, int tab, int listId, int moveTitle, int switchId, String key) throws Exception {
    // The tab click moves the pager to the list page. Row 0's number is read from metaData so that
    // the other list can be checked after the move.
    MainActivity a = start();
    a.findViewById(tab).performClick();
    RecyclerView rv = list(a, listId, 2);
    PopupMenu m = menu(row(rv, 0));
    assertYear2024(row(rv, 1));
    assertEquals(a.getString(moveTitle), m.getMenu().getItem(0).getTitle().toString());
    String first = ((TextView) row(rv, 0).findViewById(R.id.metaData)).getText().toString();
    pick(m, R.id.move_item);
    rv = list(a, listId, 1);
    // After the move, the other list holds only that number. Removing the last row below must
    // leave that list unchanged.
    assertEquals(Collections.singletonList(first), numbers(!black));
    pick(menu(row(rv, 0)), R.id.remove_item);
    list(a, listId, 0);
    assertEquals(Collections.singletonList(first), numbers(!black));
    SwitchCompat sw = a.findViewById(switchId);
    // The filtering switch starts checked. One click must store false under key, and the read
    // defaults to true so a missing key also fails.
    assertTrue(sw.isChecked());
    sw.performClick();
    assertFalse(new BlockerPreference(a).prefs.getBoolean(key, true));
  }
}
