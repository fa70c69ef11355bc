/*
 * Hands a file download to the system DownloadManager. The request carries each header pair that
 * ApiClient.buildHeaders returns, so the download is sent with the API's headers.
 */
package ro.cyvivan.components.network.downloadManager

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import ro.cyvivan.components.network.api.ApiClient

class FileDownloader(private val downloadManager: DownloadManager, private val apiClient: ApiClient) {

    fun download(url: String, title: String, fileName: String, mimeType: String) {
        val downloadUri = Uri.parse(url)

        val request = DownloadManager.Request(downloadUri).apply {
            apiClient.buildHeaders().forEach {
                this.addRequestHeader(it.first, it.second)
            }

            // Allowed over Wi-Fi or mobile data; the notification shows during the download and
            // after it completes, and the file is saved in the public Downloads folder as
            // fileName.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(title)
                .setMimeType(mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        // The id returned by enqueue is not kept; progress is visible only through the system
        // notification.
        downloadManager.enqueue(request)

    }
}
