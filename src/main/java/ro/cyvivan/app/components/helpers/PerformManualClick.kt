package ro.cyvivan.app.components.helpers

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Follows a job-alert click link (news host, click/...?u=target) once, so its click is counted;
 * DeepLinkHelper then opens the wrapped target itself. Failures are ignored.
 */
internal fun performManualClick(url: String) {
    try {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
    } catch (_: Exception) {
    }
}
