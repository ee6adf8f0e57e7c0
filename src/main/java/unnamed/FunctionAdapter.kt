/*
 * Implements many single-method library interfaces in one class, so one instance built with a kind
 * code can be passed wherever any of them is expected. Methods that switch on kind send each code
 * to a different helper or inline computation, and every unlisted code goes to a fallback branch.
 * The other methods ignore kind and behave the same for every instance. Each kind must be used
 * with the interface whose branch handles it, since a wrong pairing reaches the fallback and its
 * casts.
 */
package unnamed

import android.content.Context
import android.databinding.tool.util.L
import androidx.arch.core.util.Function
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.calldorado.search.Search
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.vungle.ads.internal.util.FileUtility
import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream
import javax.tools.Diagnostic
import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.input.ObservableInputStream
import org.apache.commons.io.output.NullOutputStream
import org.apache.commons.io.output.ThresholdingOutputStream

/** Callback for several library interfaces; [kind] selects what each call does. */
class FunctionAdapter(@JvmField val kind: Int) : Function<Any?, Any?>, DoubleFunction, ComponentRegistrarProcessor,
        Transformer<Any?, Any?>, Continuation<Any?, Any?>, FileUtility.ObjectInputStreamProvider, IOConsumer<Any?>,
        LibraryVersionComponent.VersionExtractor<Any?>, SuccessContinuation<Any?, Any?>, Search.h78,
        OnCompleteListener<Any?>, L.Client, ShapeAppearanceModel.CornerSizeUnaryOperator,
        Deferred.DeferredHandler<Any?>, SnapPositionInLayout, IOFunction<Any?, Any?> {

    private fun discard(value: Any?) {}

    // Converts between linear and sRGB-encoded values
    override fun a(d: Double): Double {
        // Both curves work on the absolute value and restore the sign with copySign, so negative
        // input mirrors positive input. For example, kind 2 turns 0.5 into (0.9479 × 0.5 +
        // 0.0521)^2.4 ≈ 0.214, and −0.5 into about −0.214. Kind 1 turns 0.001, below its
        // threshold, into 0.001 / 0.0774 ≈ 0.0129. Every other kind returns d unchanged.
        when (kind) {
            1 -> {
                val d1 = if (d < 0.0) -d else d
                return Math.copySign(if (d1 >= 0.0031308049535603718)
                    (Math.pow(d1, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                else d1 / 0.07739938080495357, d)
            }
            2 -> {
                val d1 = if (d < 0.0) -d else d
                return Math.copySign(if (d1 >= 0.04045) Math.pow(0.9478672985781991 * d1 + 0.05213270142180095, 2.4)
                else 0.07739938080495357 * d1, d)
            }
            else -> return d
        }
    }

    override fun accept(o: Any?) {
        // Kind 17 ignores the value, and kind 23 only casts it, so anything other than an Observer
        // throws there. Unlisted kinds cast to ObservableInputStream.Observer and call its a.
        when (kind) {
            8 -> FileUtils.b(o as File)
            17 -> return
            18 -> {
                // Kind 18 always throws. The cast first rejects anything that is not a
                // ThresholdingOutputStream, and then an IllegalArgumentException reports
                // Int.MAX_VALUE with locale grouping, such as 2,147,483,647 in an English locale.
                o as ThresholdingOutputStream
                throw IllegalArgumentException(String.format("Cannot read more than %,d into a byte array",
                        Int.MAX_VALUE))
            }
            23 -> {
                o as ObservableInputStream.Observer
            }
            else -> (o as ObservableInputStream.Observer).a()
        }
    }

    /**
     * Ignores kind and hands every corner size to MaskableFrameLayout.a.
     */
    override fun apply(size: CornerSize): CornerSize {
        return MaskableFrameLayout.a(size)
    }

    override fun c(kind: Diagnostic.Kind, s: String) {
        L.c(kind, s)
    }

    override fun extract(o: Any?): String {
        // Every kind casts to Context first. Kinds 9, 10 and 11, and all other kinds, each call a
        // different FirebaseCommonRegistrar method.
        val context = o as Context
        return when (kind) {
            9 -> FirebaseCommonRegistrar.c(context)
            10 -> FirebaseCommonRegistrar.b(context)
            11 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    /**
     * This callback and onComplete below do nothing for any kind.
     */
    override fun handle(provider: Provider<Any?>) {}

    override fun onComplete(task: Task<Any?>) {}

    /**
     * Returns the registrar's own component list for every kind.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return FileUtility.a(stream)
    }

    override fun then(o: Any?): Task<Any?> {
        // Kind 13 takes a ConfigContainer. Kind 14 and every other kind take a FetchResponse but
        // call different FirebaseRemoteConfig methods.
        return when (kind) {
            13 -> FirebaseRemoteConfig.c(o as ConfigContainer)
            14 -> FirebaseRemoteConfig.e(o as ConfigFetchHandler.FetchResponse)
            else -> FirebaseRemoteConfig.f(o as ConfigFetchHandler.FetchResponse)
        }
    }

    override fun apply(o: Any?): Any? {
        // Unlisted kinds check that the input is a ThresholdingOutputStream, then return the
        // shared field NullOutputStream.b rather than anything derived from the input.
        return when (kind) {
            0 -> AppLovinNativeAdImpl.x(o as tl)
            4 -> DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)
            22 -> (o as MessagingClientEventExtension).toByteArray()
            else -> {
                o as ThresholdingOutputStream
                NullOutputStream.b
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 5 and every other kind pass the task to two different FcmBroadcastProcessor
        // methods.
        return when (kind) {
            5 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }
}
