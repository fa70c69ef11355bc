/*
 * Carries a camera error message as one of the permission states.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract

data class CameraError(val message: String) : PermissionsState
