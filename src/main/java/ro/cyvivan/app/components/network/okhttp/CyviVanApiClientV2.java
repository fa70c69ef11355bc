/*
 * Builds requests against a fixed base URL and runs them through ApiClient. It is one lazily
 * created shared instance. Before each execute, every registered response observer is attached to
 * the handler, unless the handler refuses default observers, and the request is stored on the
 * handler. Accept-language, push-token and accept-type values are kept here as well.
 */
package ro.cyvivan.app.components.network.okhttp;

import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observer;
import java.util.Set;

import ro.cyvivan.app.components.network.okhttp.client.ApiClient;
import ro.cyvivan.app.components.network.okhttp.client.request.ApiRequest;
import ro.cyvivan.app.components.network.okhttp.client.response.ApiResponseHandler;
import ro.cyvivan.components.network.api.request.ApiRequestInterface;
import ro.cyvivan.components.network.api.response.ApiResponseObserverInterface;

@SuppressWarnings("unused")
public class CyviVanApiClientV2 extends ApiClient {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CyviVanApiClientV2 instance;
    private Set<ApiResponseObserverInterface> responseObservers;
    private Locale acceptLanguage = Locale.ENGLISH;
    private String baseUrl;

    protected CyviVanApiClientV2() {
        this.responseObservers = new HashSet<>();

        this.setBaseUrl("https://napi.jobsite.example/");
    }

    @Override
    protected HashMap<String, Object> getDefaultHeaders() {
        // Returns a new empty map on each call, so no headers are added by default.
        return new HashMap<>();
    }

    public static CyviVanApiClientV2 getInstance() {
        if (instance == null) {
            instance = new CyviVanApiClientV2();
        }

        return instance;
    }

    /**
     * The route is appended directly; the base URL ends with a slash, so "jobs" yields base +
     * "jobs", while "/jobs" would give a double slash.
     */
    public ApiRequest createRequest(String route) {
        ApiRequest request = new ApiRequest(this.getBaseUrl() + route);
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale. On SDK 28 this gives
        // "CyviVan / 4.6.2 / Android / 28".
        request.addHeader("User-Agent", String.format(Locale.ENGLISH, "CyviVan / %s / Android / %d", "4.6.2", Build.VERSION.SDK_INT));

        return request;
    }

    /**
     * Reads the token task's current state without waiting; until the task has completed with a
     * value, this returns "".
     */
    private String getRegIdHeader() {
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        return token.isSuccessful() && token.getResult() != null ? token.getResult() : "";
    }

    private String getAcceptHeader(){
        return "application/vnd.zumzi.v2.3.0+json";
    }

    @Override
    public void execute(ApiRequestInterface request, ApiResponseHandler responseHandler) {
        // Observers are attached before super.execute, so they are in place when the response
        // arrives.
        if (responseHandler.allowsDefaultObservers()) {
            for (Observer observerInterface : getResponseObservers()) {
                responseHandler.addObserver(observerInterface);
            }
        }

        // Stores the request on the handler so the response can be related to it.
        responseHandler.setRequest(request);

        super.execute(request, responseHandler);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the live set, so changes made through it affect later execute calls.
     */
    public Set<ApiResponseObserverInterface> getResponseObservers() {
        return responseObservers;
    }

    public CyviVanApiClientV2 setResponseObservers(Set<ApiResponseObserverInterface> responseObservers) {
        this.responseObservers = responseObservers;
        return this;
    }

    public CyviVanApiClientV2 addResponseObserver(ApiResponseObserverInterface observerInterface) {
        // Recreates the set if setResponseObservers left it null.
        if (this.responseObservers == null) {
            this.responseObservers = new HashSet<>();
        }

        this.responseObservers.add(observerInterface);
        return this;
    }

    public void removeResponseObserver(ApiResponseObserverInterface observerInterface) {
        this.responseObservers.remove(observerInterface);
    }

    public Locale getAcceptLanguage() {
        return acceptLanguage;
    }

    public CyviVanApiClientV2 setAcceptLanguage(Locale acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
        return this;
    }

    private String getAcceptLanguageCode() {
        // Gives the bare language code, such as "en" for the default Locale.ENGLISH.
        return this.getAcceptLanguage().getLanguage().toLowerCase();
    }
}
