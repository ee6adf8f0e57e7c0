/*
 * Tests that hand ScreeningService call details as telecom would and record two results. One is
 * the response the service sends through the screening adapter, encoded as a string such as
 * "block+reject+silent". The other is the set of rows written to call_log_entity. bind clears the
 * database singleton, creates a fresh service and puts a recording adapter into the framework's
 * field. call builds a ParcelableCall, screens it, then waits for the service's log worker so that
 * log() sees the new row. Preferences, black- and white-list rows and a contacts provider set up
 * each case.
 */
package com.selnotor.easyblacklist.block;

import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.CallScreeningService.ParcelableCallResponse;
import android.telecom.ParcelableCall;
import com.android.internal.telecom.ICallScreeningAdapter;
import com.selnotor.easyblacklist.block.Services.ScreeningService;
import com.selnotor.easyblacklist.block.database.BlackListEntity;
import com.selnotor.easyblacklist.block.database.CallLogDatabase;
import com.selnotor.easyblacklist.block.database.WhiteListEntity;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** ScreeningService screening calls as telecom hands them in: the response it gives and the log it keeps. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningServiceTest {
  private static final int IN = Call.Details.DIRECTION_INCOMING, OUT = Call.Details.DIRECTION_OUTGOING;
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<String> responses = new ArrayList<>();
  private ScreeningService service;

  @Before public void bind() {
    // Each test's application gets its own database once the static instance is cleared.
    ReflectionHelpers.setStaticField(CallLogDatabase.class, "instance", null);
    service = Robolectric.buildService(ScreeningService.class).create().get();
    // what the framework's screenCall does before onScreenCall: keep telecom's adapter for the response
    ReflectionHelpers.setField(CallScreeningService.class, service, "mCallScreeningAdapter", new ICallScreeningAdapter.Stub() {
      // Flags are appended in a fixed order; for example disallow, reject and skip-notification
      // give "block+reject+silent", and an allowed call gives "allow".
      @Override public void onScreeningResponse(String id, ComponentName c, ParcelableCallResponse r) {
        responses.add((r.shouldDisallowCall() ? "block" : "allow") + (r.shouldRejectCall() ? "+reject" : "")
            + (r.shouldSkipNotification() ? "+silent" : "") + (r.shouldSkipCallLog() ? "+nolog" : ""));
      }
    });
  }

  /** Screens one call and waits until its log entry is written. */
  private void call(String number, int direction) throws Exception {
    // A null number builds a call without a handle, which the service logs as a private number.
    ParcelableCall pc = new ParcelableCall.ParcelableCallBuilder()
        .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
        .setCallDirection(direction).setChildCallIds(Collections.emptyList())
        .setConferenceableCallIds(Collections.emptyList()).createParcelableCall();
    // The response, if any, goes to the adapter installed in bind; outgoing calls send none.
    service.onScreenCall(Call.Details.createFromParcelableCall(pc));
    // Waits on an empty task queued on the log worker's executor after the write that onScreenCall
    // queued, so log() can read the new row.
    Object worker = ReflectionHelpers.getField(service, "callLogWorker");
    ((ExecutorService) ReflectionHelpers.getField(worker, "executor")).submit(() -> {}).get();
  }

  private void pref(String key, Object value) {
    // Booleans go in with putBoolean and any other value is cast to Integer; commit writes
    // synchronously before the next call reads it.
    if (value instanceof Boolean) new BlockerPreference(app).prefs.edit().putBoolean(key, (Boolean) value).commit();
    else new BlockerPreference(app).prefs.edit().putInt(key, (Integer) value).commit();
  }

  private void contactsOnly() {
    // Contacts-only mode takes both this flag and the READ_CONTACTS grant below.
    pref("only_from_contact", true);
    shadowOf(app).grantPermissions(READ_CONTACTS);
  }

  private static void db(Runnable r) throws Exception {
    // Runs the database action on a separate thread and waits; get rethrows any failure, and
    // shutdown ends the thread either way.
    ExecutorService e = Executors.newSingleThreadExecutor();
    try { e.submit(r).get(); } finally { e.shutdown(); }
  }

  /** The call log, oldest first, as "number REASON". */
  private List<String> log() {
    List<String> out = new ArrayList<>();
    // Ordering by id gives the rows in the order they were written.
    try (Cursor c = CallLogDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
        .query("SELECT phoneNumber, callStatusReason FROM call_log_entity ORDER BY id")) {
      while (c.moveToNext()) out.add(c.getString(0) + " " + c.getString(1));
    }
    return out;
  }

  /** The phone book: one contact, written with formatting. */
  public static class Contacts extends CallListsTest.Contacts {
    /**
     * Every query gets one row whose only column holds a formatted number, so "5551234567" must
     * match "+1 (555) 123-4567", while "15559876543" does not.
     */
    @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
      MatrixCursor c = new MatrixCursor(proj);
      c.addRow(new Object[] {"+1 (555) 123-4567"});
      return c;
    }
  }

  @Test public void blacklistedNumberBlockedAndCallDropDecidesRejecting() throws Exception {
    contactsOnly();
    db(() -> CallLogDatabase.getInstance(app).getBlackListDao().insert(new BlackListEntity("5551234567")));
    // The entry 5551234567 also matches this number written with a +91 prefix, and with call_drop
    // at its default the call is rejected too.
    call("+915551234567", IN);
    // With call_drop off, blocked calls lose "+reject" but stay blocked and silent.
    pref("call_drop", false);
    call("5551234567", IN);
    // the black list needs no contacts permission, and applies in all-calls mode too
    shadowOf(app).denyPermissions(READ_CONTACTS);
    call("5551234567", IN);
    pref("only_from_contact", false);
    call("5551234567", IN);
    assertEquals(Arrays.asList("block+reject+silent", "block+silent", "block+silent", "block+silent"), responses);
    assertEquals(Arrays.asList("+915551234567 BLOCKED_BY_BLACKLIST", "5551234567 BLOCKED_BY_BLACKLIST",
        "5551234567 BLOCKED_BY_BLACKLIST", "5551234567 BLOCKED_BY_BLACKLIST"), log());
  }

  @Test public void whitelistedNumberAllowedWhileItsFilterIsOn() throws Exception {
    contactsOnly();
    db(() -> CallLogDatabase.getInstance(app).getWhiteListDao().insert(new WhiteListEntity("5550001111")));
    call("5550001111", IN);
    // With the white-list filter off, contacts-only mode blocks the same number as not in
    // contacts.
    pref("enable_filtering_by_white_list", false);
    call("5550001111", IN);
    assertEquals(Arrays.asList("allow", "block+reject+silent"), responses);
    assertEquals(Arrays.asList("5550001111 ACCEPTED_BY_WHITELIST", "5550001111 BLOCKED_BY_NOT_IN_CONTACT"), log());
  }

  @Test public void contactsOnlyModeBlocksNumbersNotInContacts() throws Exception {
    Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    contactsOnly();
    call("5551234567", IN);
    call("15559876543", IN);
    shadowOf(app).denyPermissions(READ_CONTACTS);
    // Without READ_CONTACTS, contacts-only mode lets the unknown number through as ACCEPTED.
    call("15559876543", IN);
    pref("only_from_contact", false);
    call("15559876543", IN);
    assertEquals(Arrays.asList("allow", "block+reject+silent", "allow", "allow"), responses);
    assertEquals(Arrays.asList("5551234567 ACCEPTED", "15559876543 BLOCKED_BY_NOT_IN_CONTACT",
        "15559876543 ACCEPTED", "15559876543 ACCEPTED"), log());
  }

  @Test public void privateNumberBlockedOnlyInContactsOnlyMode() throws Exception {
    contactsOnly();
    call(null, IN);
    pref("only_from_contact", false);
    call(null, IN);
    // Calls without a handle are logged under the private_number string.
    String label = app.getString(R.string.private_number);
    assertEquals(Arrays.asList("block+reject+silent", "allow"), responses);
    assertEquals(Arrays.asList(label + " PRIVATE_NUMBER", label + " ACCEPTED"), log());
  }

  @Test public void outgoingCallOnlyLogged() throws Exception {
    contactsOnly();
    call("5551234567", OUT);
    // An outgoing call gets no response, only an OUTGOING_CALL row.
    assertEquals(Collections.emptyList(), responses);
    assertEquals(Collections.singletonList("5551234567 OUTGOING_CALL"), log());
  }

  @Test public void logTrimmedAtMaxCountKeepingNewest() throws Exception {
    pref("max_count_in_call_log", 3);
    // With a cap of 3 and six calls, the three newest must remain; only the two oldest are
    // required to be gone.
    for (int i = 1; i <= 6; i++) call("55500000" + i, IN);
    List<String> log = log();
    assertTrue(log.toString(), log.containsAll(Arrays.asList("555000004 ACCEPTED", "555000005 ACCEPTED", "555000006 ACCEPTED")));
    assertFalse(log.toString(), log.contains("555000001 ACCEPTED") || log.contains("555000002 ACCEPTED"));
  }
}
