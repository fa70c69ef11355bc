package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import ro.cyvivan.app.entity.openapi.JobState

/**
 * Click callback shared by several job card actions.
 * Kind 0 sends "apply" unless the job is archived; any other kind passes [value] through.
 */
class JobStateCallback(
    val kind: Int,
    val value: String,
    val onStateChanged: (String) -> Unit
) : () -> Unit {

    /**
     * Defaults kind to 0, so callbacks built this way send "apply" instead of passing value
     * through.
     */
    constructor(value: String, onStateChanged: (String) -> Unit) : this(0, value, onStateChanged)

    override fun invoke() {
        when (kind) {
            // The archived check runs only for kind 0. Other kinds forward an archived value
            // unchanged.
            0 -> when (value) {
                JobState.ARCHIVED.type -> {
                    // Archived jobs do not trigger the apply action
                }
                else -> {
                    onStateChanged("apply")
                }
            }
            else -> onStateChanged(value)
        }
    }
}
