package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.view.View
import ro.cyvivan.app.entity.company.OperationJob

/**
 * Shared callback whose behaviour is selected by [caseIndex]; [firstArg] and [secondArg] are the
 * captured values. The cases of the screens in the build are here; the others wait in src/pending
 * (ApiResponseHandler.kt there) until their screens compile.
 */
class ApiResponseHandler(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val activity = firstArg as EmployerCvViewActivity
                val job = secondArg as OperationJob?
                arg as View
                val intent = Intent().setClassName(activity, "ro.cyvivan.app.modules.company.cvView.view.OperationJobActivity")
                intent.putExtra("operation_job", job)
                activity.operationJobLauncher.launch(intent)
            }

            else -> throw IllegalStateException("case $caseIndex is not in the build")
        }
        return Unit
    }
}
