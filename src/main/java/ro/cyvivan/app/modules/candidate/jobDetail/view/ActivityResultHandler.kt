/*
 * Receives an activity result and branches on an integer id fixed at construction. Id 5 reads the
 * data_has_changed extra, but only when the result is RESULT_OK; id 4 reads the result code, and
 * any other id does nothing.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity

class ActivityResultHandler : ActivityResultCallback<ActivityResult> {
    private val callbackId: Int

    /**
     * Whatever activity is passed in, this constructor sets the id to 4.
     */
    constructor(activity: BaseJobListActivity) {
        callbackId = 4
    }

    constructor(callbackId: Int) {
        this.callbackId = callbackId
    }

    override fun onActivityResult(result: ActivityResult) {
        // Most callers ignore the result; only these read it
        when (callbackId) {
            4 -> {
                result.resultCode
            }
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getBooleanExtra("data_has_changed", false)
                }
            }
            else -> {}
        }
    }
}
