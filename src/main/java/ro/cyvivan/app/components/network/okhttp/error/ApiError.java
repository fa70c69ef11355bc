package ro.cyvivan.app.components.network.okhttp.error;

import java.util.ArrayList;
import java.util.List;

import ro.cyvivan.components.network.api.response.ApiErrorResponseInterface;
import ro.cyvivan.components.network.api.response.ApiErrorSourceInterface;

/**
 * Basic implementation for the ApiErrorResponseInterface
 */
public class ApiError implements ApiErrorResponseInterface {

    /** The code property */
    private int code = 0;

    /** The title property */
    private String title = "";

    /** The detail property */
    private String detail = "";

    /** The source property */
    private List<ApiErrorSource> source = new ArrayList<>();

    /** {@inheritDoc} */
    public ApiErrorSourceInterface getSourceByPath(final String path) {
        // A null or empty list, or no match, yields null; otherwise the first source with an equal
        // path is returned.
        if(this.source != null && this.source.size() > 0) {
            for(ApiErrorSource errorSource : this.source) {
                // The path must not be null when the list is non-empty. A source whose own path is
                // null never matches.
                if(path.equals(errorSource.getPath())) {
                    return errorSource;
                }
            }
        }

        return null;
    }

    /** {@inheritDoc} */
    public int getCode() {
        return code;
    }

    /**
     * Sets the code
     *
     * @param code
     *      The code
     *
     * @return The instance itself
     */
    public ApiError setCode(int code) {
        this.code = code;
        return this;
    }

    /** {@inheritDoc} */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title
     *
     * @param title
     *      The title
     *
     * @return The instance itself
     */
    public ApiError setTitle(String title) {
        this.title = title;
        return this;
    }

    /** {@inheritDoc} */
    public String getDetail() {
        return detail;
    }

    /**
     * Sets the detail
     *
     * @param detail
     *      The detail
     *
     * @return The instance itself
     */
    public ApiError setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /** {@inheritDoc} */
    public List<ApiErrorSource> getSource() {
        // Returns the live list, so changes made through it change this error.
        return source;
    }

    /**
     * Sets the source list
     *
     * @param source
     *      The source list
     *
     * @return The instance itself
     */
    public ApiError setSource(List<ApiErrorSource> source) {
        // Null is accepted: getSourceByPath then returns null, but getSource returns null too.
        this.source = source;
        return this;
    }

}
