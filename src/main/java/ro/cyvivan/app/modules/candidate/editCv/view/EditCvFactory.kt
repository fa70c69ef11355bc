/*
 * Builds one of four objects for EditCvActivity, chosen by the kind fixed at construction, and
 * returns it as Any? through the function call. Callers must cast the result to the type their
 * kind yields. Kind 1 is run for its side effect and returns Unit.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.app.DownloadManager
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.downloadManager.FileDownloader

class EditCvFactory(
    private val activity: EditCvActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind other than 0, 1 or 2, including negative values, reaches invoke3.
        return when (kind) {
            0 -> invoke0()
            1 -> invoke1()
            2 -> invoke2()
            else -> invoke3()
        }
    }

    private fun invoke0(): Any? {
        return JobActionHelper(activity)
    }

    private fun invoke1(): Any? {
        AuthHelper.startFlow(activity.authHelper, 1)
        return Unit
    }

    private fun invoke2(): Any? {
        // The service is cast to DownloadManager without a check and paired with the shared
        // JobsApiClient instance.
        val systemService = activity.getSystemService("download")
        return FileDownloader(
            systemService as DownloadManager,
            JobsApiClient.instance
        )
    }

    private fun invoke3(): Any? {
        return com.facebook.internal.FileTransferReceivers(activity, 4)
    }
}
