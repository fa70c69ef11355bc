package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions

/** The check button: save the chosen place and radius and close the screen. */
object ConfirmLocation : LocationSearchAction
