package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions;

/**
 * Marker interface with no members; UpdateRadiusInKm is its one implementation here.
 */
public interface LocationSearchAction {}
