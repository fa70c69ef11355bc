/*
 * Manages one socket.io connection stored on the application object, so all helper instances act
 * on the same socket. When the user is authenticated and no socket exists, setupOnlineSocket
 * fetches user info on an IO coroutine. If that succeeds, it builds an OkHttp client with cookies
 * and request headers, creates the socket, registers handlers and connects. When the user is not
 * authenticated, it only tears down an existing socket. restartWebSocket disconnects, waits 300
 * ms, then sets up again, and creation is locked on the application so parallel setups end with
 * one socket.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import android.app.Application
import android.os.Build
import android.os.LocaleList
import android.util.Log
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import java.net.URISyntaxException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.entity.websocket.MyCookieJar
import ro.cyvivan.app.modules.CyviVanApp
import ro.cyvivan.components.securitymodule.SecurityRole

class OnlineWebSocketHelper(application: Application) {
    private val application: Application?
    private var enableLogging = false
    val TAG: String = OnlineWebSocketHelper::class.java.simpleName

    init {
        this.application = application
    }

    /**
     * The socket lives on the Application, so every instance of this helper shares it. The cast
     * throws if the app is not a CyviVanApp.
     */
    private val webSocket: Socket?
        get() = (application as CyviVanApp).socket

    /**
     * Clearing the application's field matters: setupOnlineSocket only creates a socket when this
     * field is null.
     */
    fun disconnectWebSocket() {
        if (enableLogging) {
            webSocket.toString()
        }
        webSocket?.disconnect()
        (application as CyviVanApp).socket = null
    }

    /**
     * Runs in a new scope tied to no lifecycle, so the call returns at once and the restart
     * finishes in the background.
     */
    fun restartWebSocket() {
        CoroutineScope(Dispatchers.IO).launch {
            disconnectWebSocket()
            delay(300L)
            setupOnlineSocket()
        }
    }

    fun setupOnlineSocket() {
        if (enableLogging) {
            webSocket.toString()
        }
        if (SecurityUserProvider.user.isAuthenticated()) {
            // This check happens before the network fetch, so two quick calls can both pass it;
            // the recheck inside the lock at creation decides which one wins.
            if (webSocket == null) {
                var userInfo: UserInfoRead? = null
                CoroutineScope(Dispatchers.IO).launch {
                    // Any exception from the request is logged and swallowed, which leaves
                    // userInfo null and stops setup below.
                    val job1 = async() {
                        try {
                            (JobsApiClient.instance.getApi() as ApiService).getUserInfoRead()
                                .let { response ->
                                    retrofit2.converter.jackson.CompanyResponseHandler(response) { apiResponse ->
                                        if (response.isSuccessful) {
                                            // userInfo is set only when the response is
                                            // successful; a failed response leaves it null.
                                            userInfo = apiResponse.data
                                            if (enableLogging) {
                                                userInfo.toString()
                                            }
                                        } else {
                                            if (enableLogging) {
                                            }
                                        }
                                    }
                                }
                        } catch (e: Exception) {
                            Log.d(TAG, "userInfoRead exception: " + e.message)
                        }
                    }
                    // Waiting here guarantees the request has finished before userInfo is
                    // examined.
                    job1.await()
                    // Without user info no socket is created, so the next setup call will try
                    // again.
                    if (userInfo == null) {
                        if (enableLogging) {
                        }
                        return@launch
                    }
                    // One client serves as both call factory and websocket factory, so polling and
                    // websocket transports share the same cookie jar.
                    val realBuilder = OkHttpClient.Builder()
                    realBuilder.cookieJar(MyCookieJar())
                    val okHttpClient = realBuilder.build()
                    val options = IO.Options()
                    options.callFactory = okHttpClient
                    options.webSocketFactory = okHttpClient
                    val headers: MutableMap<String, List<String>> = LinkedHashMap()
                    // The header carries the current token data as it is, read at setup time; a
                    // later token change needs a restart to reach the socket.
                    headers["Authorization"] =
                        listOf(SecurityUserProvider.user.token.tokenData)
                    headers["User-Agent"] =
                        listOf("CareerPortal/App/7.13.0/Android/" + Build.VERSION.SDK_INT)
                    headers["X-OS"] = listOf("Android")
                    headers["X-AppVersion"] = listOf("7.13.0")
                    // Only the first default locale's language code is sent, e.g. "ro" for a
                    // Romanian locale.
                    headers["Accept-Language"] = listOf(
                        LocaleList.getDefault().get(0).language
                    )
                    // Sends the device's time zone ID, e.g. "Europe/Bucharest".
                    headers["Timezone"] = listOf(Calendar.getInstance().timeZone.id)

                    options.extraHeaders = headers
                    try {
                        synchronized(application as CyviVanApp) {
                            // If another coroutine stored a socket first, this one exits without
                            // touching it or registering handlers, so handlers are attached once.
                            if (webSocket != null) return@launch
                            (application as CyviVanApp).socket =
                                IO.socket(
                                    URI.create("https://connect.careerportal.example/online"),
                                    options
                                )
                        }
                    } catch (e: URISyntaxException) {
                        e.message
                    }
                    // userType is "company" for users with the COMPANY role and "user" for
                    // everyone else; cityId comes from the fetched user info.
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "userType",
                        if (SecurityUserProvider.user.hasRole(
                                SecurityRole.COMPANY
                            )
                        ) "company" else "user"
                    ) //candidate default
                    jsonObject.put(
                        "cityId",
                        userInfo?.cityId
                    )
                    if (enableLogging) {
                        jsonObject.toString()
                    }
                    // Handlers are attached before connect is called, so the "connect" event
                    // cannot fire before its listener exists.
                    webSocket?.on(
                        "connect"
                    ) {
                        if (enableLogging) {
                        }
                    }
                    webSocket?.on(
                        "joinedInterviewNotification"
                    ) {
                        if (enableLogging) {
                        }
                    }
                    if (enableLogging) {
                    }
                    // webSocket is read from the application again, so this connects whichever
                    // socket the locked block stored; if none was stored, the safe call does
                    // nothing.
                    webSocket?.connect()
                }
            }
        } else {
            // A signed-out user only has an existing socket torn down; no connection is attempted.
            if (webSocket != null) {
                disconnectWebSocket()
            }
        }
    }
}
