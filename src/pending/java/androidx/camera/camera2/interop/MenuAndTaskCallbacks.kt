/*
 * Routes callbacks from several library interfaces to static helpers, carrying the two captured
 * values c and b into each call. One instance is handed to whichever interface the caller needs.
 * In then, onOptionMatched, the single-argument invoke and execute, the integer kind picks the
 * branch; attachCompleter, the two-argument invoke, a, c and b ignore it. Every branch casts c and
 * b to the exact types its target needs, so a kind paired with values of other types fails with
 * ClassCastException only when the callback fires, not at construction.
 */
package androidx.camera.camera2.interop

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.camera.core.impl.Config
import androidx.camera.extensions.internal.RequestOptionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.h
import com.facebook.appevents.internal.k
import com.facebook.appevents.z
import com.facebook.h0
import com.facebook.internal.w
import com.facebook.r
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.io.File
import java.util.Date
import kotlinx.coroutines.Deferred
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.common.billing.helper.BillingManager
import ro.cyvivan.app.modules.company.cvView.adapter.CommentListAdapter
import ro.cyvivan.app.modules.company.cvView.adapter.viewholder.CommentViewHolder

/**
 * Shared callback holder; [kind] selects the target for the interfaces that have
 * several implementations, [c] and [b] are the captured values.
 */
class MenuAndTaskCallbacks(
    @JvmField val kind: Int,
    @JvmField val c: Any?,
    @JvmField val b: Any?,
) : Config.OptionMatcher, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>, k, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>, PopupMenu.OnMenuItemClickListener {
    // onMenuItemClick (a comment's edit and delete, CommentViewHolder's menu) is in src/main
    // (MenuAndTaskCallbacks.kt there).

    override fun then(task: Task<Any?>): Any? {
        // Kinds 19 and 20 both go to ConfigFetchHandler and differ only in what b holds, a Date or
        // a HashMap. The helper's return value becomes the continuation's result.
        when (kind) {
            19 -> {
                return ConfigFetchHandler.c(c as ConfigFetchHandler, b as Date, task)
            }
            20 -> {
                return ConfigFetchHandler.d(c as ConfigFetchHandler, b as HashMap<*, *>, task)
            }
            else -> {
                // This else branch catches every other kind, not one specific value: kind 0 or 21
                // both land here, so a wrong kind surfaces as a cast failure on c. Here b is
                // itself a Task, passed alongside the task that just completed.
                return ConfigRealtimeHttpClient.a(c as ConfigRealtimeHttpClient, b as Task<*>, task)
            }
        }
    }

    /**
     * Ignores kind; c must always be a Deferred.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // b is passed through without a cast, so it may be null or any type, and whatever the
        // helper returns is handed back to CallbackToFutureAdapter as the resolver's result.
        return CoroutineAdapterKt.a(c as Deferred<*>, b, completer)
    }

    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        // Kind 0 targets CaptureRequestOptions.Builder and every other kind targets
        // RequestOptionConfig.Builder. In both branches b is the Config being searched and option
        // is the match just found, and the helper's Boolean is returned unchanged to the matcher's
        // caller.
        when (kind) {
            0 -> {
                return CaptureRequestOptions.Builder.a(c as CaptureRequestOptions.Builder, b as Config, option)
            }
            else -> {
                return RequestOptionConfig.Builder.a(c as RequestOptionConfig.Builder, b as Config, option)
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Kinds 2 to 11, except 5, each map b to one media3 type, for example kind 4 to
        // Player.Commands. Kind 5 and any other unlisted value fall to the else branch and treat b
        // as a CueGroup. In every branch c is the EventTime captured with the event, and listener
        // is the AnalyticsListener currently being notified.
        when (kind) {
            2 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.I((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.PlaybackParameters), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            3 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.a((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.TrackSelectionParameters), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            4 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.d0((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.Player.Commands), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            6 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.h((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.AudioAttributes), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            7 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.E((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.Metadata), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            8 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.v((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.Tracks), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            9 -> {
                // Kind 9 and the else branch both carry cues, but in different shapes: here b is a
                // plain List of Cue, there a CueGroup. Giving a list to the else branch, or a
                // group to kind 9, throws at the cast.
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.M((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as List<androidx.media3.common.text.Cue>), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            10 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.w((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.DeviceInfo), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            11 -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.o((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.VideoSize), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
            else -> {
                androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.l0((c as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime), (b as androidx.media3.common.text.CueGroup), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener))
            }
        }
    }

    override fun execute(): Any? {
        // Kind 17 treats b as an Iterable and any other kind treats it as a HashMap. The helper's
        // result is returned as the critical section's result.
        when (kind) {
            17 -> {
                return Uploader.e(c as Uploader, b as Iterable<*>)
            }
            else -> {
                return Uploader.h(c as Uploader, b as HashMap<*, *>)
            }
        }
    }

    /**
     * The model is stored into g and the file into f before h runs, so h already sees both fields
     * set. If h is null, the values are only stored.
     */
    override fun a(file: File) {
        val slave = c as com.facebook.appevents.ml.e
        val model = b as com.facebook.appevents.ml.b
        slave.g = model
        slave.f = file
        // h is read once into a local, so the null check and the run use the same value even if
        // the field changes in between.
        val onReady: Runnable? = slave.h
        if (onReady != null) {
            onReady.run()
        }
    }

    /**
     * Ignores kind; c must be the collector and b the player.
     */
    override fun invoke(
        listener: Any?,
        flags: FlagSet?
    ) {
        // flags is forwarded as received and may be null, since the parameter is nullable.
        androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.A((c as androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector), (b as androidx.media3.common.Player), (listener as androidx.media3.exoplayer.analytics.AnalyticsListener), flags)
    }

    fun c() {
        var activitiesManager: w? = c as w?
        if (com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.d::class.java)) {
            return
        }
        try {
            var appId: String = b as String
            var codelessEnabled = false
            // A null c makes autoSetup false, which skips the setup below.
            var autoSetup: Boolean = activitiesManager?.g ?: false
            if (!com.facebook.internal.instrument.crashshield.a.b(h0::class.java)) {
                try {
                    h0.a_2.e()
                    codelessEnabled = h0.g.a()
                } catch (error: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(error, h0::class.java)
                }
            }
            // Setup starts only when both the g field of c and the value read from h0.g are true.
            // If the h0 block was skipped or threw, codelessEnabled stays false, so setup does not
            // start.
            if (autoSetup && codelessEnabled) {
                val codeless = com.facebook.appevents.codeless.d.a_2
                if (com.facebook.internal.instrument.crashshield.a.b(codeless)) {
                    return
                }
                try {
                    // start codeless setup only once
                    if (!com.facebook.appevents.codeless.d.h) {
                        // The flag is set before execute is called. If execute throws, the error
                        // is caught but the flag stays true, so later calls will not try again.
                        com.facebook.appevents.codeless.d.h = true
                        r.c().execute(z(appId, 0x01))
                    }
                } catch (error: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(error, codeless)
                }
            }
        } catch (error: Throwable) {
            com.facebook.internal.instrument.crashshield.a.a(error, com.facebook.appevents.codeless.d::class.java)
        }
    }

    fun b(billingResult: h, token: String) {
        // c must be the BillingManager and b the Purchase being consumed.
        val billingManager = c as BillingManager
        val purchase = b as Purchase
        TimberLog.d(arrayOfNulls<Any>(0))
        // 0 is the billing OK response code
        if (billingResult.a_2 == 0) {
            // tryEmit does not suspend, so this billing callback never waits on collectors. A
            // non-zero response code emits nothing.
            billingManager.consumedPurchases.tryEmit(purchase)
        }
    }
}
