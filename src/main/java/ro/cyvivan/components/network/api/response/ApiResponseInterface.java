/*
 * Parsed API response: data, errors, status, headers, metadata and pagination links.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiResponseInterface<T> {
    String getCookie(String location);

    T getData();

    String getErrorMessage();

    ApiErrorResponseCollection getErrors();

    int getStatusCode();

    String getHeaderValue(String headerName);

    MetaResponseInterface getMeta();

    boolean hasNext();

    boolean hasPrevious();

    String getNextUrl();

    String getPreviousUrl();

    /**
     * Total item count across all pages; the paginated provider divides it by the page size to get
     * the page count.
     */
    int getTotal();

    boolean isSuccess();

    void setHeaders(ApiResponseHeadersInterface headers);

    void setStatusCode(int statusCode);
}
