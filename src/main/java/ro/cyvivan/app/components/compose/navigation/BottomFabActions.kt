/*
 * A closed set of interview kinds, audio, text or video, that the bottom bar's action callback
 * receives.
 */
package ro.cyvivan.app.components.compose.navigation

sealed interface BottomFabActions {
    data object AudioInterview: BottomFabActions
    data object TextInterview: BottomFabActions
    data object VideoInterview: BottomFabActions
}
