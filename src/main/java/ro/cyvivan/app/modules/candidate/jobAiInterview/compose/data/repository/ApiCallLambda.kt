/*
 * Makes one suspending call on the jobs API, chosen by callIndex and passed path, and returns its
 * result untyped; any index other than 0 to 5 toggles the resume search alert.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository

import ro.cyvivan.components.network.api.JobsApiClient

/** Runs one of several API calls taking a single string argument, chosen by [callIndex]. */
class ApiCallLambda(
    private val callIndex: Int,
    private val path: String
) {
    suspend operator fun invoke(): Any? {
        val api = JobsApiClient.instance.getApi()
        return when (callIndex) {
            0 -> api.endInterview(path)
            // A non-blank path gets a leading slash, so "abc" becomes "/abc"; a blank path is sent
            // as an empty string.
            1 -> api.startInterview(if (path.isNotBlank()) "/$path" else "")
            2 -> api.deleteJobSearchAlertByJobSearch(path)
            3 -> api.getUserVideos(path)
            4 -> api.instantActivateJob(path)
            5 -> api.saveResumeSearchAlert(path)
            else -> api.toggleResumeSearchAlert(path)
        }
    }
}
