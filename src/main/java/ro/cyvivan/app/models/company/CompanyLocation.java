/*
 * Reads one address suggestion with Jackson. The place starts as an empty string, and lat and lng
 * stay 0.0 when the response leaves them out.
 */
package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An address suggested for the company's location, with its coordinates. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyLocation {
    private String place = "";
    private double lat;
    private double lng;

    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }

    @Override
    public String toString() {
        // Any list that shows these objects through toString displays the address text.
        return place;
    }
}
