/*
 * Tests run the app's API client against an in-process ApiServer, with both the main and the AI
 * base URLs pointed at it. Each Retrofit Response is turned into an ApiResponse through
 * ResponseHandler's callback. The AuthManager is cleared in both setUp and tearDown, around each
 * test. Three tests cover a sign-up whose key is used by a later call, a form error and its field
 * message, and a rejected key. The last test runs a bare JDK HttpServer to capture what the form
 * client sends for a PUT.
 */
package ro.cyvivan.components.network.api

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.internal.ResponseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient
import ro.cyvivan.app.components.network.api.request.ApiRequest
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.stubs.ApiServer

/**
 * The shared client against the stand-in server, with the app's response handler: what a screen
 * receives for a good answer, a form error and a stale session.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    private val api get() = JobsApiClient.instance.getApi()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        // The AI client is pointed at the same server, under its ai path.
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The Robolectric runner supplies the application context that the DataStoreManager is
        // built on.
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * The test relies on ResponseHandler calling its callback before the constructor returns; if
     * it does not, result is still null and the !! throws a NullPointerException.
     */
    private fun handle(response: Response<*>): ApiResponse<*> {
        var result: ApiResponse<*>? = null
        ResponseHandler(response) { result = it }
        return result!!
    }

    @Test
    fun signUpKeepsTheKeyAndSendsItWithLaterCalls() = runBlocking {
        val signUp = handle(api.registerOpenApi(UserRegistrationRequest("ana@example.org", "secret123", null, null)))
        assertTrue(signUp is ApiMessageResult)
        // AuthInterceptor stored the X-ApiKey answer header; buildHeaders sends it back
        assertTrue(auth.isAuthenticated)
        val info = handle(api.getHeaderInfo("")) as ApiMessageResult
        assertEquals("ana@example.org", (info.data as HeaderInfo).email)
    }

    @Test
    fun formErrorsBecomeApiErrorResultWithThoseErrors() = runBlocking {
        // The blank password is rejected under the plainPassword field, and the test expects both
        // the 400 status and that child error's message to reach ApiErrorResult.
        val result = handle(api.authenticateOpenApi(UserRegistrationRequest("ana@example.org", "", null, null)))
        assertTrue(result is ApiErrorResult)
        assertEquals(400, result.statusCode)
        assertEquals("This value should not be blank.", result.error.getChildError("plainPassword").message)
    }

    @Test
    fun aStaleKeyIsAnErrorResultWith401() = runBlocking {
        // No session of the server holds this key, and the test expects the call to end in an
        // ApiErrorResult carrying 401.
        auth.updateApiKey("expired-key")
        val result = handle(api.getHeaderInfo(""))
        assertTrue(result is ApiErrorResult)
        assertEquals(401, result.statusCode)
    }

    @Test
    fun aPutWithParamsAndNoBodySendsItsParams() {
        // The future carries the request line from the server's handler thread to the test thread;
        // get fails with a TimeoutException if nothing arrives within ten seconds.
        val received = CompletableFuture<String>()
        // Port 0 lets the system pick a free port, which is read back from http.address.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            received.complete(exchange.requestMethod + " " + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // A length of -1 tells the JDK server that the 204 has no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        http.start()
        try {
            // The form client of the older screens: a PUT's params go out as its form, as a POST's do.
            CyviVanApiClient("http://127.0.0.1:${http.address.port}/").execute(ApiRequest(ApiRequest.PUT, "account/settings").setParam("newsletter", "1"))
            // The expected text is the method, a space, then the form-encoded body.
            assertEquals("PUT newsletter=1", received.get(10, TimeUnit.SECONDS))
        } finally {
            // Stopping with a delay of 0 closes the server at once, without waiting for open
            // exchanges.
            http.stop(0)
        }
    }
}
