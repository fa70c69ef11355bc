/*
 * Bundles unrelated callbacks behind one integer selector fixed at construction. Depending on
 * which interface method is invoked, the selector picks an extractor constructor, an ID3 frame
 * predicate, a factory product or a feature-enabled handler, while get() and the connection
 * factory ignore it. The feature handler a(enabled) does nothing when enabled is false. Otherwise
 * each branch sets static flags in another class, usually after loading settings from z.k. Most
 * branches skip the work when the crash-shield check on the class returns true, and pass any
 * Throwable to the shield handler instead of letting it propagate.
 */
package androidx.media3.extractor

import android.graphics.Bitmap
import android.os.Build

import androidx.camera.core.processing.i
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.test.core.app.ActivityScenario
import androidx.test.internal.events.client.TestEventClientArgs
import androidx.test.internal.events.client.TestEventClientConnectListener
import androidx.test.internal.events.client.TestEventServiceConnection
import androidx.test.internal.platform.ServiceLoaderWrapper
import androidx.test.internal.platform.util.TestOutputEmitter
import androidx.test.orchestrator.callback.OrchestratorV1Connection
import androidx.test.platform.io.FileTestStorage

import com.bumptech.glide.manager.l
import com.bumptech.glide.util.g
import com.facebook.appevents.iap.q
import com.facebook.appevents.integrity.d
import com.facebook.appevents.integrity.f
import com.facebook.appevents.integrity.h
import com.facebook.appevents.internal.j
import com.facebook.appevents.n
import com.facebook.appevents.o
import com.facebook.c0
import com.facebook.d0
import com.facebook.h0
import com.facebook.internal.l0
import com.facebook.internal.p
import com.facebook.internal.r
import com.facebook.internal.t
import com.facebook.internal.z
import com.facebook.u
import com.facebook.y

import java.lang.reflect.Constructor

import kotlin.ExceptionsKt

import org.json.JSONException

/**
 * Implements several callback interfaces; [a_2] selects the behaviour.
 */
class a(
    @JvmField val a_2 : Int
) : DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ServiceLoaderWrapper.Factory<Any>,
    TestEventClientArgs.ConnectionFactory, Id3Decoder.FramePredicate, g<Any>, p {
    
    /**
     * The selector is not consulted: the answer depends only on API level and device behaviour,
     * and a new probe runs on every call.
     */
    override fun get(): Any {
        // On API 34, reports whether copying a bitmap to a hardware config fails.
        return Build.VERSION.SDK_INT == 34 && run {
                // A 1x1 ALPHA_8 source keeps the probe cheap, and it is recycled before the copy
                // is examined, so it is freed on both outcomes.
                val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
                val bitmap2 = bitmap.copy(Bitmap.Config.HARDWARE, false)
                bitmap.recycle()
                // A null copy counts as failure and yields true; a successful copy is recycled and
                // yields false.
                if (bitmap2 == null) return@run true
                bitmap2.recycle()
                false
            }
    }
    
    /**
     * Selector 2 routes the frame ID bytes to the Id3Decoder predicate; every other value,
     * including codes meant for the other interfaces, falls through to the Mp3Extractor one.
     */
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return when (a_2) {
            2 -> Id3Decoder.a(version, id0, id1, id2, id3)
            else ->Mp3Extractor.b(version, id0, id1, id2, id3)
        }
    }
    
    /**
     * Selector 0 takes DefaultExtractorsFactory.b(); any other value, such as 1 or 11, takes c().
     */
    override fun getConstructor(): Constructor<*> {
        return when (a_2) {
            0 -> DefaultExtractorsFactory.b()
            else -> DefaultExtractorsFactory.c()
        }
    }
    
    /**
     * Codes 4, 5 and 6 pick their factories; every other code, such as 0 or 11, yields a new
     * FileTestStorage on each call.
     */
    override fun create(): Any {
        return when(a_2){
            4 -> ActivityScenario.d()
            5 -> ActivityScenario.a()
            6 -> TestOutputEmitter.a()
            else -> FileTestStorage()
        }
    }

    /**
     * Ignores the selector; each call builds a new OrchestratorV1Connection bound to the given
     * listener.
     */
    override fun create(listener: TestEventClientConnectListener): TestEventServiceConnection {
        return OrchestratorV1Connection(listener)
    }
    
    /**
     * Every branch is a no-op when enabled is false, so disabling a feature never clears a flag
     * set by an earlier call. Codes 11 to 28 have their own branches and every other code reaches
     * the else branch.
     */
    override fun a(enabled: Boolean){
        when(a_2){
            11 -> if(enabled){
                // Code 11 registers three handlers, built by n with arguments 3, 4 and 5, against
                // the crash, error and ANR report kinds, but only when h0.c() holds.
                if (h0.c()) {
                    t.a(n(3), r.CrashReport)
                    t.a(n(4), r.ErrorReport)
                    t.a(n(5), r.AnrReport)
                }
            }
            12 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.p::class.java)) {
                    try {
                        // The o callback is added to z.e before z.d() runs, so it is already in
                        // the list when that call executes.
                        val callback = o()
                        z.e.add(callback)
                        z.d()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.p::class.java)
                    }
                }
            }
            // Codes 13 to 15 each raise one static boolean in com.facebook.r and run nothing else.
            13 -> if(enabled) com.facebook.r.l = true
            14 -> if(enabled) com.facebook.r.m = true
            15 -> if(enabled) com.facebook.r.n = true
            16 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a::class.java)) {
                    try {
                        try {
                            // Work is submitted to the executor returned by r.c(). An Exception
                            // during submission is swallowed, so the feature stays off without any
                            // report.
                            com.facebook.r.c().execute(i(6))
                        } catch (e: java.lang.Exception) {
                            // ignored
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.aam.a::class.java)
                    }
                }
            }
            17 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.a::class.java)) {
                    try {
                        // Runs only while b is false. It loads settings, parses the
                        // restrictive-parameter field into a set and turns the feature on only
                        // when that set is non-empty.
                        if (!com.facebook.appevents.integrity.a.b) {
                            val instance = com.facebook.appevents.integrity.a.a_2
                            if (!com.facebook.internal.instrument.crashshield.a.b(instance)) {
                                try {
                                    val settings = z.k(com.facebook.r.b(), false)
                                    if (settings != null) {
                                        val restrictiveParams = settings.s
                                        val shielded = com.facebook.internal.instrument.crashshield.a.b(instance)
                                        var params: HashSet<String>? = null
                                        if (!shielded) {
                                            try {
                                                var parsed: HashSet<String>?
                                                try {
                                                    // A null result and a parse exception both become an
                                                    // empty set. For example, a settings field that
                                                    // fails to parse leaves c empty and b false.
                                                    parsed = l0.f(restrictiveParams)
                                                    if (parsed == null) {
                                                        parsed = HashSet()
                                                    }
                                                } catch (e: java.lang.Exception) {
                                                    parsed = HashSet()
                                                }
                                                params = parsed
                                            } catch (e: Throwable) {
                                                com.facebook.internal.instrument.crashshield.a.a(e, instance)
                                            }
                                        }
                                        // Assigned only when settings were found; with no
                                        // settings, c keeps whatever value it held before.
                                        com.facebook.appevents.integrity.a.c = params
                                    }
                                } catch (e: Throwable) {
                                    com.facebook.internal.instrument.crashshield.a.a(e, instance)
                                }
                            }
                            // Marks the feature on only when at least one parameter came through
                            // parsing.
                            com.facebook.appevents.integrity.a.b = !com.facebook.appevents.integrity.a.c.isEmpty()
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.integrity.a::class.java)
                    }
                }
            }
            18 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(q::class.java)) {
                    try {
                        // j.c() picks the path: false calls p.g(), while true sets q.e before
                        // q.d(), so q.d() already sees the flag set.
                        if (!j.c()) {
                            com.facebook.appevents.iap.p.g()
                        } else {
                            q.e.set(true)
                            q.d()
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, q::class.java)
                    }
                }
            }
            19 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.i::class.java)) {
                    try {
                        // Follows the same once-only pattern as code 17, but settings.r goes to
                        // the instance's own a(), which fills c and d.
                        if (!com.facebook.appevents.integrity.i.b) {
                            val instance = com.facebook.appevents.integrity.i.a_2
                            if (!com.facebook.internal.instrument.crashshield.a.b(instance)) {
                                try {
                                    val settings = z.k(com.facebook.r.b(), false)
                                    if (settings != null) {
                                        instance.a(settings.r)
                                    }
                                } catch (e: Throwable) {
                                    com.facebook.internal.instrument.crashshield.a.a(e, instance)
                                }
                            }
                            // Evaluates to true when either c or d is non-empty after the settings
                            // were applied.
                            com.facebook.appevents.integrity.i.b =
                                if (!com.facebook.appevents.integrity.i.c.isEmpty() || !com.facebook.appevents.integrity.i.d.isEmpty()) {
                                    true
                                } else {
                                    false
                                }
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.integrity.i::class.java)
                    }
                }
            }
            20 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(f::class.java)) {
                    try {
                        // b is set before a_2.a() runs, so the flag stays true even if that call
                        // throws.
                        f.b = true
                        f.a_2.a()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, f::class.java)
                    }
                }
            }
            21 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(d::class.java)) {
                    try {
                        val instance = d.a_2
                        if (!com.facebook.internal.instrument.crashshield.a.b(instance)) {
                            try {
                                // Copies settings.n into d.c. The flag turns on whenever c is
                                // non-null afterwards, which includes a value left by an earlier
                                // call when settings are missing now.
                                val settings = z.k(com.facebook.r.b(), false)
                                if (settings != null) {
                                    d.c = settings.n
                                }
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(e, instance)
                            }
                        }
                        if (d.c != null) {
                            d.b = true
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, d::class.java)
                    }
                }
            }
            22 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.b::class.java)) {
                    try {
                        val instance = com.facebook.appevents.integrity.b.a
                        if (!com.facebook.internal.instrument.crashshield.a.b(instance)) {
                            try {
                                val settings = z.k(com.facebook.r.b(), false)
                                if (settings != null) {
                                    // A null parse keeps the previous c, so a later run with an
                                    // unreadable field does not wipe an earlier set.
                                    val set = l0.f(settings.o)
                                    if (set != null) {
                                        com.facebook.appevents.integrity.b.c = set
                                    }
                                }
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(e, instance)
                            }
                        }
                        val values = com.facebook.appevents.integrity.b.c
                        // The flag is only ever raised here, never reset to false, and needs a
                        // non-null, non-empty set.
                        if (values != null && !values.isEmpty()) {
                            com.facebook.appevents.integrity.b.b = true
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.integrity.b::class.java)
                    }
                }
            }
            23 -> if (enabled && !com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.g::class.java)) {
                try {
                    com.facebook.appevents.integrity.g.a_2.a()
                    // Only a non-empty c turns b on; an empty c leaves b as it was.
                    if (!com.facebook.appevents.integrity.g.c.isEmpty()) {
                        com.facebook.appevents.integrity.g.b = true
                    }
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.integrity.g::class.java)
                }
            }
            24 -> if (enabled && !com.facebook.internal.instrument.crashshield.a.b(h::class.java)) {
                try {
                    h.a_2.a()
                    // Unlike code 23, b is assigned on every run: true when either c or d is
                    // non-empty, otherwise false.
                    if (h.c.isEmpty()) {
                        if (h.d.isEmpty()) {
                            h.b = false
                        } else {
                            h.b = true
                        }
                    } else {
                        h.b = true
                    }
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(e, h::class.java)
                }
            }
            25 -> if (enabled) {
                val behavior = d0.APP_EVENTS
                try {
                    val callback = u(1)
                    // Builds a GET request for the cloudbridge_settings path under the value from
                    // r.b(), with u(1) as its callback. It logs the request under APP_EVENTS and
                    // then calls d() on it.
                    val request = y(null, com.facebook.r.b() + "/cloudbridge_settings", null, c0.GET, callback)
                    l.D(
                        behavior,
                        "com.facebook.appevents.cloudbridge.c",
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )
                    request.d()
                } catch (e: JSONException) {
                    l.D(
                        behavior,
                        "com.facebook.appevents.cloudbridge.c",
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        ExceptionsKt.a(e)
                    )
                }
            }
            26 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.gps.ara.d::class.java)) {
                    try {
                        // Sets the enabled flag first, then stores the result of gps.a for the
                        // value from r.a() and builds the trigger endpoint string from r.q.
                        com.facebook.appevents.gps.ara.d.b = true
                        com.facebook.appevents.gps.ara.d.c = com.facebook.appevents.gps.a(com.facebook.r.a())
                        com.facebook.appevents.gps.ara.d.d = "https://www." + com.facebook.r.q +
                            "/privacy_sandbox/mobile/register/trigger"
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.gps.ara.d::class.java)
                    }
                }
            }
            27 -> if(enabled) {
                // Calls pa.b.a() directly, without the shield check that the neighbouring branches
                // use.
                com.facebook.appevents.gps.pa.b.a()
            }
            28 -> if(enabled) {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.gps.topics.b::class.java)) {
                    try {
                        // Only sets an atomic flag; nothing is loaded or fetched in this branch.
                        com.facebook.appevents.gps.topics.b.b.set(true)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.gps.topics.b::class.java)
                    }
                }
            }
            else -> if(enabled) {
                // Codes 0 to 10 and any code above 28 land here: b is set before a_2.b() runs, so
                // the flag stays true even if that call throws.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.restrictivedatafilter.b::class.java)) {
                    try {
                        com.facebook.appevents.restrictivedatafilter.b.b = true
                        com.facebook.appevents.restrictivedatafilter.b.a_2.b()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.restrictivedatafilter.b::class.java)
                    }
                }
            }
        }
    }
}
