package androidx.compose.foundation

import ro.cyvivan.app.entity.JobData

/**
 * Shared function object: [variant] selects which captured call runs on invoke. Only the app's
 * variant 4 (a job card's action handed on) is written here; 0 to 3 are copies of Compose library
 * code, and 5, 6 and the rest (the message list's delete, the stories' action, the CV actions'
 * result) wait with their screens in the whole first-commit file in src/pending/java (same path).
 */
@Suppress("UNCHECKED_CAST")
class c0 : Function1<Any?, Any?> {
    @JvmField
    val variant: Int
    @JvmField
    val first: Any?
    @JvmField
    val index: Int
    @JvmField
    val second: Any?

    constructor(first: Any?, index: Int, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.index = index
        this.second = second
    }

    /**
     * This sets the same fields as the other constructor. Only the parameter order differs, which
     * gives a distinct JVM signature, so callers must pass arguments in this order.
     */
    constructor(first: Any?, second: Any?, index: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.index = index
    }

    override fun invoke(o: Any?): Any? {
        return when (variant) {
            // The Function3 result is dropped, and this branch always yields Unit.
            4 -> {
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as JobData, index, o as String)
                Unit
            }
            else -> throw IllegalStateException("variant $variant is not in the build")
        }
    }
}
