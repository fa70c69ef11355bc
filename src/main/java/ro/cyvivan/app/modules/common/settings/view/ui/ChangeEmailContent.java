/*
 * Builds the Compose content of ChangeEmailActivity. It collects the view model's UI state flow as
 * Compose state, starts a one-time effect tied to the activity and that state, and renders the
 * change-email screen. The screen receives the entry-mode flag, the current state, an intent
 * handler bound to the view model and a no-argument activity callback. Each callback is cached
 * with remembered values, so recompositions reuse the same instances until their keys change. The
 * view model is read from the activity's lazy at each use.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import ro.cyvivan.app.modules.common.device.helper.ActivityCallback;
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangeEmailUiState;
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel;

public final class ChangeEmailContent implements Function2 {
    public final /* synthetic */ ChangeEmailActivity activity;

    public ChangeEmailContent(ChangeEmailActivity changeEmailActivity) {
        this.activity = changeEmailActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        final ChangeEmailActivity changeEmailActivity = this.activity;
        Lazy viewModelLazy = changeEmailActivity.viewModel;
        // The body runs unless the low two changed bits equal 2 and the composer allows skipping.
        // For example, $changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end,
        // while $changed 1 gives 1 and always recomposes.
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1691143722, $changed, -1, "ro.cyvivan.app.modules.common.settings.view.ui.ChangeEmailActivity.onCreate.<anonymous> (ChangeEmailActivity.kt:31)");
            }
            int stability = ChangeEmailActivity.STABILITY_PARAMETERS;
            // The nulls and the trailing mask leave the lifecycle owner, minimum active state and
            // coroutine context at their library defaults.
            State state = FlowExtKt.collectAsStateWithLifecycle(((ChangeEmailViewModel) viewModelLazy.getValue()).getUiState(),
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(-1633490746);
            // The non-short-circuit | makes both checks run on every pass, so each keeps its own
            // slot. With ||, a change in the activity would skip the state check and shift the
            // slots that follow.
            boolean changed = composer.changedInstance(changeEmailActivity) | composer.changed(state);
            Object effectValue = composer.rememberedValue();
            if (changed || effectValue == Composer.Companion.getEmpty()) {
                effectValue = new ChangeEmailEffect(changeEmailActivity, state);
                composer.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composer.endReplaceGroup();
            // Because it is keyed on Unit, the effect launches once when this content enters the
            // composition and is not restarted by recomposition, even when a new lambda is
            // remembered.
            EffectsKt.LaunchedEffect(unit, effect, composer, 6);
            boolean hasEntryMode = changeEmailActivity.entryMode != 0;
            ChangeEmailUiState uiState = (ChangeEmailUiState) state.getValue();
            ChangeEmailViewModel viewModel = (ChangeEmailViewModel) viewModelLazy.getValue();
            composer.startReplaceGroup(5004770);
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object intentValue = composer.rememberedValue();
            if (viewModelChanged || intentValue == Composer.Companion.getEmpty()) {
                // Wraps the view model's processIntent as a one-argument function reference,
                // rebuilt only when the view model instance changes.
                intentValue = new ProcessIntentReference(1, viewModel, ChangeEmailViewModel.class, "processIntent",
                        "processIntent(Lro/cyvivan/app/modules/common/settings/actions/changeEmail/ChangeEmailIntent;)V",
                        0, 0);
                composer.updateRememberedValue(intentValue);
            }
            KFunction intentReference = (KFunction) intentValue;
            composer.endReplaceGroup();
            Function1 onIntent = (Function1) intentReference;
            composer.startReplaceGroup(5004770);
            boolean activityChanged = composer.changedInstance(changeEmailActivity);
            Object backValue = composer.rememberedValue();
            if (activityChanged || backValue == Composer.Companion.getEmpty()) {
                backValue = new ActivityCallback(changeEmailActivity, 6);
                composer.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composer.endReplaceGroup();
            // All four arguments are read fresh on each recomposition, but the two callbacks keep
            // their identity between passes.
            com.android.billingclient.ktx.ChangeEmailScreen.Content(hasEntryMode, uiState, onIntent, onBack, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
