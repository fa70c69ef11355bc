/*
 * Holds two visibility flags for the location search screen, one for the radius control and one
 * for the suggestion list. Instances are immutable values: equality needs both flags to match, and
 * the hash mixes both flags so swapped flag values hash differently.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.state;

public final class LocationSearchUiState {
    public final boolean radiusVisible;
    public final boolean suggestionsVisible;

    public LocationSearchUiState(boolean radiusVisible, boolean suggestionsVisible) {
        this.radiusVisible = radiusVisible;
        this.suggestionsVisible = suggestionsVisible;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference falls straight through to true; any other object must be of this
        // type and match on both flags.
        if (this != other) {
            if (other instanceof LocationSearchUiState) {
                LocationSearchUiState that = (LocationSearchUiState) other;
                if (radiusVisible == that.radiusVisible && suggestionsVisible == that.suggestionsVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as 31 * hash(radiusVisible) + hash(suggestionsVisible); with Boolean
        // hashes 1231 for true and 1237 for false, (true, false) gives 1231 * 31 + 1237 = 39398,
        // while (false, true) gives 39578.
        int result = Boolean.hashCode(radiusVisible) * 31;
        return Boolean.hashCode(suggestionsVisible) + result;
    }

    @Override
    public final String toString() {
        return "LocationSearchUiState(radiusVisible=" + radiusVisible + ", suggestionsVisible=" + suggestionsVisible + ")";
    }
}
