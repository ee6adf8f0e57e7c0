/*
 * Calls the bundled glue classes directly: the custom reporting store and its delete rules, the
 * news cleanup run at start, FunctionAdapter against reference sRGB curves, and the lifecycle
 * adapter. Reporting and cleanup work finishes on background coroutines. Results are therefore
 * read back through callbacks or shared objects and awaited with a polling loop that drains the
 * main looper.
 */
package com.selnotor.easyblacklist.block;

import static org.junit.Assert.*;

import android.app.Application;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.calldorado.network.db.CustomReportingList;
import com.calldorado.network.db.CustomReportingUtils;
import com.calldorado.ui.news.db.NewsRepositoryKotlin.NewsDao;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.CustomReportingItem;
import unnamed.FunctionAdapter;
import unnamed.LifecycleObserverAdapter;
import unnamed.NewsCleanup;

/** The public calls of the bundled library glue. */
@RunWith(RobolectricTestRunner.class)
public class GlueTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Same polling as in the call-list tests, but limited to 5 seconds.
   */
  private static void waitFor(BooleanSupplier c) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 5000; !c.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper();
    }
  }

  private static CustomReportingList list(CustomReportingItem... items) {
    CustomReportingList l = new CustomReportingList();
    l.addAll(Arrays.asList(items));
    return l;
  }

  /** Ids of the stored reporting items, read through getAllForDispatch (each call stores on its own coroutine). */
  private List<Long> stored() throws InterruptedException {
    // The callback may fill the reference from any thread. Ids are sorted because the order of the
    // read is not asserted.
    AtomicReference<CustomReportingList> got = new AtomicReference<>();
    CustomReportingUtils.getAllForDispatch(app, got::set);
    waitFor(() -> got.get() != null);
    List<Long> ids = new ArrayList<>();
    for (CustomReportingItem i : got.get()) ids.add(i.c());
    Collections.sort(ids);
    return ids;
  }

  /**
   * Three items are stored, each with its own callback. deleteAfterDispatch given a list that
   * contains an available item deletes nothing and never calls back, while deleteReportings
   * removes item 3 outright. A later deleteAfterDispatch with only sent items removes item 1 and
   * leaves item 2.
   */
  @Test public void customReportingStoresListsAndDeletesUnlessAvailable() throws Exception {
    CustomReportingItem sent = new CustomReportingItem(1, "sent"), open = new CustomReportingItem(2, "available"),
        other = new CustomReportingItem(3, "sent");
    List<Object> done = new ArrayList<>();
    for (CustomReportingItem i : list(sent, open, other)) CustomReportingUtils.dispatchReporting(app, i, l -> done.add("stored"));
    waitFor(() -> done.size() == 3);
    assertEquals(Arrays.asList(1L, 2L, 3L), stored());
    CustomReportingUtils.deleteAfterDispatch(app, list(sent, open), r -> done.add("guarded"));
    CustomReportingUtils.deleteReportings(app, list(other), r -> done.add("deleted"));
    waitFor(() -> done.contains("deleted"));
    assertEquals(Arrays.asList(1L, 2L), stored());
    CustomReportingUtils.deleteAfterDispatch(app, list(sent), r -> done.add("dispatched"));
    waitFor(() -> done.contains("dispatched"));
    assertEquals(Collections.singletonList(2L), stored());
    assertFalse(done.contains("guarded"));
  }

  /**
   * runBlocking waits for the suspend cleanup action, passing its continuation straight to invoke.
   */
  private void cleanup() throws InterruptedException {
    BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> new NewsCleanup.Cleaner.CleanupOnStartAction(app).invoke(cont));
  }

  /**
   * With no limit stored, the 25 and 10 articles are left alone. With the total set to 30, five
   * are over the limit and come off the front of topic a, which keeps a5 to a24 (20 items) while b
   * keeps all 10. The size is read under the DAO's monitor.
   */
  @Test public void newsCleanupOnStartTrimsTopicsOnlyOverTheTotal() throws Exception {
    Map<String, List<String>> news = NewsDao.INSTANCE.getArticles();
    news.clear();
    List<String> a = new ArrayList<>(), b = new ArrayList<>();
    for (int i = 0; i < 25; i++) a.add("a" + i);
    for (int i = 0; i < 10; i++) b.add("b" + i);
    news.put("a", a);
    news.put("b", b);
    cleanup();
    // The sleep gives any background work from the first run time to act before a's size is
    // checked.
    Thread.sleep(200);
    assertEquals(25, a.size());
    app.getSharedPreferences("news_removal_preferences", 0).edit().putLong("total-num-news", 30).commit();
    cleanup();
    waitFor(() -> { synchronized (NewsDao.INSTANCE) { return a.size() == 20; } });
    assertEquals("a5", a.get(0));
    assertEquals(10, b.size());
  }

  /**
   * Reference sRGB encoding, symmetric for negative input: a slope of 12.92 up to 0.0031308, and
   * 1.055·m^(1/2.4) − 0.055 above it. For example, 0.001 gives 0.01292.
   */
  private static double encode(double x) {
    double m = Math.abs(x);
    return Math.signum(x) * (m <= 0.0031308 ? 12.92 * m : 1.055 * Math.pow(m, 1 / 2.4) - 0.055);
  }

  /**
   * Inverse of encode: divide by 12.92 up to 0.04045, otherwise ((m + 0.055) / 1.055)^2.4. For
   * example, 0.02 gives about 0.001548.
   */
  private static double decode(double x) {
    double m = Math.abs(x);
    return Math.signum(x) * (m <= 0.04045 ? m / 12.92 : Math.pow((m + 0.055) / 1.055, 2.4));
  }

  /**
   * Compares a(x) for kinds 1 and 2 against encode and decode at points on both sides of each
   * knee, at 0, at 1 and at a negative input, within 1e-9.
   */
  @Test public void functionAdapterSrgbTransfer() {
    FunctionAdapter toSrgb = new FunctionAdapter(1), toLinear = new FunctionAdapter(2);
    for (double x : new double[] {0, 0.001, 0.02, 0.2, 0.5, 1, -0.5}) {
      assertEquals(encode(x), toSrgb.a(x), 1e-9);
      assertEquals(decode(x), toLinear.a(x), 1e-9);
    }
  }

  /**
   * Moving the registry to RESUMED and back to CREATED must be mirrored in the flow by the kind-0
   * adapter. The kind-2 adapter must pass every event to the function in order: three events up,
   * then pause and stop.
   */
  @Test public void lifecycleObserverAdapterHandsOnStatesAndEvents() {
    LifecycleOwner source = () -> null;
    // createUnsafe skips the main-thread checks, so state changes dispatch synchronously inside
    // the test.
    LifecycleRegistry owner = LifecycleRegistry.createUnsafe(source);
    MutableStateFlow<Lifecycle.State> state = StateFlowKt.MutableStateFlow(Lifecycle.State.INITIALIZED);
    List<Lifecycle.Event> events = new ArrayList<>();
    Function1<Lifecycle.Event, Unit> record = e -> { events.add(e); return Unit.INSTANCE; };
    owner.addObserver(new LifecycleObserverAdapter(state, 0));
    owner.addObserver(new LifecycleObserverAdapter(record, 2));
    owner.setCurrentState(Lifecycle.State.RESUMED);
    assertEquals(Lifecycle.State.RESUMED, state.getValue());
    owner.setCurrentState(Lifecycle.State.CREATED);
    assertEquals(Lifecycle.State.CREATED, state.getValue());
    assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
        Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
  }
}
