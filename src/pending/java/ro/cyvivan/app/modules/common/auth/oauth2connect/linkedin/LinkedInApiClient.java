package ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin;

import com.android.volley.t;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import okhttp3.d0;
import okhttp3.e0;

public abstract class LinkedInApiClient {

    /**
     * Built once when the class first loads; every caller shares this one instance, and the class
     * has no other members.
     */
    public static final t requestQueue;

    static {
        d0 okHttpClient = new d0();
        t interceptor = new t(3);
        interceptor.b("https://www.linkedin.com");
        retrofit2.converter.jackson.a converterFactory = new retrofit2.converter.jackson.a(new ObjectMapper(),
                retrofit2.converter.jackson.a.c);
        ((ArrayList) interceptor.c).add(converterFactory);
        interceptor.a_2 = new e0(okHttpClient);
        requestQueue = interceptor;
    }
}
