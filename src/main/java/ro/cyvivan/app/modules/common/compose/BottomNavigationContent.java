/*
 * Draws the bottom navigation bar when showBottomNav is true and an activity is present; otherwise
 * it emits nothing. The activity's Kotlin class serves as the current route, alongside the shared
 * navigation item list and the elapsed time read from its long state holder. Two callbacks, one
 * for item selection and one for a filter press, are remembered keyed on the context and route
 * class. All of these go to BottomNavigationBarWithIds together with the badge flag and the
 * navigate callback.
 */
package ro.cyvivan.app.modules.common.compose;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.text.input.internal.selection.CardAndTabCallbacks;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ro.cyvivan.app.components.compose.navigation.AppNavigationItems;
import ro.cyvivan.app.components.compose.navigation.BottomNavItemWithId;
import ro.cyvivan.app.components.compose.navigation.BottomNavigationBarKt;
import ro.cyvivan.app.modules.candidate.jobList.filters.view.FilterViewCallback;

public final class BottomNavigationContent implements Function2 {
    public final boolean showBottomNav;
    public final ComponentActivity activity;
    public final MutableLongState elapsedTime;
    public final Context context;
    public final Boolean showBadge;
    public final Function1 onNavigate;

    public BottomNavigationContent(boolean showBottomNav, ComponentActivity activity, MutableLongState elapsedTime, Context context, Boolean showBadge, Function1 onNavigate) {
        this.showBottomNav = showBottomNav;
        this.activity = activity;
        this.elapsedTime = elapsedTime;
        this.context = context;
        this.showBadge = showBadge;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-634995958, $changed, -1,
                    "ro.cyvivan.app.modules.common.compose.BaseScreen.<anonymous>.<anonymous> (BaseScreen.kt:130)");
        }
        if (this.showBottomNav) {
            ComponentActivity componentActivity = this.activity;
            // A null activity leaves the slot empty even when showBottomNav is true, because the
            // route class comes from the activity.
            if (componentActivity != null) {
                KClass routeClass = Reflection.getOrCreateKotlinClass(componentActivity.getClass());
                List<BottomNavItemWithId> items = AppNavigationItems.INSTANCE.getItems();
                // Reading the long value during composition subscribes this lambda to the state,
                // so each change to elapsedTime recomposes the bar with the new value.
                long elapsedTime = this.elapsedTime.getLongValue();
                $composer.startReplaceGroup(-1633490746);

                Context context = this.context;
                // changedInstance compares by identity, so a new context or a different activity
                // class rebuilds the callback. The non-short-circuit or makes both checks run, so
                // each records its value in the slot table.
                boolean invalid$iv = $composer.changedInstance(context) | $composer.changedInstance(routeClass);
                Object it$iv = $composer.rememberedValue();
                if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                    it$iv = new CardAndTabCallbacks(9, context, routeClass);
                    $composer.updateRememberedValue(it$iv);
                }
                Function2 onItemSelected = (Function2) it$iv;
                $composer.endReplaceGroup();
                // This second group uses the same key as the first, but each group keeps its own
                // remembered value, so the two callbacks never overwrite each other.
                $composer.startReplaceGroup(-1633490746);

                boolean invalid$iv2 = $composer.changedInstance(context) | $composer.changedInstance(routeClass);
                Object it$iv2 = $composer.rememberedValue();
                if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
                    it$iv2 = new FilterViewCallback(14, context, routeClass);
                    $composer.updateRememberedValue(it$iv2);
                }
                Function1 onHighlightJobsFilterPressed = (Function1) it$iv2;
                $composer.endReplaceGroup();
                BottomNavigationBarKt.BottomNavigationBarWithIds(routeClass, onItemSelected, onHighlightJobsFilterPressed, items, elapsedTime, this.showBadge, this.onNavigate, $composer, 0, 0);
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
