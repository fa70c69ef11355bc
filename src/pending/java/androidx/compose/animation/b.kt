/*
 * Top-level helpers, compiled into a JVM class named b, that each fold a few repeated steps into
 * one call. The steps are combining hashes as (hash + h) * m, writing named inspector values,
 * building strings, measuring a child into a placeable list, and setting layout-node properties or
 * closing composer nodes after a composable block. None keeps state, so any ordering comes from
 * the caller.
 */
@file:JvmName("b")

package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

/**
 * Folds the hash of Dp(v) into the running hash h: with h = 0 and m = 31 the result is
 * Dp(v).hashCode() * 31. Int arithmetic wraps on overflow instead of failing.
 */
fun A(v: Float, h: Int, m: Int) = (Dp(v).hashCode() + h) * m
fun B(v: Long, h: Int, m: Int) = (v.hashCode() + h) * m
/**
 * Stores v under name as a Dp, so the inspector shows it with its unit. It then returns
 * info.properties, not seq, for the caller's next step.
 */
fun C(v: Float, seq: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence { seq.set(name, Dp(v)); return info.properties }
inline fun D(composer: Composer, k: Int, block: (Composer, Int) -> Unit): Boolean { block(composer, k); return isTraceInProgress() }
/**
 * The offset is scaled by density along with v: v = 2, scale = 3, offset = 1 and density = 2.5
 * give (6 + 1) * 2.5 = 17.5.
 */
fun a(v: Float, scale: Float, offset: Float, density: Float) = (v * scale + offset) * density
fun b(v: Float, h: Int, m: Int) = (v.hashCode() + h) * m
fun c(v: Int, h: Int, m: Int) = (v.hashCode() + h) * m
/**
 * Unlike b and c, this function and e and f take h and m first, with the hashed value last.
 */
fun d(h: Int, m: Int, v: TextStyle) = (v.hashCode() + h) * m
fun e(h: Int, m: Int, v: String) = (v.hashCode() + h) * m
/**
 * Boolean.hashCode is 1231 for true and 1237 for false, so f(0, 31, true) = 1231 * 31 = 38161.
 */
fun f(h: Int, m: Int, v: Boolean) = (v.hashCode() + h) * m
fun g(v: Long, h: Int, m: Int) = (Color(v.toULong()).hashCode() + h) * m
/**
 * Measures under the packed constraints and appends the result to the end of placeables, so their
 * order follows call order. It returns idx + step as the caller's next index.
 */
fun h(measurable: Measurable, constraints: Long, placeables: ArrayList<Placeable>, idx: Int, step: Int) = run { placeables.add(measurable.measure(Constraints(constraints))); idx + step }
inline fun i(composer: Composer): FocusRequester { val requester = FocusRequester(); composer.updateRememberedValue(requester); return requester }
fun j(v: Float, seq: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence { seq.set(name, v); return info.properties }
fun k(v: Boolean, seq: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence { seq.set(name, v); return info.properties }
/**
 * Applies modifier to the node through the SetModifier setter, then returns default unchanged; the
 * nullable return type never yields null here.
 */
fun l(compositionCompanion: ComposeUiNode.Companion, composer: Composer, modifier: Modifier, default: Int): Int? = run { Updater<ComposeUiNode>(composer).set(modifier, compositionCompanion.SetModifier); default }
inline fun n(clazz: Class<*>, base: String) = StringBuilder(base).append(clazz).toString()

// Rethrows the exception held by a failed boxed Result before handing out a new list.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun q(result: Any?): ArrayList<Any?> = run { if (result is Result.Failure) throw result.exception; ArrayList<Any?>() }

inline fun m(prefix: Int, suffix: Int, sep1: String, sep2: String) = StringBuilder(sep1).append(prefix).append(sep2).append(suffix).toString()
/**
 * Ends the node before the replace group that encloses it; swapping the two calls would close them
 * out of order.
 */
inline fun u(composer: Composer, k: Int, block: (Composer, Int) -> Unit) { block(composer, k); composer.endNode(); composer.endReplaceGroup() }
@JvmName("v") fun v(drawContext: DrawContext, size: Size) { drawContext.canvas.restore(); drawContext.size = size }
fun w(builder: StringBuilder, sep: String, dp: Float) { builder.append(Dp(dp).toString()); builder.append(sep) }
inline fun x(builder: StringBuilder, b1: Boolean, sep: String, b2: Boolean, suffix: String) { builder.append(b1); builder.append(sep); builder.append(b2); builder.append(suffix) }
/**
 * Sets the measure policy through composer and the resolved locals through composer2. It then
 * returns the SetCompositeKeyHash setter without applying it, leaving that step to the caller.
 */
inline fun r(compositionCompanion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, resolvedCompositionLocals: CompositionLocalMap) = run { Updater<ComposeUiNode>(composer).set(measurePolicy, compositionCompanion.SetMeasurePolicy); Updater<ComposeUiNode>(composer2).set(resolvedCompositionLocals, compositionCompanion.SetResolvedCompositionLocals); compositionCompanion.SetCompositeKeyHash }
inline fun s(type: Class<*>, name: String, sig: String, flags: Int): KProperty1<*, *> = Reflection.property1(PropertyReference1Impl(type, name, sig, flags))
inline fun o(obj: Any?, prefix: String, suffix: String) = StringBuilder(prefix).append(obj).append(suffix).toString()
fun t(colorValue: Long, sep: String, builder: StringBuilder) { builder.append(Color(colorValue.toULong()).toString()); builder.append(sep) }
fun p(sb: StringBuilder, obj: Any?, ch: Char) = run { sb.append(obj); sb.append(ch); sb.toString() }
fun y(k: Int, content: (ColumnScopeInstance, Composer, Int) -> Unit, scope: ColumnScopeInstance, composer: Composer) = run { content(scope, composer, k); composer.endNode(); isTraceInProgress() }
/**
 * Works like u but leaves the replace group open, and reports whether a trace is in progress after
 * the node is closed.
 */
inline fun z(composer: Composer, k: Int, block: (Composer, Int) -> Unit) = run { block(composer, k); composer.endNode(); isTraceInProgress() }
