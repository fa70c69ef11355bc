/*
 * Builds, once at class load, a shared Retrofit builder for the LinkedIn host, using Jackson for
 * conversion and a default OkHttp client.
 */
package ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public abstract class LinkedInApiClient {

    public static final Retrofit.Builder requestQueue;

    static {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        Retrofit.Builder interceptor = new Retrofit.Builder();
        interceptor.baseUrl("https://www.linkedin.com");
        JacksonConverterFactory converterFactory = JacksonConverterFactory.create(new ObjectMapper());
        interceptor.addConverterFactory(converterFactory);
        interceptor.client(okHttpClient.build());
        // A builder, not a built Retrofit, is stored, so users call build() themselves; any change
        // one user makes to it is seen by every later user.
        requestQueue = interceptor;
    }
}
