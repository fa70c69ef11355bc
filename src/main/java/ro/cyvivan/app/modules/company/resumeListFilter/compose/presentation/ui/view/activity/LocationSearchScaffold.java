/*
 * Builds the outer frame of the location search activity. It collects the view model's state flow
 * as lifecycle-aware Compose State, resolves the title string and remembers a back callback. It
 * then passes these to BaseScreen, whose content slot is a LocationSearchContent wrapped as a
 * remembered composable lambda. The State object, not its current value, is forwarded, so the
 * content reads it.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.google.android.libraries.places.api.net.PlacesClient;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory;
import ro.cyvivan.app.modules.common.compose.BaseScreenKt;

public final class LocationSearchScaffold implements Function2 {
    public final LocationSearchActivity activity;
    public final PlacesClient placesClient;

    public LocationSearchScaffold(LocationSearchActivity activity, PlacesClient placesClient) {
        this.activity = activity;
        this.placesClient = placesClient;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips recomposition when the parameters are reported unchanged and the composer permits
        // it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-544359281, changed, -1,
                        "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity.onCreate.<anonymous> (LocationSearchActivity.kt:35)");
            }
            LocationSearchActivity activity = this.activity;
            // Collection follows the lifecycle, so the flow is only collected while the owner is
            // active and the last value stays in the returned State.
            State uiState = FlowExtKt.collectAsStateWithLifecycle(activity.getViewModel().getState(), (LifecycleOwner) null,
                    (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            String title = StringResources_androidKt.stringResource(ro.cyvivan.androidapp.R.string.cv_location, composer,
                    0);
            // Remember the back callback for as long as the activity instance is unchanged
            composer.startReplaceGroup(5004770);
            boolean changedInstance = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                // Rebuilt only when the activity instance changes or the slot is still empty, so
                // BaseScreen keeps receiving the same back callback.
                remembered = new LazyValueFactory(activity, 20);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            // The content lambda is remembered under key -761503809, the same id its body uses for
            // tracing, so recompositions reuse it instead of creating a new lambda each time.
            BaseScreenKt.BaseScreen(true, false, title, onBack, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-761503809, true,
                            new LocationSearchContent(placesClient, activity, uiState), composer, 54),
                    composer, 1572918, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
