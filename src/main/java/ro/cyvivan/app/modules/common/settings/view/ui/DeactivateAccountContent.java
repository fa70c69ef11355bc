/*
 * Renders the deactivate-account screen as a composable lambda bound to its activity. Each
 * composition that is not skipped resolves the activity's view model and collects its uiState flow
 * into lifecycle-aware Compose state. It then starts a one-time launched effect and passes the
 * mode flag, the current state, an action handler and a value factory to
 * DeactivateAccountScreen.Content. The effect block, the handler and the factory are remembered in
 * the composition and rebuilt only when the activity instance changes, so recompositions pass the
 * same objects down.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory;
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher;
import ro.cyvivan.app.modules.common.settings.view.ui.state.DeactivateAccountUiState;
import ro.cyvivan.app.modules.common.settings.viewmodel.DeactivateAccountViewModel;

public final class DeactivateAccountContent implements Function2 {
    /**
     * Supplies the view model and the mode, and its identity keys every remembered object below.
     */
    public final DeactivateAccountActivity activity;

    public DeactivateAccountContent(DeactivateAccountActivity deactivateAccountActivity) {
        this.activity = deactivateAccountActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Runs the body unless the change flags mark the parameters as unchanged and the composer
        // allows skipping; in that case the else branch jumps past the whole group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-88164726, changed, -1, "ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity.onCreate.<anonymous> (DeactivateAccountActivity.kt:24)");
            }
            DeactivateAccountActivity deactivateAccountActivity = this.activity;
            DeactivateAccountViewModel deactivateAccountViewModel = deactivateAccountActivity.viewModel.getValue();
            // Null arguments take their defaults, so collection stops while the lifecycle is below
            // its default active state, and uiState keeps the last collected value.
            State uiState = FlowExtKt.collectAsStateWithLifecycle(deactivateAccountViewModel.uiState, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(5004770);
            boolean activityChanged = composer.changedInstance(deactivateAccountActivity);
            Object rememberedValue = composer.rememberedValue();
            // Builds the effect block only on first composition or when a different activity
            // instance arrives; otherwise the stored block is reused.
            if (activityChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SettingsCoroutineLambda(deactivateAccountActivity, null, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 effectBlock = (Function2) rememberedValue;
            composer.endReplaceGroup();
            // Keyed on the constant Unit, so the effect starts once when this content enters
            // composition and recomposition does not restart it, even if a new block was
            // remembered.
            EffectsKt.LaunchedEffect(unit, effectBlock, composer, 6);
            // Any nonzero mode counts as set; 0 gives false.
            boolean hasMode = deactivateAccountActivity.mode != 0;
            // Reading the state here subscribes this composition, so each new uiState value
            // triggers a recomposition with the fresh state.
            DeactivateAccountUiState state = (DeactivateAccountUiState) uiState.getValue();
            composer.startReplaceGroup(5004770);
            boolean activityChangedForAction = composer.changedInstance(deactivateAccountActivity);
            Object rememberedAction = composer.rememberedValue();
            // Same keyed caching as the effect block, so Content gets a stable handler instance
            // across recompositions.
            if (activityChangedForAction || rememberedAction == Composer.Companion.getEmpty()) {
                rememberedAction = new ActionDispatcher(deactivateAccountActivity, 6);
                composer.updateRememberedValue(rememberedAction);
            }
            Function1 actionHandler = (Function1) rememberedAction;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean activityChangedForFactory = composer.changedInstance(deactivateAccountActivity);
            Object rememberedFactory = composer.rememberedValue();
            if (activityChangedForFactory || rememberedFactory == Composer.Companion.getEmpty()) {
                rememberedFactory = new LazyValueFactory(deactivateAccountActivity, 9);
                composer.updateRememberedValue(rememberedFactory);
            }
            Function0 valueFactory = (Function0) rememberedFactory;
            composer.endReplaceGroup();
            com.bumptech.glide.DeactivateAccountScreen.Content(hasMode, state, actionHandler, valueFactory, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
