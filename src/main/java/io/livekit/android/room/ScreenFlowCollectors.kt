package io.livekit.android.room

import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.app.modules.common.debug.view.ChangeApiUrlActivity

/**
 * Flow collector shared by several collection sites: [caseIndex] selects the site and [owner] is
 * the object that site acts on (app code under LiveKit's package, not LiveKit's). Only the sites
 * whose screens are built are written here (10, the change-API-URL field); 0 and 1 are copies of
 * LiveKit's own collectors, and the others wait with the whole first-commit file in
 * src/pending/java (same path).
 */
class ScreenFlowCollectors(
    val owner: Any,
    val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            10 -> {
                val newUrl = value as String
                val activity = owner as ChangeApiUrlActivity
                val textInputLayout = activity.requireBinding().apiUrlInput as TextInputLayout
                // The text is replaced only when it differs, so an identical value leaves the
                // cursor where it is.
                if (textInputLayout.editText?.text.toString() != newUrl) {
                    val cursorPos = (activity.requireBinding().apiUrlInput as TextInputLayout).editText?.selectionEnd ?: 0
                    (activity.requireBinding().apiUrlInput as TextInputLayout).editText?.apply {
                        setText(newUrl)
                        // The cursor is clamped to the new length because setSelection past the
                        // end throws. For example, cursor 30 with a 20-character URL gives 20.
                        setSelection(minOf(cursorPos, newUrl.length))
                    }
                }
            }
            else -> throw IllegalStateException("case $caseIndex is not in the build")
        }
    }
}
