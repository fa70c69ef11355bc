/*
 * Runs one deferred task picked by kind, handing it owner, firstArg and secondArg cast to the
 * types that task takes. run() reads the three captured values and performs only the matching
 * branch before returning. Most branches pass the values to a function called on the owner's class
 * name. Kinds 12 to 16, 23, 27 and the final branch do their own work inline. Values of the wrong
 * type for their kind are not caught at construction; they fail with ClassCastException only when
 * run() is called.
 */
package androidx.camera.core.processing

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig

import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.e
import com.facebook.appevents.iap.f
import com.facebook.appevents.iap.g
import com.facebook.appevents.iap.i
import com.facebook.appevents.iap.k
import com.facebook.appevents.iap.l
import com.facebook.appevents.iap.m
import com.facebook.appevents.iap.s
import com.facebook.appevents.iap.t
import com.facebook.appevents.iap.u
import com.facebook.internal.instrument.crashshield.a
import com.facebook.login.e0
import com.facebook.login.r
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.stripe.hcaptcha.HCaptchaException

import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import livekit.org.webrtc.EglRenderer
import livekit.org.webrtc.VideoFileRenderer
import livekit.org.webrtc.VideoFrame

import retrofit2.m0

/** Runnable that forwards to one of several tasks, chosen by [kind], with up to three captured values. */
public class DispatchingRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 27 each pick one task, and any other value,
     * including a negative one, takes the final branch. That branch expects a Throwable in
     * secondArg.
     */
    public val kind: Int
    /**
     * Receiver for most tasks. Each branch casts it to a different type, so its runtime type has
     * to agree with kind or run() throws.
     */
    public val owner: Any?
    public val firstArg: Any?
    public val secondArg: Any?

    public constructor(billingClientWrapper: g?, productType: t?, completionHandler: Runnable?, kind: Int) {
        // Stores completionHandler in firstArg and productType in secondArg, the reverse of the
        // parameter order. This matches kinds 13 and 14, which read firstArg as the Runnable and
        // secondArg as t.
        this.kind = kind
        owner = billingClientWrapper
        secondArg = productType
        firstArg = completionHandler
    }

    /**
     * Each argument goes into the field of the same name unchecked. Any mismatch with kind shows
     * up only when run() is called.
     */
    constructor(owner: Any?, kind: Int, firstArg: Any?, secondArg: Any?) {
        this.kind = kind
        this.owner = owner
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Casts to generic types such as ListenableFuture<Any?> check only the raw class at runtime. A
     * wrong type argument passes here and fails later, inside the callee, if at all.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch returns right after its work, so one call to run() performs exactly one
        // task.
        when (kind) {
        0 -> {
            DefaultSurfaceProcessor.m(owner as DefaultSurfaceProcessor, firstArg as Runnable, secondArg as Runnable)
            return
        }
        1 -> {
            InternalImageProcessor.b(
                owner as InternalImageProcessor,
                firstArg as ImageProcessor.Request,
                secondArg as CallbackToFutureAdapter.Completer<Any?>,
            )
            return
        }
        2 -> {
            SurfaceProcessorNode.a(
                owner as SurfaceProcessorNode,
                firstArg as SurfaceEdge,
                secondArg as Map.Entry<Any?, Any?>,
            )
            return
        }
        3 -> {
            DualSurfaceProcessor.a(owner as DualSurfaceProcessor, firstArg as Runnable, secondArg as Runnable)
            return
        }
        4 -> {
            // Kind 4 expects the Executor first and the callback second, while kind 5 expects the
            // reverse. Swapping the argument order between them throws ClassCastException.
            AudioSource.b(owner as AudioSource, firstArg as Executor, secondArg as AudioSource.AudioSourceCallback)
            return
        }
        5 -> {
            BufferedAudioStream.e(
                owner as BufferedAudioStream,
                firstArg as AudioStream.AudioStreamCallback,
                secondArg as Executor,
            )
            return
        }
        6 -> {
            Util.c(owner as ListenableFuture<Any?>, firstArg as SettableFuture<Any?>, secondArg as AsyncFunction<Any?, Any?>)
            return
        }
        7 -> {
            // secondArg is passed uncast, so any value, including null, reaches Util.a.
            Util.a(owner as SettableFuture<Any?>, firstArg as Runnable, secondArg)
            return
        }
        8 -> {
            AudioRendererEventListener.EventDispatcher.h(
                owner as AudioRendererEventListener.EventDispatcher,
                firstArg as Format,
                secondArg as DecoderReuseEvaluation,
            )
            return
        }
        9 -> {
            DrmSessionEventListener.EventDispatcher.e(
                owner as DrmSessionEventListener.EventDispatcher,
                firstArg as DrmSessionEventListener,
                secondArg as Exception,
            )
            return
        }
        10 -> {
            BasePreloadManager.c(owner as BasePreloadManager<Any?>, firstArg as PreloadException, secondArg as MediaSource)
            return
        }
        11 -> {
            // Here owner is a WebViewStartUpConfig, not an instance of WebViewCompat. The callback
            // and Context follow it.
            WebViewCompat.b(
                owner as WebViewStartUpConfig,
                firstArg as WebViewCompat.WebViewStartUpCallback,
                secondArg as Context,
            )
            return
        }
        12 -> {
            // objectRef.element has to be set before run(). A null element throws
            // NullPointerException from !!, and the catch below passes that to a.a instead of
            // letting it escape run().
            val objectRef = owner as Ref.ObjectRef<g?>
            val billingClientVersion = firstArg as s
            val context = secondArg as Context
            // The whole step is skipped when a.b returns true for f's class. Any Throwable inside
            // is handed to a.a with that same class rather than rethrown.
            if (!a.b(f::class.java)) {
                try {
                    objectRef.element!!
                        .a(t.SUBS, e(billingClientVersion, context, 1))
                } catch (throwable: Throwable) {
                    a.a(throwable, f::class.java)
                }
            }
            return
        }
        13 -> {
            val billingClientWrapper = owner as l
            val listenerClass = billingClientWrapper.f
            val productType = secondArg as t
            val completionHandler = firstArg as Runnable
            // There are two guards with different keys: the outer one uses the class l and the
            // inner one uses the billingClientWrapper instance. A failure reading a_2 is therefore
            // recorded against the instance and does not stop the final u.k call.
            if (!a.b(l::class.java)) {
                try {
                    // Builds a dynamic proxy that implements listenerClass, defined through that
                    // class's own loader, with i as its InvocationHandler. The proxy is the last
                    // argument u.k receives.
                    val listenerProxy = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf<Class<*>>(listenerClass),
                        i(billingClientWrapper, productType, completionHandler),
                    )
                    val billingClientClass = billingClientWrapper.b
                    val queryMethod = billingClientWrapper.j
                    // billingClient stays null when the inner guard is true or reading a_2 throws.
                    // u.k is still called in that case, with null as the second argument.
                    var billingClient: Any? = null
                    if (!a.b(billingClientWrapper)) {
                        try {
                            billingClient = billingClientWrapper.a_2
                        } catch (throwable: Throwable) {
                            a.a(throwable, billingClientWrapper)
                        }
                    }
                    u.k(billingClientClass, billingClient, queryMethod, productType.a, listenerProxy)
                } catch (throwable: Throwable) {
                    a.a(throwable, l::class.java)
                }
            }
            return
        }
        14 -> {
            val billingClientWrapper = owner as m
            val listenerClass = billingClientWrapper.o
            val productType = secondArg as t
            val completionHandler = firstArg as Runnable
            if (!a.b(m::class.java)) {
                try {
                    // Unlike kind 13, productType and completionHandler reach k packed into an
                    // Object array: index 0 holds productType and index 1 holds completionHandler.
                    val listenerProxy = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf<Class<*>>(listenerClass),
                        k(
                            billingClientWrapper,
                            arrayOf<Any>(
                                productType,
                                completionHandler,
                            ),
                        ),
                    )
                    val billingClientClass = billingClientWrapper.b
                    val queryMethod = billingClientWrapper.q
                    var queryParams: Any? = null
                    val billingClient: Any?
                    if (!a.b(billingClientWrapper)) {
                        // The expression-form try gives billingClient a definite value on every
                        // path. It is a_2 on success, or null after a failure or when the guard is
                        // true.
                        billingClient = try {
                            billingClientWrapper.a_2
                        } catch (throwable: Throwable) {
                            a.a(throwable, billingClientWrapper)
                            null
                        }
                    } else {
                        billingClient = null
                    }
                    val paramsClass = billingClientWrapper.k
                    if (!a.b(billingClientWrapper)) {
                        try {
                            // Three nested u.k calls build queryParams, innermost first. The
                            // result of u.k(i, null, r) goes with t_2 and productType.a into u.k
                            // on paramsClass. That result goes with s into the outermost u.k. If
                            // any of them throws, queryParams stays null and the call below still
                            // runs.
                            queryParams = u.k(
                                paramsClass,
                                u.k(
                                    paramsClass,
                                    u.k(billingClientWrapper.i, null, billingClientWrapper.r),
                                    billingClientWrapper.t_2,
                                    productType.a,
                                ),
                                billingClientWrapper.s,
                            )
                        } catch (throwable: Throwable) {
                            a.a(throwable, billingClientWrapper)
                        }
                    }
                    u.k(billingClientClass, billingClient, queryMethod, queryParams, listenerProxy)
                } catch (throwable: Throwable) {
                    a.a(throwable, m::class.java)
                }
            }
            return
        }
        15 -> {
            val handler = owner as com.facebook.login.c
            val request = firstArg as r
            val values = secondArg as Bundle
            // n is called after i succeeds, with the values and a null third argument. If i, or
            // that first n call, throws a FacebookException, n is called again with a null Bundle
            // and the exception.
            try {
                handler.i(request, values)
                handler.n(request, values, null)
                return
            } catch (facebookException: FacebookException) {
                handler.n(request, null as Bundle?, facebookException)
                return
            }
        }
        16 -> {
            val handler = owner as e0
            val request = firstArg as r
            val extras = secondArg as Bundle
            // The narrower FacebookServiceException catch comes first. It yields n with the code,
            // message and error text taken from the exception's request error. Any other
            // FacebookException yields n with only its message and null in both string slots.
            try {
                handler.i(request, extras)
                handler.o(request, extras)
                return
            } catch (facebookServiceException: FacebookServiceException) {
                val requestError = facebookServiceException.b
                handler.n(
                    request,
                    requestError.d,
                    requestError.a(),
                    requestError.b.toString(),
                )
                return
            } catch (facebookException: FacebookException) {
                handler.n(request, null as String?, facebookException.message, null as String?)
                return
            }
        }
        17 -> {
            CrashlyticsCore.i(
                owner as CrashlyticsCore,
                firstArg as Throwable,
                secondArg as Map<String, String>,
            )
            return
        }
        18 -> {
            SessionManager.a(owner as SessionManager, firstArg as Context, secondArg as PerfSession)
            return
        }
        19 -> {
            // Kinds 19, 20 and 21 all pass a TransportManager and an ApplicationProcessState. They
            // differ only in the metric type: f takes a gauge, c a trace and d a network request.
            TransportManager.f(
                owner as TransportManager,
                firstArg as GaugeMetric,
                secondArg as ApplicationProcessState,
            )
            return
        }
        20 -> {
            TransportManager.c(
                owner as TransportManager,
                firstArg as TraceMetric,
                secondArg as ApplicationProcessState,
            )
            return
        }
        21 -> {
            TransportManager.d(
                owner as TransportManager,
                firstArg as NetworkRequestMetric,
                secondArg as ApplicationProcessState,
            )
            return
        }
        22 -> {
            // owner here is a BiConsumer rather than a ConfigGetParameterHandler. The String and
            // ConfigContainer are forwarded to ConfigGetParameterHandler.a together with it.
            ConfigGetParameterHandler.a(
                owner as BiConsumer<String, ConfigContainer>,
                firstArg as String,
                secondArg as ConfigContainer,
            )
            return
        }
        23 -> {
            val webViewHelper = owner as com.stripe.hcaptcha.webview.h
            val client = firstArg as com.stripe.hcaptcha.webview.g
            val uri = secondArg as Uri
            // Both JavaScript interfaces are removed from webViewHelper.c before the callback is
            // invoked. The error then carries INSECURE_HTTP_REQUEST_ERROR and a message that names
            // the requested uri.
            webViewHelper.c.removeJavascriptInterface("JSInterface")
            webViewHelper.c.removeJavascriptInterface("JSDI")
            client.b.c.invoke(
                HCaptchaException(
                    com.stripe.hcaptcha.g.INSECURE_HTTP_REQUEST_ERROR,
                    "Insecure resource $uri requested",
                ),
            )
            return
        }
        24 -> {
            // Kinds 24 and 25 both pass an EglRenderer and a CountDownLatch. They differ in the
            // listener type and the function called: f takes a FrameListener, b a RenderListener.
            EglRenderer.f(
                owner as EglRenderer,
                firstArg as CountDownLatch,
                secondArg as EglRenderer.FrameListener,
            )
            return
        }
        25 -> {
            EglRenderer.b(
                owner as EglRenderer,
                firstArg as CountDownLatch,
                secondArg as EglRenderer.RenderListener,
            )
            return
        }
        26 -> {
            // Kind 26 takes the I420 buffer first and the VideoFrame second. Reversing them fails
            // the casts.
            VideoFileRenderer.c(
                owner as VideoFileRenderer,
                firstArg as VideoFrame.I420Buffer,
                secondArg as VideoFrame,
            )
            return
        }
        27 -> {
            val callHolder = owner as kotlinx.serialization.internal.ResponseHandler
            val callback = firstArg as retrofit2.g
            val response = secondArg as m0
            // Inside with(callHolder), c_2 resolves to callHolder's member and is cast to
            // retrofit2.m. A value of any other type throws here before the callback is reached.
            with(callHolder) {
                val call: retrofit2.m = c_2 as retrofit2.m
                // When call.b.h() returns true, the callback receives an IOException with message
                // "Canceled" through f instead of the response through g. Only one of f and g is
                // called.
                if (call.b.h()) {
                    callback.f(call, IOException("Canceled"))
                } else {
                    callback.g(call, response)
                }
            }
            return
        }
        else -> {
            // Handles kind 27's counterpart and every kind outside 0 to 27. secondArg has to be a
            // Throwable, which is passed to callback.f with the call taken from c_2.
            val callHolder = owner as kotlinx.serialization.internal.ResponseHandler
            val callback = firstArg as retrofit2.g
            val failure = secondArg as Throwable
            with(callHolder) {
                callback.f(c_2 as retrofit2.m, failure)
            }
            return
        }
        }
    }
}
