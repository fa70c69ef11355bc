/*
 * Applies the API addresses returned by the URL-changing screen. Only a RESULT_OK answer carrying
 * both "api_url" and "bia_api_url", each non-blank, is used. The two values go into the debug view
 * model's state and are saved to AppStorage. They also replace the shared client's base URLs, with
 * the cached Retrofit instance and service dropped first. Local storage is then cleared and the
 * app restarted.
 */
package ro.cyvivan.app.modules.common.debug.view

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.JobsApiClient

// Result of ChangeApiUrlActivity on the debug screen (kind 12 of the shared result callback).
class DebugApiUrlResultCallback(val activity: DebugActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModelLazy = activity.viewModelLazy
        val activityResult = result
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            if (data != null && data.hasExtra("api_url")) {
                val resultData = activityResult.data
                if (resultData != null && resultData.hasExtra("bia_api_url")) {
                    val apiUrl = activityResult.data?.getStringExtra("api_url") ?: ""
                    val biaApiUrl = activityResult.data?.getStringExtra("bia_api_url") ?: ""
                    org.hamcrest.TimberLog.d(*arrayOf<Any>())
                    // A blank value in either extra leaves everything unchanged, even with
                    // RESULT_OK; for example, "api_url" set but "bia_api_url" empty does nothing.
                    if (!apiUrl.isBlank() && !biaApiUrl.isBlank()) {
                        // The view model's state shows the new addresses on the debug screen.
                        viewModelLazy.value.apiUrl.value = apiUrl
                        viewModelLazy.value.mutableConfig.value = biaApiUrl
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.label_debug_api_url_changed),
                            Toast.LENGTH_SHORT
                        ).show()
                        org.hamcrest.TimberLog.d()
                        AppStorage.set("api_url", apiUrl)
                        // Changing a base URL drops the cached clients so they are rebuilt
                        val apiClient = JobsApiClient.instance
                        ApiClient.retrofit = null
                        apiClient.service = null
                        apiClient.baseUrl = apiUrl
                        AppStorage.set("bia_api_url", biaApiUrl)
                        // Cleared again before the AI address is set, in the same order as for the
                        // main address.
                        ApiClient.retrofit = null
                        apiClient.service = null
                        apiClient.aiBaseUrl = biaApiUrl
                        // Storage is cleared before restartApp, which relaunches the app and
                        // finishes this screen.
                        activity.localStorage().clear()
                        activity.restartApp()
                    }
                }
            }
        }
    }
}
