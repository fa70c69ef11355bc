package okhttp3.internal.platform

/**
 * The apply wizard's step list (app code, not OkHttp's): the steps the server still misses for the
 * job being applied to (GET v1/apply-wizard/{jobSlug}/step-list), kept comma-joined in
 * [joinedSteps] while the wizard's screens run. Each screen drops its own step once saved or skipped
 * (dropStep) and asks JobApplyStepRouter for the first one left (stepsLeft).
 */
object ApplyWizardSteps {
    @JvmField
    var joinedSteps: String = ""

    /** The steps left, in order. */
    @JvmStatic
    fun stepsLeft(): List<String> = if (joinedSteps.isBlank()) emptyList() else joinedSteps.split(",")

    /** Drops one step. */
    @JvmStatic
    fun dropStep(step: String) {
        joinedSteps = stepsLeft().filter { it != step }.joinToString(",")
    }

    /** Replaces the list with the server's. */
    @JvmStatic
    fun setSteps(steps: List<*>?) {
        joinedSteps = steps.orEmpty().joinToString(",")
    }
}
