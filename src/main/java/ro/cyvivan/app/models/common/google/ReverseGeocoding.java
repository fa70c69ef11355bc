/*
 * Reads one reverse-geocoding result from Google's JSON: a list of address parts, each with long
 * and short names and type tags, and a geometry holding the point's latitude and longitude. Nested
 * static classes mirror the JSON's nesting, and the JsonProperty annotations map its snake_case
 * keys to camelCase fields.
 */
package ro.cyvivan.app.models.common.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/** One result of Google's reverse geocoding: its address parts and its coordinates. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReverseGeocoding {
    /**
     * The JSON key is address_components; without this mapping Jackson would look for
     * addressComponents and leave the list empty.
     */
    @JsonProperty("address_components")
    private ArrayList<Address> addressComponents = new ArrayList<>();
    /**
     * No default here, so a result without a geometry key leaves this null.
     */
    private Geometry geometry;

    public ArrayList<Address> getAddressComponents() { return addressComponents; }
    public void setAddressComponents(ArrayList<Address> addressComponents) { this.addressComponents = addressComponents; }
    public Geometry getGeometry() { return geometry; }
    public void setGeometry(Geometry geometry) { this.geometry = geometry; }

    /** An address part ("locality", "country", ...) and its name. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address {
        @JsonProperty("long_name")
        private String longName = "";
        @JsonProperty("short_name")
        private String shortName = "";
        /**
         * One part can carry several type tags, such as a city name tagged both locality and
         * political.
         */
        private ArrayList<String> types = new ArrayList<>();

        public String getLongName() { return longName; }
        public void setLongName(String longName) { this.longName = longName; }
        public String getShortName() { return shortName; }
        public void setShortName(String shortName) { this.shortName = shortName; }
        public ArrayList<String> getTypes() { return types; }
        public void setTypes(ArrayList<String> types) { this.types = types; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Geometry {
        /**
         * Stays null when the geometry has no location key.
         */
        private Point location;

        public Point getLocation() { return location; }
        public void setLocation(Point location) { this.location = location; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Point {
        /**
         * Primitive doubles, so a missing coordinate reads as 0.0 rather than null.
         */
        private double lat;
        private double lng;

        public double getLat() { return lat; }
        public void setLat(double lat) { this.lat = lat; }
        public double getLng() { return lng; }
        public void setLng(double lng) { this.lng = lng; }
    }
}
