/*
 * Dispatches on index for the debug screen. Case 0 puts a URL into the API URL label. Case 1 opens
 * ChangeApiUrlActivity through the activity's launcher. Any other index clears the stored and
 * cached endpoints, sets the default base URLs and restarts the app. DebugStateCollector feeds
 * case 0 from the view model's apiUrl.
 */
package ro.cyvivan.app.modules.common.debug.view

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Handles the debug screen's API URL label and clicks; [index] selects the action.
 */
class DebugActionHandler(
    val activity: DebugActivity,
    val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        with(activity) {
            when (index) {
                0 -> {
                    val url = p1 as String
                    with(binding.apiUrlText as TextView) {
                        // The label string is used as a format pattern, with the URL filling its
                        // placeholder.
                        text = getString(R.string.label_debug_api_url).format(url)
                    }
                }
                // The result that ChangeApiUrlHandler case 5 sets comes back to this launcher.
                1 -> changeApiUrlLauncher.launch(Intent(this, ChangeApiUrlActivity::class.java))
                else -> {
                    Toast.makeText(this, getString(R.string.label_debug_api_url_set_default), Toast.LENGTH_SHORT)
                        .show()
                    // These keys match the extra names that ChangeApiUrlHandler puts in its
                    // result.
                    AppStorage.remove("api_url")
                    AppStorage.remove("bia_api_url")
                    // Reset both endpoints to their defaults and drop the cached clients
                    val apiClient = JobsApiClient.instance
                    ApiClient.retrofit = null
                    apiClient.service = null
                    apiClient.baseUrl = "https://api.jobboard.example/"
                    ApiClient.retrofit = null
                    apiClient.service = null
                    apiClient.aiBaseUrl = "https://ai.jobboard.example"
                    TimberLog.d()
                    cache().clear()
                    // Restart runs last, after storage, clients and cache have all been reset.
                    restartApp()
                }
            }
        }
    }
}
