/*
 * Adapts one target object to many callback interfaces at once. Each override casts target to the
 * type its callback needs, then either forwards the call's arguments to a static helper on that
 * type or performs a small action itself. The constructor fixes target and kind, and the class
 * stores and changes nothing else, so one instance can be handed to any of these interfaces and
 * reused. Where two uses share a method, kind picks the branch, and every kind that is not tested
 * falls to the else branch. The casts are unchecked, so calling a method whose type does not match
 * target throws ClassCastException.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.android.volley.Response
import com.android.volley.VolleyError
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appvestor.adssdk.ads.manager.AdManager
import com.calldorado.ad.AdResultSet
import com.calldorado.blocking.AZo
import com.calldorado.blocking.CountryPickerListener
import com.calldorado.data.Country
import com.calldorado.stats.PeriodicDauTutelaWorker
import com.calldorado.stats.PeriodicDauUmlautWorker
import com.calldorado.ui.aftercall.fragments.AftercallFragment
import com.calldorado.ui.settings.LicensesActivity
import com.calldorado.ui.shared_wic_aftercall.viewpager.WicAftercallViewPager
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderViewPage
import com.calldorado.ui.views.WeatherCardLayout
import com.calldorado.ui.views.custom.DateTimePicker
import com.calldorado.util.StringUtil
import com.calldorado.util.workmanagers.CalldoradoCommunicationWorker
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.selnotor.easyblacklist.block.Fragments.MainFragment
import com.selnotor.easyblacklist.block.R
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ImpressionTracker
import com.vungle.ads.internal.platform.AndroidPlatform

import five.star.me.InAppReview

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.functions.Function1

import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.input.ObservableInputStream
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream

/**
 * The kinds tested are 4, 6, 8, 13, 14 and 24, each in a single method. For example, an instance
 * built with kind 6 reaches BannerView in onImpression but takes the else branch in every other
 * method that checks kind.
 */
class CallbackAdapter(
    val target: Any?,
    val kind: Int
) : CountryPickerListener, AdCallback, AppLovinSdk.SdkInitializationListener, WeatherCardLayout.WeatherCardListener,
    WicAftercallViewPager.OnScrollListener, OnSuccessListener<Any?>,
    ImpressionTracker.ImpressionListener, AccessibilityViewCommand, OnCompleteListener<Any?>, Response.ErrorListener,
    StringUtil.CalculateSunTimeFinished, IOSupplier<Any?>, SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>, Transformer<Any?, Any?>,
    Continuation<Any?, Any?>, IOFunction<Any?, Any?>, ItemCallbacks.Listener, ActivityResultCallback<Any?>,
    IOConsumer<Any?>, ResultListener,
    DateTimePicker.OnDateChangeListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    CodepointTransformation {

    override fun a() = AftercallFragment.p(target as AftercallFragment)

    // Rethrows the captured exception for any observer.
    override fun accept(t: Any?) {
        // This cast only checks that t is an observer: any other argument throws
        // ClassCastException before the throw below. If target is not an IOException, the cast on
        // the next line fails in the same way.
        t as ObservableInputStream.Observer
        throw target as IOException
    }

    /**
     * Kind 14 logs the session event through EventGDTLogger and returns its result. Any other kind
     * only checks that t is a ThresholdingOutputStream and returns target as the byte array
     * stream, so the same stream object comes back on every call.
     */
    override fun apply(t: Any?): Any? {
        return when(kind) {
            14 -> EventGDTLogger.a(target as EventGDTLogger, t as SessionEvent)
            else -> {
                t as ThresholdingOutputStream
                target as UnsynchronizedByteArrayOutputStream
            }
        }
    }

    override fun b(position: Int) {
        when(kind) {
            4 -> AftercallFragment.o(target as Function1<Int, Unit>, position)
            else -> {
                // Any other kind shows the license text for position in a dialog. Positions are
                // zero-based, so position 2 shows the third entry, and a position past the end of
                // the list throws IndexOutOfBoundsException before any dialog appears.
                val activity = target as LicensesActivity
                AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setMessage(((LicenseEntry.entries as ArrayList<*>)[position] as LicenseEntry).text)
                    .show()
            }
        }
    }

    override fun c(time: Long) = ReminderViewPage.a(target as ReminderViewPage, time)

    /**
     * Only a failed result triggers c() on the worker. Kind 24 selects the Tutela worker and every
     * other kind the Umlaut worker, and success does nothing in either case.
     */
    override fun d(success: Boolean) {
        when(kind) {
            24 -> if (!success) (target as PeriodicDauTutelaWorker).c()
            else -> if (!success) (target as PeriodicDauUmlautWorker).c()
        }
    }

    override fun e(country: Country?) = (target as AZo).c.e(country)

    /**
     * Replaces every child of the layout with the view taken from the result's response. For a
     * null result, toString gives the text "null", then the !! throws before Log.i runs, and the
     * catch leaves the layout unchanged. An exception from addView after removeAllViews leaves the
     * layout empty.
     */
    override fun addBiddingTestView(result: AdResultSet?) {
        val layout: ViewGroup = target as LinearLayout
        try {
            val info = result.toString()
            val response = result!!.b

            Log.i("AdFragment", "createBiddingTestLayout: $info, $response, ${response.i()}")

            layout.removeAllViews()
            layout.addView(response.i())
        } catch (_: Exception) {

        }
    }

    /**
     * On RESULT_OK, the contact-based layout is shown only when READ_CONTACTS is already granted,
     * and RESULT_OK without that permission changes nothing. Any other result code turns the
     * switch off, so it does not stay checked without access.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val main = (target as MainFragment)

        main.apply {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    updateLayoutVisibility(true)
                }
            } else {
                onlyFromContactSwitch.setChecked(false)
            }
        }
    }

    override fun get(): Any? {
        val builder = target as CharSequenceInputStream.Builder
        CharSequenceInputStream(builder.a().b(builder.b))
        throw NullPointerException()
    }

    override fun h(text: String?) = CardsViewPage.d(target as CardsViewPage, text)

    /**
     * Kind 13 gives the provider to the native component proxy. Every other kind passes it to
     * RemoteConfigDeferredProxy, with target as the remote config listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when(kind) {
            13 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Masks every codepoint except one. When the first argument equals the value read through the
     * controller's a.b.g(), the codepoint passes through, and otherwise 8226 is returned. For
     * example, if g() yields 3, a call with first argument 3 keeps its codepoint, while calls with
     * any other first argument return 8226.
     */
    override fun j(currentCodepoint: Int, codepoint: Int) = if (currentCodepoint == (target as SecureTextFieldController).a.b.g()) codepoint else 8226

    /**
     * Kind 8 only writes a fixed log line; the task and its result are never read.
     */
    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            8 -> {
                target as RemoteConfigManager
                Log.i("CdoRemoteConfig", "fetch: variant = 4")
            }
            else -> {
                val manager = target as InAppReview

                // A successful task must carry a ReviewInfo, which is passed with the stored
                // activity to launchReviewFlow. A failed task only logs its exception and is not
                // retried.
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    val flow = manager.manager.launchReviewFlow(manager.activity, reviewInfo)
                    flow.addOnCompleteListener {
                        // Nothing is done once the review flow has finished.
                    }
                } else {
                    Log.e("In-AppReview-Excep", "${task.exception}")
                }
            }
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // This bare cast smart-casts target, a val, to the worker for the rest of the method,
        // which is what lets d and c() be reached below. Every Volley error is handled the same
        // way, with d set to true before c() runs.
        target as CalldoradoCommunicationWorker
        Log.i("CalldoradoCommunication", "Volley Error")
        Log.i("CalldoradoCommunication", error.toString())
        target.d = true
        target.c()
    }

    override fun onImpression(view: View) {
        when(kind) {
            6 -> BannerView.a(target as BannerView, view)
            else -> NativeAd.d(target as NativeAd, view)
        }
    }

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) = AdManager.a(target as AdManager, config)

    override fun onSuccess(t: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, t as AppSetIdInfo)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) = SearchBar.p(target as SearchBar, enabled)

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)

    /**
     * SuccessContinuation form: receives the successful result, which must be a ConfigContainer,
     * and returns the Task from ConfigFetchHandler.b.
     */
    override fun then(result: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>

    /**
     * Continuation form: receives the whole task, with target itself a Task, and returns the value
     * from FirebaseRemoteConfig.d directly.
     */
    override fun then(task: Task<Any?>): Any? = FirebaseRemoteConfig.d(target as Task<*>, task)
}
