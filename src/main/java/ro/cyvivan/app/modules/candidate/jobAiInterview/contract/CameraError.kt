/*
 * Wraps a camera failure's message text as a ContractEvent.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.contract

data class CameraError(val message: String) : ContractEvent
