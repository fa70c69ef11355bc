package okio.internal

/**
 * Merged class of the minified build (not Okio): g(kind) stands for several one-argument callbacks
 * of the app. Only the settings part's kind is written here:
 * - 26: the answer to accepting the terms (FetchCvStateLambda kind 0), which nothing reads.
 */
@Suppress("ClassName")
class g(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        26 -> Unit
        else -> throw IllegalStateException("kind $kind is not in the build")
    }
}
