/*
 * Holds one API response. The meta, data, errors, total and links fields are mapped from the JSON
 * body, while statusCode and headers are marked @JsonIgnore and set from the HTTP response
 * instead. Convenience getters derive an error message, success, header and cookie values and
 * paging URLs from that state. Setters for the JSON fields return this so they can be chained.
 */
package ro.cyvivan.app.components.network.okhttp.client.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

import ro.cyvivan.app.components.network.okhttp.Meta;
import ro.cyvivan.app.components.network.okhttp.error.ApiError;
import ro.cyvivan.app.components.network.okhttp.error.ApiErrorSource;
import ro.cyvivan.components.network.api.response.ApiErrorResponseCollection;
import ro.cyvivan.components.network.api.response.ApiResponseHeadersInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.components.network.api.response.MetaResponseInterface;

/**
 * ApiResponse
 */
public class ApiResponse<T> implements ApiResponseInterface<T> {

    @JsonIgnore private int statusCode;
    @JsonIgnore private ApiResponseHeadersInterface headers;
    private Meta meta;
    private T data;
    private ApiErrorResponseCollection<ApiError> errors;
    private int total;
    private HashMap<String, String> links = new HashMap<>();

    /**
     * Only the first error is looked at: its first source message if it has sources, else its
     * title. For errors [{title: "Invalid", source: [{message: "Email taken"}]}] this gives "Email
     * taken"; with an empty source list it gives "Invalid"; with null or no errors it stays
     * "Unknown error".
     */
    @JsonIgnore
    @Override
    public String getErrorMessage() {
        String message = "Unknown error";

        if(getErrors() != null && getErrors().size() > 0) {
            if(((ApiError) getErrors().get(0)).getSource() != null && ((ApiError) getErrors().get(0)).getSource().size() > 0) {
                message = ((ApiErrorSource) ((ApiError) getErrors().get(0)).getSource().get(0)).getMessage();
            } else {
                message = ((ApiError) getErrors().get(0)).getTitle();
            }
        }

        return message;
    }

    /**
     * Any 2xx or 3xx code counts, so 204 and 302 are successes while 404 and an unset code of 0
     * are not. ApiClient does not follow redirects, so a 3xx can land here.
     */
    @JsonIgnore
    @Override
    public boolean isSuccess() {
        return getStatusCode() >= 200 && getStatusCode() < 400;
    }

    @Override
    public void setHeaders(ApiResponseHeadersInterface headers) {
        this.headers = headers;
    }

    /**
     * headers starts null, so setHeaders must run before this method or getCookie.
     */
    @Override
    public String getHeaderValue(String headerKey) {
        return headers.get(headerKey);
    }

    @JsonIgnore
    @Override
    public String getCookie(String name) {
        return headers.getCookie(name);
    }

    @JsonIgnore
    @Override
    public String getNextUrl() {
        return this.links.get("next");
    }

    @JsonIgnore
    @Override
    public String getPreviousUrl() {
        return this.links.get("prev");
    }

    /**
     * Checks key presence only, so a "next" key mapped to null gives true while getNextUrl returns
     * null.
     */
    @JsonIgnore
    @Override
    public boolean hasNext() {
        return this.links.containsKey("next");
    }

    @JsonIgnore
    @Override
    public boolean hasPrevious() {
        return this.links.containsKey("prev");
    }

    @Override
    public MetaResponseInterface getMeta() {
        return meta;
    }

    public ApiResponse setMeta(Meta meta) {
        this.meta = meta;

        return this;
    }

    @Override
    public T getData() {
        return data;
    }

    public ApiResponse setData(T data) {
        this.data = data;

        return this;
    }

    @Override
    public ApiErrorResponseCollection<ApiError> getErrors() {
        return errors;
    }

    public ApiResponse setErrors(ApiErrorResponseCollection<ApiError> errors) {
        this.errors = errors;

        return this;
    }

    @Override
    public int getTotal() {
        return total;
    }

    public ApiResponse setTotal(int total) {
        this.total = total;

        return this;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public ApiResponse setLinks(HashMap<String, String> links) {
        this.links = links;

        return this;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
