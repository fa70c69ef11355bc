package ro.cyvivan.app.modules.candidate.easyapply.view

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The easy-apply request's answers (EasyApplyViewModel.liveData): progress while it runs, the
 * screen closes once the application is accepted, and a refusal shows the server's message.
 */
class EasyApplyCallback(private val activity: EasyApplyActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.showProgress(result is EmptyApiResult)
        when (result) {
            is ApiMessageResult -> activity.finishApplied()
            is ApiErrorResult -> activity.toast(result.error?.firstErrorMessage.takeIf { !it.isNullOrEmpty() }
                ?: activity.getString(R.string.msg_something_wrong))
        }
    }
}
