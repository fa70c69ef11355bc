package ro.cyvivan.app.entity.openapi

import ro.cyvivan.app.components.auth.AuthManager

/**
 * Function that returns one of several values, chosen by index. Only the indexes the built files use
 * are written here: 6 (the video interview screen's default back, which does nothing) and 29
 * (CvStatusHelper's lazy value), one of the unlisted indexes that fall to the else branch, the
 * AuthManager. The whole first-commit file waits in src/pending/java (same path)
 * and replaces this one when it compiles.
 */
class DispatchingSupplier(@JvmField val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        6 -> Unit
        29 -> AuthManager.Companion.get()
        else -> throw IllegalStateException("index $index is not in the build")
    }
}
