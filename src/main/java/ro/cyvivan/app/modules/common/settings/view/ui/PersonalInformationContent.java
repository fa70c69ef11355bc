/*
 * Builds the Compose content of PersonalInformationActivity. It reads the current value of the
 * view model's state flow, collected with lifecycle awareness, and passes it to the
 * personal-information screen. The screen also receives two remembered callbacks built from the
 * activity: a one-argument action handler and a no-argument callback. Both are rebuilt only when
 * the activity instance changes, so ordinary recompositions hand the screen the same callback
 * objects.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher;
import ro.cyvivan.app.modules.common.settings.view.ui.state.PersonalInformationUiState;

public final class PersonalInformationContent implements Function2 {
    public final /* synthetic */ PersonalInformationActivity activity;

    public PersonalInformationContent(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer reports
        // skipping. For example, changed 2 with skipping true skips the body, while changed 0
        // always runs it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(217820458, changed, -1, "ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity.onCreate.<anonymous> (PersonalInformationActivity.kt:71)");
            }
            int stability = PersonalInformationActivity.STABILITY_PARAMETERS;
            PersonalInformationActivity personalInformationActivity = this.activity;
            // The state value is read inside this lambda, so each new value emitted by the flow
            // recomposes this content and passes the new UI state to the screen.
            PersonalInformationUiState uiState = FlowExtKt.collectAsStateWithLifecycle(personalInformationActivity.getViewModel().getStateFlow(),
                    (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7).getValue();
            composer.startReplaceGroup(5004770);
            boolean activityChanged = composer.changedInstance(personalInformationActivity);
            Object actionValue = composer.rememberedValue();
            // On first composition the slot holds Composer.Empty, so the action handler is created
            // there. After that it is replaced only if changedInstance reports a different
            // activity.
            if (activityChanged || actionValue == Composer.Companion.getEmpty()) {
                actionValue = new ActionDispatcher(personalInformationActivity, 7);
                composer.updateRememberedValue(actionValue);
            }
            Function1 onAction = (Function1) actionValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean activityChangedForBack = composer.changedInstance(personalInformationActivity);
            Object backValue = composer.rememberedValue();
            // The second remembered group follows the same rule as the first, and it keeps a
            // separate slot because it uses its own replace group.
            if (activityChangedForBack || backValue == Composer.Companion.getEmpty()) {
                backValue = new PersonalInformationProvider(personalInformationActivity, 2);
                composer.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composer.endReplaceGroup();
            com.facebook.appevents.PersonalInformationScreen.Content(uiState, onAction, onBack, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
