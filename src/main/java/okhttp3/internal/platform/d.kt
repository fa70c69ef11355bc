package okhttp3.internal.platform

/**
 * The apply wizard's step list under the shrinker's name (app code, not OkHttp's): the steps the
 * server still misses for the job being applied to (GET v1/apply-wizard/{jobSlug}/step-list), kept
 * comma-joined in [a_2] while the wizard's screens run. Each screen drops its own step once saved
 * or skipped (j) and asks JobApplyStepRouter for the first one left (f).
 */
@Suppress("ClassName")
object d {
    @JvmField
    var a_2: String = ""

    /** The steps left, in order. */
    @JvmStatic
    fun f(): List<String> = if (a_2.isBlank()) emptyList() else a_2.split(",")

    /** Drops one step. */
    @JvmStatic
    fun j(step: String) {
        a_2 = f().filter { it != step }.joinToString(",")
    }

    /** Replaces the list with the server's. */
    @JvmStatic
    fun k(steps: List<*>?) {
        a_2 = steps.orEmpty().joinToString(",")
    }
}
