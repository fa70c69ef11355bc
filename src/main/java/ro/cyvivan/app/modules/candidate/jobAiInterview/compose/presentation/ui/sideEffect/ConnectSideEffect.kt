/*
 * Carries the token, room name and LiveKit URL the interview needs to open a connection.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect

internal data class ConnectSideEffect(val token: String, val roomName: String, val livekitUrl: String) : SideEffect {
    override fun toString(): String = "Connect(token=$token, roomName=$roomName, livekitUrl=$livekitUrl)"
}
