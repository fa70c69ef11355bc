package ro.cyvivan.app.components.network.okhttp.json;

import com.fasterxml.jackson.databind.JsonDeserializer;

import java.util.Observable;

import ro.cyvivan.components.network.api.response.ApiResponseHandlerInterface;
import ro.cyvivan.components.network.api.response.ApiResponseHeadersInterface;
import ro.cyvivan.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.components.network.api.response.ApiResponseParser;

@SuppressWarnings("unchecked")
public abstract class JsonResponseHandler<T, M> extends Observable implements ApiResponseHandlerInterface<T> {

    /** The status code of the response */
    private int statusCode;

    /** The raw body */
    private byte[] rawBody;

    /** The response headers */
    private ApiResponseHeadersInterface headers;

    /** Returns the meta class deserializer */
    public JsonDeserializer<M> getMetaDeserializer() {
        // Null means no custom meta deserializer is registered and the default mapping is used for
        // the meta class.
        return null;
    };

    /** {@inheritDoc} */
    public void onFinish() {
        // Sends 2, which progress observers map to onFinish. Without setChanged, notifyObservers
        // delivers nothing.
        setChanged();
        notifyObservers(Integer.valueOf(2));
        clearChanged();
    }

    /** {@inheritDoc} */
    public void onStart() {
        // Sends 1, which progress observers map to onStart.
        setChanged();
        notifyObservers(Integer.valueOf(1));
        clearChanged();
    }

    /** {@inheritDoc} */
    public void onFail() {

    }

    /** {@inheritDoc} */
    public void onResponse(ApiResponseInterface<T> response) {

    }

    /** {@inheritDoc} */
    public void onFail(ApiResponseInterface<T> response) {

    }

    /** {@inheritDoc} */
    public void onSuccess(ApiResponseInterface<T> response) {

    }

    /** Returns the response class */
    protected abstract Class getResponseClass();

    /** Returns the meta class */
    protected abstract Class getMetaClass();

    /** Returns the data classes */
    protected abstract Class[] getDataClasses();

    /**
     * Internal method called to parse the raw body
     */
    protected void parseResponse() {
        // rawBody must be set first, because a null body throws while it is converted to a string.
        // The status code and body are captured now, but headers are read only when the result
        // arrives.
        new JsonResponseParser<T>(statusCode, getResponseClass(), getMetaDeserializer(), getMetaClass(), getDataClasses()).parse(rawBody, new ApiResponseParser.OnResponseParsedListener<T>() {

            @Override
            public void onResponseParsed(ApiResponseInterface<T> response) {
                // Order matters: progress observers get 3 before the response object is published,
                // and error observers only get the error collection after that.
                setChanged();
                notifyObservers(Integer.valueOf(3));
                clearChanged();

                if(response != null) {
                    response.setHeaders(headers);
                }

                setChanged();
                notifyObservers(response);
                clearChanged();

                // A null response means the body could not be parsed; only onFail() runs and no
                // error collection is sent.
                if(response != null) {
                    onResponse(response);

                    if(response.isSuccess()) {
                        onSuccess(response);
                    }
                    else {
                        // For an unsuccessful response both onFail overloads run, then observers
                        // receive response.getErrors().
                        onFail();

                        onFail(response);

                        setChanged();
                        notifyObservers(response.getErrors());
                        clearChanged();
                    }
                }
                else {
                    onFail();
                }
            }

        });
    }

    /**
     * Returns the status code
     *
     * @return The status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Sets the statusCode
     *
     * @param statusCode The statusCode
     *
     * @return The instance itself
     */
    public JsonResponseHandler setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Returns the raw body
     *
     * @return The raw body
     */
    public byte[] getRawBody() {
        return rawBody;
    }

    /**
     * Sets the rawBody
     *
     * @param rawBody The rawBody
     *
     * @return The instance itself
     */
    public JsonResponseHandler setRawBody(byte[] rawBody) {
        this.rawBody = rawBody;
        return this;
    }

    /**
     * Returns the headers
     *
     * @return The headers
     */
    public ApiResponseHeadersInterface getHeaders() {
        return headers;
    }

    /**
     * Sets the headers
     *
     * @param headers The headers
     *
     * @return The instance itself
     */
    public JsonResponseHandler setHeaders(ApiResponseHeadersInterface headers) {
        this.headers = headers;
        return this;
    }

}
