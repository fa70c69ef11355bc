/*
 * Makes HTTP calls for the core through one OkHttp client. That client sends every request through
 * a user-agent interceptor. Each request is built from the verb, URL, headers and an optional JSON
 * body. It is then queued asynchronously through the Firebase Performance wrapper. OkHttp reports
 * the result on its own threads, so both outcomes are handed to the given executor before the
 * caller's callback runs. Responses of any status code come back as a response, not an error.
 */
package com.solvidor.android_core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import com.solvidor.clientcore.core.middlewares.http.HTTPClientError
import com.solvidor.clientcore.core.middlewares.http.HTTPClientResponse
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@InternalSolvidorAPI
internal class BasicHTTPClient(
        private val executor: ExecutorService,
        sdkName: String
) : HTTPClient {

    companion object {
        val JSON = "application/json; charset=utf-8".toMediaType();
    };

    private val client: OkHttpClient;

    /**
     * Only one client is built, so all requests share its connection pool and the 10-second
     * connect timeout.
     */
    init {
        val builder = OkHttpClient.Builder();
        val interceptor = UserAgentInterceptor(sdkName);
        builder.addInterceptor(interceptor);
        builder.connectTimeout(10, TimeUnit.SECONDS)
        client = builder.build();
    }

    /**
     * Closes the idle pooled connections, so later requests open new ones.
     */
    override fun clear() {
        client.connectionPool.evictAll();
    }

    override fun request(verb: HTTPMethod, url: String, headers: Map<String, String>, body: String?, callback: (error: HTTPClientError?, response: HTTPClientResponse?) -> Unit) {
        val requestBuilder = Request.Builder()

        requestBuilder.url(url);
        headers.forEach { kv ->
            requestBuilder.addHeader(kv.key, kv.value)
        }

        when (verb) {
            HTTPMethod.GET -> requestBuilder.get()
            // With a null body, POST, PUT and PATCH still set their method and send an
            // empty body.
            HTTPMethod.POST -> requestBuilder.post((body ?: "").toRequestBody(JSON))
            HTTPMethod.PUT -> requestBuilder.put((body ?: "").toRequestBody(JSON))
            HTTPMethod.PATCH -> requestBuilder.patch((body ?: "").toRequestBody(JSON))
            HTTPMethod.DELETE -> requestBuilder.delete()
        }

        // The Firebase wrapper times the call and then passes the result to this Callback.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // If the exception has no message, the error text is an empty string.
                executor.execute { callback(HTTPClientError(e.message ?: "", e), null) };
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full as a string inside the executor task, so a large body
                // holds an executor thread. A missing body gives null.
                executor.execute { callback(null, HTTPClientResponse(response.code, response.body?.string())) };
            }
        })
    }
}
