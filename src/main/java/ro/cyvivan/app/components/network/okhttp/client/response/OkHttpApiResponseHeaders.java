/*
 * Wraps OkHttp Headers. getCookie reads each Set-Cookie header against the base URL of the
 * CyviVanApiClientV2 singleton and returns the value of the first cookie whose name matches.
 */
package ro.cyvivan.app.components.network.okhttp.client.response;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import ro.cyvivan.app.components.network.okhttp.CyviVanApiClientV2;
import ro.cyvivan.components.network.api.response.ApiResponseHeadersInterface;

public class OkHttpApiResponseHeaders implements ApiResponseHeadersInterface {

    private Headers headers = new Headers.Builder().build();

    public OkHttpApiResponseHeaders(Headers headers) {
        this.headers = headers;
    }

    @Override
    public String get(String name) {
        return headers.get(name);
    }

    @Override
    public String getCookie(String name) {
        String cookieValue = "";

        if(!headers.values("Set-Cookie").isEmpty()) {
            for (String header : headers.values("Set-Cookie")) {
                // Headers that can't be parsed, or whose domain doesn't match that URL, yield null
                // and are skipped. For "sid=abc; Path=/" and name "sid" the result is "abc"; with
                // no match it stays empty.
                Cookie cookie = Cookie.parse(HttpUrl.parse(CyviVanApiClientV2.getInstance().getBaseUrl()), header);

                if(cookie != null && name.equals(cookie.name())) {
                    cookieValue = cookie.value();
                    break;
                }
            }
        }

        return cookieValue;
    }
}
