/*
 * Holds a parsed address lookup result together with the HTTP status; success means status 200,
 * and data is the results field.
 */
package ro.cyvivan.app.components.network.api.response.google;

import cz.msebera.android.httpclient.HttpStatus;

import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;

public class GoogleAddressApiResponse<T> implements ApiResponseInterface<T> {
    private T results;
    /**
     * Set by the handler after parsing, so it reflects the HTTP response status.
     */
    private int statusCode;

    @Override
    public boolean isSuccess() {
        return this.getStatusCode() == HttpStatus.SC_OK;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public int getTotal() {
        // There is no total or message, so these return fixed 0 and null.
        return 0;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public T getData() {
        return this.getResults();
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResults(T results) {
        this.results = results;
    }

    public T getResults() {
        return this.results;
    }
}
