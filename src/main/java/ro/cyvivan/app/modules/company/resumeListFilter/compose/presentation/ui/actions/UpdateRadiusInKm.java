/*
 * Carries a new search radius in kilometres as a location search action. Equality, hashCode and
 * toString use only that one integer, so two actions with the same radius are interchangeable.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions;

public final class UpdateRadiusInKm implements LocationSearchAction {
    public final int radiusInKm;

    public UpdateRadiusInKm(int radiusInKm) {
        this.radiusInKm = radiusInKm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateRadiusInKm)) {
            return false;
        }
        UpdateRadiusInKm that = (UpdateRadiusInKm) other;
        // No range check is made, so zero and negative radii are stored and compared like any
        // other value.
        return radiusInKm == that.radiusInKm;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(radiusInKm);
    }

    @Override
    public final String toString() {
        return "UpdateRadiusInKm(radiusInKm=" + radiusInKm + ")";
    }
}
