/*
 * Defers one call so it can be posted as a Runnable. Kind, fixed at construction, picks the call,
 * target becomes its receiver or listener, and arg becomes its single argument. run() reads these
 * three values and changes none of them, so running an instance again repeats the same call. The
 * casts are unchecked, so a target or arg of the wrong type fails with ClassCastException only
 * when run() executes, not when the instance is built.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.graphics.Typeface
import android.location.Address
import android.view.MotionEvent
import android.webkit.WebView

import androidx.core.content.res.ResourcesCompat
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import com.applovin.impl.am
import com.applovin.impl.br
import com.applovin.impl.d5
import com.applovin.impl.fg
import com.applovin.impl.gc
import com.applovin.impl.h4
import com.applovin.impl.ie
import com.applovin.impl.pe
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.common.util.concurrent.ListenableFuture
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient

import java.lang.ref.WeakReference

import org.apache.commons.io.input.ReadAheadInputStream

/**
 * All three properties are public vals, so the same instance can be inspected or posted more than
 * once.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {
    // kind selects which deferred call is made with target and arg.
    override fun run() {
        // Kinds 0 to 28 but 5 each map to a single call. Any other value, including negative ones, falls
        // through to the h4 branch, so a new kind must be added here before it is used.
        when (kind) {
            // Only the first address is delivered; an empty list throws IndexOutOfBoundsException.
            0 -> (target as AddressLookup.Callback).onAddressFound((arg as List<Address>)[0])
            1 -> ReadAheadInputStream.b(target as ReadAheadInputStream, arg as ByteArray)
            2 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
            // Kind 3 passes the layout info straight to the wrapper's c consumer.
            3 -> (target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).c.accept(arg as WindowLayoutInfo)
            4 -> TpatSender.a(target as TpatSender, arg as String)
            6 -> UnclosedAdDetector.c(target as UnclosedAdDetector, arg as String)
            7 -> VungleInitializer.d(target as VungleInitializer, arg as InitializationListener)
            8 -> VungleInitializer.c(target as InitializationListener, arg as VungleError)
            9 -> VungleWebClient.b(target as VungleWebClient, arg as WebView)
            10 -> {
                val foregroundRunnable = target as WorkForegroundRunnable
                // Kind 10 checks the worker's future first. If it is not cancelled, arg is handed
                // the future returned by getForegroundInfoAsync; if it is cancelled, arg is
                // cancelled with interruption allowed.
                if (!foregroundRunnable.b.isCancelled) {
                    (arg as SettableFuture<Any?>).k(foregroundRunnable.f.getForegroundInfoAsync())
                } else {
                    (arg as SettableFuture<*>).cancel(true)
                }
            }

            // Kind 11 cancels arg only when the worker's s future is already cancelled; otherwise
            // run() does nothing.
            11 -> if ((target as WorkerWrapper).s.isCancelled) (arg as ListenableFuture<*>).cancel(
                true
            )

            // Kinds 12 to 14 call three different helpers on the same a_2 type, and only kind 13
            // accepts a null argument.
            12 -> a_2.o(target as a_2, arg as AppLovinAd)
            13 -> a_2.a(target as a_2, arg as MotionEvent?)
            14 -> a_2.u(target as a_2, arg as WebView)
            15 -> am.e(target as am, arg as pe)
            16 -> com.applovin.impl.mediation.b.a(target as com.applovin.impl.mediation.b, arg as ie)
            17 -> com.applovin.impl.sdk.nativeAd.b.e(target as com.applovin.impl.sdk.nativeAd.b, arg as AppLovinNativeAdImpl)
            18 -> br.a(target as br, arg as WeakReference<Activity?>)
            19 -> com.applovin.impl.mediation.c.a(target as com.applovin.impl.mediation.c, arg as ie)
            20 -> d5.b(target as d5, arg as ComponentName?)
            21 -> fg.a(target as fg, arg as fg.c)
            22 -> com.applovin.impl.mediation.g.r(target as com.applovin.impl.mediation.g, arg as Runnable)
            // Kinds 23 to 28 hand a listener and one value to static helpers on gc, and kinds 26
            // to 28 accept a null value.
            23 -> gc.P(target as AppLovinNativeAdEventListener, arg as AppLovinNativeAd)
            24 -> gc.F(target as AppLovinNativeAdLoadListener, arg as AppLovinError)
            25 -> gc.M(target as AppLovinAdVideoPlaybackListener, arg as AppLovinAd)
            26 -> gc.n(target as AppLovinAdClickListener, arg as AppLovinAd?)
            27 -> gc.t(target as AppLovinAdDisplayListener, arg as String?)
            28 -> gc.p(target as AppLovinPostbackListener, arg as String?)
            else -> h4.e(target as h4, arg as Activity)
        }
    }
}
