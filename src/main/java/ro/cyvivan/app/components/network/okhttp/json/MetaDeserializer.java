/*
 * Deserializes a JSON object into a Meta map by picking selected keys and converting each key's
 * value to a class chosen at construction. The constructor takes alternating key and class
 * arguments, and deserialize reads the whole node tree, then converts the subtree of each mapped
 * key that is present with its own ObjectMapper.
 */
package ro.cyvivan.app.components.network.okhttp.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import ro.cyvivan.app.components.network.okhttp.Meta;

public class MetaDeserializer extends JsonDeserializer<Meta> {

    /** The array of the classes used for deserialization */
    private HashMap<String, Class<?>> mapping = new HashMap<>();

    /**
     * Basic constructor
     *
     */
    public MetaDeserializer(Object... params) {
        // E.g. ("page", Page.class, "total", Integer.class) gives two entries; an odd count, a
        // non-String key or a non-Class value throws IllegalArgumentException, and a repeated key
        // keeps the last class.
        if(params.length % 2 != 0) {
            throw new IllegalArgumentException("The arguments must be in pairs");
        }

        String key = null;
        for(int i = 0; i < params.length; i ++) {
            if(i % 2 == 0) {
                if(!(params[i] instanceof String)) {
                    throw new IllegalArgumentException("Param #" + i + " must be a string");
                }

                key = (String)params[i];
            }
            else {
                if(!(params[i] instanceof Class)) {
                    throw new IllegalArgumentException("Param #" + i + " must be a class");
                }

                Class<?> objectClass = (Class<?>)params[i];
                mapping.put(key, objectClass);
                key = null;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public Meta deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode rootNode = p.getCodec().readTree(p);

        Meta map = new Meta();

        // A separate mapper without the shared settings, so unknown properties inside a value fail
        // by Jackson's default.
        ObjectMapper om = new ObjectMapper();
        om.setTimeZone(TimeZone.getDefault());

        for (Map.Entry<String, Class<?>> entry : mapping.entrySet()) {
            String key = entry.getKey();
            // JSON keys without a mapping and mapped keys missing from the JSON are both skipped,
            // so the Meta holds only their overlap.
            if(rootNode.has(key)) {
                JsonNode currentNode = rootNode.get(key);
                map.put(key, om.readValue(currentNode.toString(), entry.getValue()));
            }
        }

        return map;
    }

}
