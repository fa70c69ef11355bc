package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions

import ro.cyvivan.app.entity.Place

/** A place picked from the suggestions or the autocomplete list; null clears the choice. */
data class PlaceSelected(val place: Place?) : LocationSearchAction
