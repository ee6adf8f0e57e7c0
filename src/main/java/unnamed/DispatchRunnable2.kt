/*
 * Lets one Runnable class carry many different deferred calls by storing an action code with two
 * untyped values. The run method casts target and argument to the types the chosen branch expects.
 * It then either does the work inline or passes the pair to a method of another class. Branches 0
 * and 5 chain further work: branch 0 posts a delayed follow-up runnable, and branch 5 builds a
 * bitmap, then posts a new instance with code 6 to the main looper to hand that bitmap to its
 * callback.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.Violation
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.calldorado.Calldorado
import com.calldorado.receivers.ForegroundService
import com.calldorado.ui.aftercall.card_list.LocationApi
import com.calldorado.util.AppUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.ImageDownload
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.util.ActivityManager

/** Runs one of several deferred actions, chosen by [action], on [target] and [argument]. */
class DispatchRunnable2(@JvmField val action: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Builds the listener notification without the caller knowing its code: the tracker becomes
     * target, the listener list becomes argument, and run handles it under action 13.
     */
    constructor(listeners: List<*>, tracker: ConstraintTracker<*>) : this(13, tracker, listeners)

    /**
     * Every branch casts target and argument without checks, so each action code must be paired
     * with exactly the types its branch names. A mismatch throws ClassCastException only when run
     * executes, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (action) {
            0 -> {
                // The argument must be an ArrayList of NewsData, not just any List, because of the
                // cast below; its size is logged before that cast.
                val bottomSheetFragment = target as BottomSheetFragment
                val headlines = argument as List<*>
                Log.i("BottomSheetFragment", "run: " + headlines.size)
                val newsAdapter = bottomSheetFragment.newsAdapter
                val list = headlines as ArrayList<NewsData>
                if (list.isEmpty()) {
                    newsAdapter.showEmpty()
                } else {
                    // The first data set is shown after a delay, later ones at once
                    val delay = if (newsAdapter.initialized) 0 else 600
                    // The flag is set only on this non-empty path, so an empty list shown first
                    // does not use up the initial 600 ms delay.
                    newsAdapter.initialized = true
                    Log.i("LiveNewsAdapter", "setData: " + delay)
                    LiveNewsAdapter.prepare(list)
                    // The items are swapped in and loadedItems is cleared before the delayed
                    // IndexedRunnable is posted, so that runnable sees the new list with nothing
                    // marked loaded.
                    newsAdapter.items = list
                    LiveNewsAdapter.UpdateThread(newsAdapter).start()
                    newsAdapter.loadedItems.clear()
                    Handler(Looper.getMainLooper()).postDelayed(IndexedRunnable(newsAdapter, 14), delay.toLong())
                }
                bottomSheetFragment.recyclerView.smoothScrollToPosition(0)
            }
            1 -> {
                // This and the other one-line branches only cast the pair and forward it to the
                // named method, so the work happens there.
                ActivityManager.b(target as Context, argument as ActivityManager)
            }
            2 -> {
                AndroidPlatform.a(target as AndroidPlatform, argument as Consumer<*>)
            }
            3 -> {
                AppLovinAdServiceImpl.c(target as AppLovinAdServiceImpl, argument as p9)
            }
            4 -> {
                AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            }
            5 -> {
                val context = target as Context
                var bmpApp: Bitmap? = null
                try {
                    // Any exception from fetching or decoding is printed and swallowed, leaving
                    // bmpApp null so the fallback below runs.
                    val img = AppUtils.c(context)

                    // App icon was loaded. Resize to proper size and dispatch to app
                    val logoDecoded = BitmapFactory.decodeByteArray(img, 0, img.size)
                    if (logoDecoded != null) {
                        bmpApp = Bitmap.createScaledBitmap(logoDecoded, 100, 100,
                                true)
                    } else {
                        Log.i("Util", "xmlAttributes.getLogo() logoDecodeBmp" +
                                " is null!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (bmpApp == null) {
                    // Load error. Report & return a plain Bitmap object
                    Calldorado.d(context, "wic_app_icon_load_error")
                    bmpApp = BitmapFactory.decodeByteArray(ByteArray(0), 0,
                            0, BitmapFactory.Options())
                    // If this decode also yields null, a blank 100 by 100 ARGB_8888 bitmap is
                    // created, so the callback gets a bitmap even after a failure.
                    if (bmpApp == null) {
                        bmpApp = Bitmap.createBitmap(100, 100,
                                Bitmap.Config.ARGB_8888)
                    }
                }

                val mainHandler = Handler(Looper.getMainLooper())
                // The result goes out through a new instance with action 6 posted to the main
                // looper, so the callback's a runs on the main thread wherever this branch ran.
                val myRunnable: Runnable = DispatchRunnable2(6, argument as AppUtils.IconLoadedAsyncCallback, bmpApp)
                mainHandler.post(myRunnable)
            }
            6 -> {
                (target as AppUtils.IconLoadedAsyncCallback).a(argument as Bitmap?)
            }
            7 -> {
                `BannerAdImpl$adPlayCallback$1`.e(target as BannerAdImpl, argument as VungleError)
            }
            8 -> {
                BaseAd.a(target as BaseAd, argument as VungleError)
            }
            9 -> {
                BaseAdLoader.a(target as BaseAdLoader, argument as AdLoaderCallback)
            }
            10 -> {
                `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, argument as DownloadRequest)
            }
            11 -> {
                `BaseFullscreenAd$play$2`.b(target as BaseFullscreenAd, argument as VungleError)
            }
            13 -> {
                val listeners = argument as List<*>
                val tracker = target as ConstraintTracker<*>
                // Each listener gets the tracker's field e, in list order. An empty list notifies
                // nobody, and a null element throws at the cast.
                for (listener in listeners) {
                    (listener as ConstraintListener<Any?>).a(tracker.e)
                }
            }
            14 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableFuture<ListenableWorker.Result>
                // The read of d and the call on f both happen while holding worker.c. If d is set,
                // f gets i with a Retry result; otherwise it gets k with the inner future.
                synchronized(worker.c) {
                    if (worker.d) {
                        val future: SettableFuture<ListenableWorker.Result> = worker.f
                        future.i(ListenableWorker.Result.Retry())
                    } else {
                        worker.f.k(innerFuture)
                    }
                }
            }
            16 -> {
                ((target as Map.Entry<*, *>).key as EventHandler<Any?>).handle(argument as Event<Any?>)
            }
            17 -> {
                FilePreferences.a(target as FilePreferences, argument as HashMap<String, Any>)
            }
            18 -> {
                val foregroundService = target as ForegroundService
                ContextCompat.startForegroundService(foregroundService, argument as Intent)
            }
            20 -> {
                val throwable = argument as Violation
                // This branch never returns normally: it logs the violation with the target string
                // in the message and rethrows it to whatever thread runs this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), throwable)
                throw throwable
            }
            21 -> {
                ImageDownload.b(target as ImageDownload, argument as TaskCompletionSource<*>)
            }
            22 -> {
                ImageViewUtils.b(target as ImageView, argument as Bitmap)
            }
            // Passing false to jobFinished tells JobScheduler not to reschedule this job.
            23 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            24 -> {
                // A null callback makes this branch do nothing. Otherwise the list must hold at
                // least one element, since its first Address is passed along with null.
                val callback = target as LocationApi.fpf?
                if (callback != null) {
                    callback.f((argument as List<*>)[0] as Address, null)
                }
            }
            25 -> {
                MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl, argument as String)
            }
            26 -> {
                MediationServiceImpl.d.a(target as MediationServiceImpl.d, argument as MaxAd)
            }
            28 -> {
                `NativeAd$adPlayCallback$1`.c(target as NativeAd, argument as VungleError)
            }
            else -> {
                // Any action without its own branch, such as 12, 15, 19 or 27, lands here, so
                // those codes must be paired with a NativeCrashReporter and a
                // com.applovin.impl.sdk.e.b.
                NativeCrashReporter.a(target as NativeCrashReporter, argument as com.applovin.impl.sdk.e.b)
            }
        }
    }
}
