package ro.cyvivan.app.components.network.okhttp.error;

import ro.cyvivan.components.network.api.response.ApiErrorSourceInterface;

/**
 * The basic implementation for the ApiErrorSourceInterface
 */
public class ApiErrorSource implements ApiErrorSourceInterface {

    /** The path property */
    private String path;

    /** The message property */
    private String message;

    /** {@inheritDoc} */
    public String getPath() {
        // Null until set; ApiError.getSourceByPath treats a null path as no match.
        return path;
    }

    /**
     * Sets the path
     *
     * @param path
     *      The path
     *
     * @return The instance itself
     */
    public ApiErrorSource setPath(String path) {
        this.path = path;
        return this;
    }

    /** {@inheritDoc} */
    public String getMessage() {
        // Null until set.
        return message;
    }

    /**
     * Sets the message
     *
     * @param message
     *      The message
     *
     * @return The instance itself
     */
    public ApiErrorSource setMessage(String message) {
        this.message = message;
        return this;
    }

}
