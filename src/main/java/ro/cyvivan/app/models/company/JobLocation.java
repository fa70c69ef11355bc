package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A place a job is offered in. Id 0 is a place the company adds now, a positive id one of its
 * saved places; the suggestion list uses id -1 for its section titles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobLocation implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<JobLocation> CREATOR = new Parcelable.Creator<JobLocation>() {
        @Override
        public JobLocation createFromParcel(Parcel source) {
            return new JobLocation(source.readInt(), source.readString(), source.readString(), source.readDouble(), source.readDouble());
        }

        @Override
        public JobLocation[] newArray(int size) {
            return new JobLocation[size];
        }
    };

    private int id;
    private String country;
    private String place;
    private double lat;
    private double lng;

    public JobLocation() {
    }

    public JobLocation(int id, String country, String place, double lat, double lng) {
        this.id = id;
        this.country = country;
        this.place = place;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }

    @Override
    public String toString() {
        return place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(country);
        dest.writeString(place);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
