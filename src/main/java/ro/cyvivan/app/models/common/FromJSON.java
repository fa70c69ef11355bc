package ro.cyvivan.app.models.common;

import org.json.JSONObject;

/**
 * Interface for Objects that needs to be retrieved from JSON
 */
public interface FromJSON {
    /**
     * The implementations shown fill this object and return it, so callers can write new
     * X().fromJSON(json).
     */
    public Object fromJSON(JSONObject json);
}
