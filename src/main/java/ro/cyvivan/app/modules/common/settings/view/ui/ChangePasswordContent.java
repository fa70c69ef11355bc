/*
 * Builds the Compose content of ChangePasswordActivity. It collects the view model's uiState flow,
 * launches a one-time effect and renders the change-password screen. The screen receives the
 * entry-mode flag, the current state, the view model's processIntent as its intent handler, and a
 * back callback that calls the activity's handleBackPress. Callbacks are kept in remembered slots,
 * so recompositions reuse them until the activity or view model instance changes.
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

import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangePasswordUiState;
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel;

public final class ChangePasswordContent implements Function2 {
    public final /* synthetic */ ChangePasswordActivity activity;

    public ChangePasswordContent(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        final ChangePasswordActivity changePasswordActivity = this.activity;
        Lazy viewModelLazy = changePasswordActivity.viewModel;
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 2 or 6 with skipping true goes to skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2131055158, changed, -1, "ro.cyvivan.app.modules.common.settings.view.ui.ChangePasswordActivity.onCreate.<anonymous> (ChangePasswordActivity.kt:50)");
            }
            int stability = ChangePasswordActivity.STABILITY_PARAMETERS;
            // The state flow is read as a field here, and the nulls plus mask 7 keep the default
            // lifecycle owner, minimum active state and context.
            State state = FlowExtKt.collectAsStateWithLifecycle(((ChangePasswordViewModel) viewModelLazy.getValue()).uiState,
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(5004770);
            boolean activityChanged = composer.changedInstance(changePasswordActivity);
            Object effectValue = composer.rememberedValue();
            // Unlike the change-email content, this effect is keyed only on the activity, so a new
            // state object does not rebuild the lambda.
            if (activityChanged || effectValue == Composer.Companion.getEmpty()) {
                effectValue = new ChangePasswordEffect(changePasswordActivity, null, 0);
                composer.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composer.endReplaceGroup();
            // Keyed on Unit, the effect starts once per entry into the composition and survives
            // recomposition.
            EffectsKt.LaunchedEffect(unit, effect, composer, 6);
            boolean hasEntryMode = changePasswordActivity.entryMode != 0;
            ChangePasswordUiState uiState = (ChangePasswordUiState) state.getValue();
            ChangePasswordViewModel viewModel = (ChangePasswordViewModel) viewModelLazy.getValue();
            composer.startReplaceGroup(5004770);
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object intentValue = composer.rememberedValue();
            if (viewModelChanged || intentValue == Composer.Companion.getEmpty()) {
                // The function reference forwards each screen intent to the view model's
                // processIntent and is recreated only for a new view model instance.
                intentValue = new ProcessIntentReference(1, viewModel, ChangePasswordViewModel.class, "processIntent",
                        "processIntent(Lro/cyvivan/app/modules/common/settings/actions/changePassword/ChangePasswordIntent;)V",
                        0, 1);
                composer.updateRememberedValue(intentValue);
            }
            KFunction intentReference = (KFunction) intentValue;
            composer.endReplaceGroup();
            Function1 onIntent = (Function1) intentReference;
            composer.startReplaceGroup(5004770);
            boolean activityChangedForBack = composer.changedInstance(changePasswordActivity);
            Object backValue = composer.rememberedValue();
            if (activityChangedForBack || backValue == Composer.Companion.getEmpty()) {
                // Kind 1 selects the default branch of ChangePasswordViewModelProvider, so
                // invoking this callback runs handleBackPress and returns Unit.
                backValue = new ChangePasswordViewModelProvider(changePasswordActivity, 1);
                composer.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composer.endReplaceGroup();
            com.bumptech.glide.ChangePasswordScreen.Content(hasEntryMode, uiState, onIntent, onBack, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
