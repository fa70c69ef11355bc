/*
 * A string-keyed metadata map whose load returns a value only when its runtime class exactly
 * matches the requested type.
 */
package ro.cyvivan.app.components.network.okhttp;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

import ro.cyvivan.components.network.api.response.MetaResponseInterface;

public class Meta extends HashMap<String, Object> implements MetaResponseInterface {
    private boolean validate(String key, Class<?> sourceClass) {
        // Uses exact class equality, so a stored Integer requested as Number.class fails and load
        // returns null.
        return this.get(key) != null && this.get(key).getClass().equals(sourceClass);
    }

    @SuppressWarnings("unchecked")
    @JsonIgnore
    @Override
    public <T> T load(String key, Class<T> type) {
        return this.validate(key, type) ? (T) this.get(key) : null;
    }
}
