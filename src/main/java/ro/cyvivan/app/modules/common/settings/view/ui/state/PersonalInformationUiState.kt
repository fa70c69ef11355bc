/*
 * Immutable state holding a loading flag and the chosen age-visibility setting.
 */
package ro.cyvivan.app.modules.common.settings.view.ui.state

import ro.cyvivan.app.entity.openapi.PersonalInformationAgeVisibility

data class PersonalInformationUiState(
    val isLoading: Boolean,
    val ageVisibility: PersonalInformationAgeVisibility
)
