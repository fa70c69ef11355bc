/*
 * Produces one of three results for PersonalInformationActivity, chosen by type: its view model, a
 * FileTransferReceivers instance, or a back navigation that yields Unit.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.app.DownloadManager
import android.content.Context

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

import ro.cyvivan.app.modules.common.settings.viewmodel.factory.SettingsViewModelFactory
import ro.cyvivan.app.modules.common.settings.viewmodel.PersonalInformationViewModel
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.downloadManager.FileDownloader

class PersonalInformationProvider(
private val activity: PersonalInformationActivity,
    private val type: Int
):Function0<Any>{
    override fun invoke(): Any {
        return when(type){
            0 -> {
                // The downloader is built from the system DownloadManager and the shared
                // JobsApiClient, and it reaches the view model only through
                // SettingsViewModelFactory.
                val fileDownloader = FileDownloader(
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
                    JobsApiClient.instance
                )
                val factory = SettingsViewModelFactory(
                    fileDownloader,
                    com.nimbusds.jose.shaded.gson.internal.AppRepository(27)
                )

                // ViewModelProvider returns the instance already stored for this activity when one
                // exists, so the factory and downloader built above are used only on the first
                // call.
                ViewModelProvider(activity, factory).get(PersonalInformationViewModel::class.java)
            }
            1 -> {
                com.facebook.internal.FileTransferReceivers(activity, 8)
            }
            else -> {activity.onBackPressedDispatcher.onBackPressed()}
        }
    }
}
