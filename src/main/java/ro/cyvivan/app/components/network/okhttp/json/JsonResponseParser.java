/*
 * Deserializes a JSON response body into a generic ApiResponseInterface on a background AsyncTask
 * and hands the result to a listener on the main thread. Every instance shares one lazily built
 * Jackson ObjectMapper; when a parser holds a meta deserializer, deserialize drops the shared
 * mapper and builds a fresh one with that deserializer registered, under the class lock. The
 * constructor fixes the status code and the response, meta and data classes, and parse then runs
 * deserialize, which stamps the status code on the result. Static helpers convert between objects
 * and JSON strings with the same shared mapper.
 */
package ro.cyvivan.app.components.network.okhttp.json;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.TimeZone;

import ro.cyvivan.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.components.network.api.response.ApiResponseParser;

@SuppressWarnings("unchecked")
public class JsonResponseParser<T> implements ApiResponseParser<T> {

    /** The object mapper object */
    private static ObjectMapper objectMapper = null;

    /** The code */
    private int code;

    /** The parsed listener object */
    private OnResponseParsedListener<T> onResponseParsedListener = null;

    /**
     * Method used to reset the object mapper object
     */
    private static void resetObjectMapper() {
        objectMapper = null;
    }

    /**
     * Returns the ObjectMapper. It is initialized if this method hasn't been called before
     *
     * @return The object mapper
     */
    public static synchronized ObjectMapper getObjectMapper() {
        // Built on first use: unknown JSON properties are ignored instead of failing, and dates
        // use the device's default time zone.
        if(objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.setTimeZone(TimeZone.getDefault());
        }

        return objectMapper;
    }

    /** The deserializer object */
    private JsonDeserializer deserializer;

    /** The response class */
    private Class responseClass;

    /** The meta class */
    private Class metaClass;

    /** The data classes */
    private Class[] dataClasses;

    /**
     * Basic constructor
     */
    public JsonResponseParser() {

    }

    /**
     * The constructor that prepares the deserialization
     *
     * @param code
     *  The status code
     * @param responseClass
     *  The response class
     * @param deserializer
     *  The JsonDeserializer object
     * @param metaClass
     *  The meta class
     * @param dataClasses
     *  The data classes
     */
    public JsonResponseParser(int code, final Class responseClass, final JsonDeserializer deserializer, final Class metaClass, final Class[] dataClasses) {
        this.code = code;
        this.deserializer = deserializer;
        this.responseClass = responseClass;
        this.metaClass = metaClass;
        // The array is cloned so that later changes to the caller's array don't alter the type
        // built in deserialize; a null array throws NullPointerException.
        this.dataClasses = dataClasses.clone();
    }

    /** {@inheritDoc} */
    public void parse(final String data, final OnResponseParsedListener<T> onResponseParsedListener) {
        this.onResponseParsedListener = onResponseParsedListener;

        // With null data no task starts and the listener is never called.
        if(data != null) {
            new AsyncTask<String, Void, ApiResponseInterface<T>>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected ApiResponseInterface<T> doInBackground(String... params) {
                    // Runs off the main thread; a failed parse yields null, which onPostExecute
                    // still passes to the listener.
                    return deserialize(params[0]);
                }

                @Override
                protected void onPostExecute(ApiResponseInterface<T> apiResponse) {
                    if(JsonResponseParser.this.onResponseParsedListener != null) {
                        JsonResponseParser.this.onResponseParsedListener.onResponseParsed(apiResponse);
                    }
                }

            }.execute(data);
        }
    }

    /** {@inheritDoc} */
    public void parse(byte[] data, final OnResponseParsedListener<T> onResponseParsedListener) {
        // Bytes are decoded as UTF-8 before parsing.
        parse(new String(data, Charset.forName("UTF-8")), onResponseParsedListener);
    }

    protected ApiResponseInterface<T> deserialize(String body) {
        ApiResponseInterface<T> response = null;

        if(body != null) {
            try {
                ObjectMapper mapper;
                // The reset, the module registration and the fetch all hold the class lock that
                // getObjectMapper also takes, so no other thread can swap the mapper between
                // registering and taking it. Each parser with a deserializer rebuilds the shared
                // mapper, so the latest such parse decides which meta deserializer later users of
                // the mapper get.
                synchronized (JsonResponseParser.class) {
                if(deserializer != null) {
                    resetObjectMapper();

                    SimpleModule m = new SimpleModule() {
                        @Override
                        public String getModuleName() {
                            return "meta-deserializer";
                        }
                    };
                    m.addDeserializer(metaClass, deserializer);
                    getObjectMapper().registerModule(m);
                }
                mapper = getObjectMapper();
                }

                // The type is responseClass parameterized by dataClasses, e.g. response class R
                // with data classes {User} is read as R<User>; readValue runs outside the lock on
                // the local reference.
                response = mapper.readValue(body, mapper.getTypeFactory().constructParametrizedType(responseClass, responseClass, dataClasses));
                // The status comes from the constructor, not from the body.
                response.setStatusCode(code);
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return response;
    }

    static public <T> T fromJsonString(String data, Class<T> clazz) throws IOException {
        return getObjectMapper().readValue(data, clazz);
    }

    static public String toJsonString(Object data) {
        // This "{}" is returned when serialization fails.
        String dataString = "{}";
        try {
            dataString = getObjectMapper().writeValueAsString(data);
        }
        catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return dataString;
    }

}
