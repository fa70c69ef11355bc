/*
 * Builds the composable body of a screen scaffold. It wraps the toolbar, bottom navigation,
 * snackbar host and content pieces into remembered composable lambdas and passes them to
 * BaseScreenScaffoldLayout. All inputs come in through the constructor and are copied into locals
 * on each composition, so the lambdas capture the current values. Each lambda's remember key
 * matches the key its inner lambda uses for its own trace event, for example 402014443 for the
 * toolbar and -634995958 for the bottom bar.
 */
package ro.cyvivan.app.modules.common.compose;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.ComposeContentLambda;

public final class BaseScreenScaffold implements Function2 {
    public final boolean showToolbar;
    public final String title;
    public final Function0 onBackClick;
    public final boolean showBottomBar;
    public final ComponentActivity activity;
    public final MutableLongState elapsedTime;
    public final Context context;
    public final Boolean showBadge;
    public final Function1 onNavigate;
    public final Function2 content;
    public final SnackbarHostState snackbarHostState;

    public BaseScreenScaffold(boolean showToolbar, String title, Function0 onBackClick, boolean showBottomBar, ComponentActivity activity, MutableLongState elapsedTime, Context context, Boolean showBadge, Function1 onNavigate, SnackbarHostState snackbarHostState, Function2 content) {
        this.showToolbar = showToolbar;
        this.title = title;
        this.onBackClick = onBackClick;
        this.showBottomBar = showBottomBar;
        this.activity = activity;
        this.elapsedTime = elapsedTime;
        this.context = context;
        this.showBadge = showBadge;
        this.onNavigate = onNavigate;
        this.snackbarHostState = snackbarHostState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // When the low two bits of $changed equal 2 and the composer is skipping, nothing this
        // body reads has changed. The whole body is then skipped and the previous output is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is guarded so the event and its label cost something only while a composition
        // trace is active. The matching end event sits at the bottom of invoke.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-53355217, $changed, -1,
                    "ro.cyvivan.app.modules.common.compose.BaseScreen.<anonymous> (BaseScreen.kt:108)");
        }
        String title = this.title;

        Function0 onBackClick = this.onBackClick;
        boolean showToolbar = this.showToolbar;
        // The fixed key lets later compositions find this remembered lambda again and update the
        // values it captured, instead of creating a new lambda each pass.
        Function2 topBar = ComposableLambdaKt.rememberComposableLambda(402014443, true, new BaseScreenToolbarContent(onBackClick, title, showToolbar), $composer, 54);
        Boolean showBadge = this.showBadge;
        Function1 onNavigate = this.onNavigate;

        boolean showBottomBar = this.showBottomBar;
        ComponentActivity activity = this.activity;

        MutableLongState elapsedTime = this.elapsedTime;

        Context context = this.context;
        // The bottom bar receives showBottomBar along with its other inputs and decides for itself
        // whether to draw anything.
        Function2 bottomBar = ComposableLambdaKt.rememberComposableLambda(-634995958, true, new BottomNavigationContent(showBottomBar, activity, elapsedTime, context, showBadge, onNavigate), $composer, 54);
        SnackbarHostState snackbarHostState = this.snackbarHostState;

        // The snackbar slot is built from snackbarHostState, so snackbars shown through that state
        // appear in this scaffold.
        // ComposeContentLambda's composable invoke() takes the composer, so the slot runs it.
        ComposeContentLambda snackbarContent = new ComposeContentLambda(snackbarHostState, 4);
        Function2 snackbarHost = ComposableLambdaKt.rememberComposableLambda(-1672006359, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    // The composer and change mask are passed straight through, so the snackbar
                    // content sees the same change bits this slot received.
                    snackbarContent.invoke(composer, changed);
                    return Unit.INSTANCE;
                }, $composer, 54);
        Function2 content = this.content;

        // The slots in Scaffold's order: top bar, bottom bar, snackbar host, then content.
        BaseScreenKt.BaseScreenScaffoldLayout(
                topBar,
                bottomBar,
                snackbarHost,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1617433472, true, new BaseScreenContent(
                        content
                ), $composer, 54),
                $composer,
                0
        );
        // Ends the trace section begun at the top of invoke when tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
