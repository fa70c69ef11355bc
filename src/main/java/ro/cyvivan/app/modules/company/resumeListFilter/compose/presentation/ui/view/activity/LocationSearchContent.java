/*
 * Renders the location search body: on each composition it reads the shared UI state, the saved
 * device location and the view model's search text, filter count and selected place. It then hands
 * them with a remembered action callback to LocationSearchScreen. It runs inside the scaffold's
 * content slot, which receives the UI state as a State object so the value is read here.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity;

import android.location.Location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.google.android.libraries.places.api.net.PlacesClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.helpers.LocationHelper;
import ro.cyvivan.app.entity.Place;
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeFilterCallback;
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.state.LocationSearchUiState;
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen.LocationSearchScreenKt;

public final class LocationSearchContent implements Function2 {
    public final PlacesClient placesClient;
    public final LocationSearchActivity activity;
    public final State uiState;

    public LocationSearchContent(PlacesClient placesClient, LocationSearchActivity activity, State uiState) {
        this.placesClient = placesClient;
        this.activity = activity;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Standard Compose skip: when the low bits report the parameters unchanged and the
        // composer allows skipping, the body is not re-run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-761503809, changed, -1,
                        "ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity.onCreate.<anonymous>.<anonymous> (LocationSearchActivity.kt:45)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Location savedLocation = LocationHelper.INSTANCE.getSavedLocation();
            // Reading the State's value inside this lambda ties recomposition on UI-state changes
            // to this body rather than to the scaffold.
            LocationSearchUiState state = (LocationSearchUiState) uiState.getValue();
            LocationSearchActivity activity = this.activity;
            String queryValue = activity.getViewModel().getSearchText().getValue();
            // A null search text is replaced by an empty string, so the screen never receives a
            // null query.
            String query = queryValue == null ? "" : queryValue;
            Integer radiusValue = activity.getViewModel().getFilterCount().getValue();
            // A null filter count becomes 0, and that count is passed on as the screen's radius
            // argument.
            int radius = radiusValue != null ? radiusValue.intValue() : 0;
            // The selected place is passed as is and may be null.
            Place selectedPlace = (Place) activity.getViewModel().getSelectedItem().getValue();
            // Remember the action callback for as long as the activity instance is unchanged
            composer.startReplaceGroup(5004770);
            boolean changedInstance = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            // A new callback is built only when the activity reference changes or nothing has been
            // remembered yet; otherwise the same instance is reused across recompositions, keeping
            // the screen's callback parameter stable.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new ResumeFilterCallback(activity, 1);
                composer.updateRememberedValue(remembered);
            }
            Function1 onAction = (Function1) remembered;
            composer.endReplaceGroup();
            // The same Modifier.Companion is passed on every call, so the screen gets no layout
            // changes from here.
            LocationSearchScreenKt.LocationSearchScreen(modifier, placesClient, savedLocation, state, query, radius,
                    selectedPlace, onAction, composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
