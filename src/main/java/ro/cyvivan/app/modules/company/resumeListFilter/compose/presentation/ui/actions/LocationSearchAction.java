package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions;

/**
 * Marker interface with no members: the location search's actions (PlaceSelected, UpdateRadiusInKm,
 * ConfirmLocation).
 */
public interface LocationSearchAction {}
