/*
 * Sends one GET request to a URL without following redirects, then disconnects.
 */
package ro.cyvivan.app.components.helpers

import java.net.HttpURLConnection
import java.net.URL

internal suspend fun manualClick(url: String) {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "GET"
    connection.instanceFollowRedirects = false
    // Reading responseCode is what makes the request go out; the value is thrown away.
    connection.responseCode
    connection.disconnect()
}
