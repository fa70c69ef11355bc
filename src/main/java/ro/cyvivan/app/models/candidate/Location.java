/*
 * A named place with coordinates kept as text, carried through a Parcel as three strings. CREATOR
 * reads them in the order writeToParcel writes them: name, lat, lng.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A place on a CV (home, a school, an employer): its name and coordinates, as the API sends them. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the three reads fill name, lat and lng in
            // that order, matching writeToParcel.
            return new Location(source.readString(), source.readString(), source.readString());
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    protected String name = "";
    /**
     * The coordinates stay as the strings the API sends; any math on them needs parsing first, and
     * "" means no coordinate.
     */
    protected String lat = "";
    protected String lng = "";

    public Location() {
    }

    public Location(String name, String lat, String lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }

    @Override
    public String toString() {
        // Returning the name means a list or text field showing Location objects displays the
        // place name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(lat);
        dest.writeString(lng);
    }
}
