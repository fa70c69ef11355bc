/*
 * Jackson maps a response holding a single Location into this class and ignores unknown fields. If
 * the body has no location field, getLocation returns null.
 */
package ro.cyvivan.app.modules.candidate.api.response.model.cv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import ro.cyvivan.app.models.candidate.Location;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResponse {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
