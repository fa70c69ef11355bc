/*
 * Holds one decoded API reply: a typed payload, an error list, a total count, the HTTP status and
 * the response headers. Header names are stored lower-cased, so lookups ignore case. Headers are
 * left out of JSON mapping and are filled in afterwards through addHeader. Success is judged from
 * the status code alone, not from the payload or the errors.
 */
package ro.cyvivan.app.components.network.api.response;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import ro.cyvivan.app.components.network.okhttp.error.ApiError;

/**
 * Json response from the Api should match this layout
 */
public class ApiResponse<T> implements ApiResponseInterface<T> {

    private int total;

    /**
     * Kept out of JSON binding by JsonIgnore. The handler fills it after parsing, and keys are
     * always lower-case.
     */
    @JsonIgnore
    private HashMap<String, String> headers = new HashMap<>();

    private T data;
    private List<ApiError> errors;
    private int statusCode;

    /**
     * Lower-cases the name so that "X-Token" and "x-token" hit the same key. Returns null when the
     * header is absent.
     */
    public String getHeaderValue(String headerName) {
        return headers.get(headerName.toLowerCase());
    }

    public boolean hasHeader(String headerName) {
        return headers.containsKey(headerName.toLowerCase());
    }

    public void addHeader(@NonNull Header header) {
        headers.put(header.getName().toLowerCase(), header.getValue());
    }

    /**
     * Scans the error list for a matching code. A null list, for example when the body had no
     * errors field, gives false.
     */
    public boolean hasError (int errorCode) {
        if (errors != null) {
            for (ApiError apiError : errors) {
                if (apiError.getCode() == errorCode) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Any 2xx or 3xx status counts as success: 302 gives true and 400 gives false. A status that
     * was never set stays 0 and gives false.
     */
    @Override
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 400;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getMessage() {
        return errors.get(0).getTitle();
    }

    @Override
    public T getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isLoginRequired () {
        return statusCode == 4011;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrors(List<ApiError> errors) {
        this.errors = errors;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
