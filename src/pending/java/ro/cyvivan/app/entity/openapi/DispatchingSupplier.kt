/*
 * Maps an integer index to a value when invoked: default salary input or output objects, the
 * result of AuthManager.Companion.get(), EventBus.instance, Compose Boolean state, a
 * LoaderDialogFragment, an AppStorageHelper, or Unit. Unlisted indexes, including negatives and
 * anything above 28, fall to AuthManager.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.mutableStateOf
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.videoCv.view.LoaderDialogFragment
import ro.cyvivan.app.modules.common.auth.helper.AppStorageHelper
import ro.cyvivan.components.eventmanager.EventBus

/** Function that returns one of several values, chosen by index. */
class DispatchingSupplier(@JvmField val index: Int) : Function0<Any?> {

    // The first argument is ignored; only the index is kept.
    constructor(unusedArg: Int, index: Int) : this(index)

    /**
     * The branch is chosen on every call, so creating branches build a new object each time; for
     * example, index 21 returns another LoaderDialogFragment.
     */
    override fun invoke(): Any? = when (index) {
        0 -> SuggestedSalaryInput.createDefault()
        1 -> SuggestedSalaryOutput.createDefault()
        2 -> AuthManager.Companion.get()
        // Runs TimberLog.d only for its effect, then yields Unit.
        3 -> {
            TimberLog.d(arrayOf<Any>())
            Unit
        }

        4, 5, 6, 7 -> Unit
        8 -> {
            TimberLog.d(arrayOf<Any>())
            Unit
        }

        9, 10 -> Unit
        11 -> EventBus.instance
        12, 13, 14 -> Unit
        // Each call gives a new state holder starting at false, and 17 does the same.
        15 -> mutableStateOf(false)
        16 -> Unit
        17 -> mutableStateOf(false)
        18 -> Unit
        19, 20 -> AuthManager.Companion.get()
        21, 22 -> LoaderDialogFragment()
        23, 24 -> AuthManager.Companion.get()
        25 -> AppStorageHelper(AppStorage)
        26 -> EventBus.instance
        27 -> AuthManager.Companion.get()
        28 -> EventBus.instance
        else -> AuthManager.Companion.get()
    }
}
