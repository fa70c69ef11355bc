/*
 * Packs two unrelated lambda bodies into one Function1, and field a, fixed by whichever
 * constructor runs, picks the body in invoke. With a at 0, invoke casts the stored fields back to
 * a map, a ComposeNavigator and two functions and passes them, with b, i_2, c and the
 * AnimatedContentTransitionScope argument, to NavHostKt.d. With a at 1, invoke turns its argument
 * into a string, writes it and a Place into shared state, clears one state, flips two flags and
 * sends PlaceSelected through b. Fields are typed loosely, so each must hold what its constructor
 * stored for the casts in invoke to succeed.
 */
package androidx.navigation.compose

import android.content.Context
import android.text.style.StyleSpan
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen.boldSpan

class LocationChipPicked : Function1<Any?, Any?> {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke sends every value other than 0
     * to the second body.
     */
    @JvmField val a: Int
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val b: Function1<Any?, Any?>
    @JvmField val c: MutableState<Any?>
    @JvmField val f: Any?
    @JvmField val g: Any?
    @JvmField val i_2: State<Any?>

    // for <init>:(Landroidx/collection/MutableObjectFloatMap;Landroidx/navigation/compose/ComposeNavigator;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;)V
    constructor(
        d: MutableObjectFloatMap<*>,
        e: ComposeNavigator,
        b: Function1<Any?, Any?>,
        f: Function1<Any?, Any?>,
        g: Function1<Any?, Any?>,
        i_2: State<Any?>,
        c: MutableState<Any?>
    ) {
        this.a = 0
        this.d = d
        this.e = e
        this.b = b
        this.f = f
        this.g = g
        this.i_2 = i_2
        this.c = c
    }

    // for <init>:(Landroid/content/Context;Lkotlinx/coroutines/flow/MutableStateFlow;Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V
    constructor(
        d: Context,
        e: MutableStateFlow<Any?>,
        b: Function1<Any?, Any?>,
        c: MutableState<Any?>,
        f: MutableState<Any?>,
        g: MutableState<Any?>,
        i_2: MutableState<Any?>
    ) {
        this.a = 1
        this.d = d
        this.e = e
        this.b = b
        this.c = c
        this.f = f
        this.g = g
        this.i_2 = i_2
    }

    // Runs the lambda body selected by [a].
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? { // kotlin.jvm.functions.Function1
        return when (a) {
            0 -> {
                val map = d as MutableObjectFloatMap<*>
                val navigator = e as ComposeNavigator
                val function1 = f as Function1<Any?, Any?>
                val function2 = g as Function1<Any?, Any?>
                val it = obj as AnimatedContentTransitionScope<*>
                NavHostKt.d(map, navigator, b, function1, function2, i_2, c, it)
            }
            else -> {
                val context = d as Context
                val flow = e as MutableStateFlow<Any?>
                val state = f as MutableState<Any?>
                val state1 = g as MutableState<Any?>
                val state2 = i_2 as MutableState<Any?>
                // obj must be an Int string resource id; anything else fails the cast with
                // ClassCastException, and an unknown id makes getString throw.
                val it3 = context.getString(obj as Int)
                flow.value = it3
                val place = Place(it3)
                val styleSpan: StyleSpan = boldSpan
                // c is written before PlaceSelected reads it back, so the action carries this
                // Place; swapping the order would send the previous value.
                c.value = place
                state.value = emptyList<Any?>()
                state1.value = true
                state2.value = false
                val placeSelectedAction = PlaceSelected(c.value as Place)
                b.invoke(placeSelectedAction)
                Unit
            }
        }
    }
}
