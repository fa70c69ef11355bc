package ro.cyvivan.app.components.network.api.request.body;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Abstract class for objects that will be serialized to JSON as request body data.
 */
public abstract class ApiRequestBody {

    private static ObjectMapper sObjectMapper = new ObjectMapper();

    @Override
    public String toString() {

        // Returns the JSON form of this object, or null when Jackson cannot serialize it.
        String jsonBody = null;
        try {
            // Subclasses are serialized through their own fields and getters.
            jsonBody = sObjectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return jsonBody;
    }
}
