/*
 * Handles results returned to the employer CV view, with the behaviour chosen by the requestType
 * fixed at construction. Every numbered branch ignores results whose code is not RESULT_OK. The
 * fallback branch instead marks the activity cancelled and closes it on any other code. Successful
 * results either reload view model items, refresh user data, or unpack a Parcelable extra and
 * update view model state from it.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData

class EmployerCvViewResultHandler(val activity: EmployerCvViewActivity,
                                  val requestType: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (requestType) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // The extras class loader is set before reading, so the OperationJob class
                        // can be resolved while unparcelling.
                        OperationJob::class.java.classLoader?.let { data.setExtrasClassLoader(it) }
                        // From API 33 the typed getter is used. Older versions use the untyped
                        // getter with a safe cast, so a wrong type yields null instead of
                        // throwing.
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("operation_job", OperationJob::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("operation_job") as? OperationJob
                        }
                        (parcelable as OperationJob?)?.let { job ->
                            activity.viewModel.run {
                                // The job is stored on the view model before the coroutine is
                                // started in its scope.
                                operationJob = job
                                viewModelScope.launch(
                                    block = coil3.disk.EffectSuspendLambdas(this, null, 9) as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadItems()
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Any exception thrown while unparcelling becomes null through getOrNull,
                        // so a bad result is dropped without a crash.
                        runCatching {
                            CvActionsData::class.java.classLoader?.let { data.setExtrasClassLoader(it) }
                            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("cv_actions_data", CvActionsData::class.java)
                            } else {
                                data.getParcelableExtra<Parcelable>("cv_actions_data") as? CvActionsData
                            }
                            parcelable as CvActionsData?
                        }.getOrNull()?.let {
                            activity.viewModel.run {
                                // The action is tracked before any state change, with a null rId
                                // sent as an empty string.
                                tracker.trackResumeAction(userSlug, rId ?: "", it.action)
                            }
                            activity.viewModel.run {
                                // Changed data triggers a full user data reload and grants status
                                // access; otherwise only the operation is reloaded.
                                if (it.dataHasChanged) {
                                    handleUserData()
                                    hasStatusAccess = true

                                } else {
                                    loadOperation()
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadItems()
                }
            }
            else -> {
                // This branch catches every requestType other than 0 to 3.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.handleUserData()
                } else {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
        }
    }
}
