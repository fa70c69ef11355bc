/*
 * Holds one job entry of a CV and carries it between screens through a Parcel. Its dates are two
 * nested Period values, each a text year and a month; its place is a Location; its title and
 * description are maps from language to text. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, flattening each Period into a string and an int, handing the
 * Location to its own Parcelable code and storing each map as one Serializable. Identity, in
 * equals and hashCode alike, rests on the id alone.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Locale;

/**
 * One job on a CV. Its period runs from a year and month to a year and month; an end year of
 * "9999" marks a job still held. Title and description come in one text per CV language.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Experiences implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Experiences> CREATOR = new Parcelable.Creator<Experiences>() {
        @Override
        public Experiences createFromParcel(Parcel source) {
            return new Experiences(source);
        }

        @Override
        public Experiences[] newArray(int size) {
            return new Experiences[size];
        }
    };

    /**
     * An experience not yet given an id keeps "0", so all such experiences compare equal to one
     * another.
     */
    protected String id = "0";
    protected String domain = "";
    protected String employerName = "";
    protected String rating = "";
    protected Period from = new Period();
    protected Period to = new Period();
    protected Location location = new Location();
    protected HashMap<String, String> titleTranslations = new HashMap<>();
    protected HashMap<String, String> descriptionTranslations = new HashMap<>();

    public Experiences() {
    }

    /**
     * readSerializable returns a plain Serializable, so the casts to HashMap<String, String> below
     * are unchecked; the annotation silences that warning.
     */
    @SuppressWarnings("unchecked")
    protected Experiences(Parcel source) {
        id = source.readString();
        domain = source.readString();
        employerName = source.readString();
        rating = source.readString();
        // Period is not Parcelable; its year and month are read back as a string then an int and
        // rebuilt through the two-argument constructor.
        from = new Period(source.readString(), source.readInt());
        to = new Period(source.readString(), source.readInt());
        // readParcelable uses Location's class loader to resolve the class name that
        // writeParcelable stored ahead of the fields.
        location = source.readParcelable(Location.class.getClassLoader());
        titleTranslations = (HashMap<String, String>) source.readSerializable();
        descriptionTranslations = (HashMap<String, String>) source.readSerializable();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getEmployerName() { return employerName; }
    public void setEmployerName(String employerName) { this.employerName = employerName; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public Period getFrom() { return from; }
    public void setFrom(Period from) { this.from = from; }
    public Period getTo() { return to; }
    public void setTo(Period to) { this.to = to; }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
    public HashMap<String, String> getTitleTranslations() { return titleTranslations; }
    public void setTitleTranslations(HashMap<String, String> titleTranslations) { this.titleTranslations = titleTranslations; }
    public HashMap<String, String> getDescriptionTranslations() { return descriptionTranslations; }
    public void setDescriptionTranslations(HashMap<String, String> descriptionTranslations) { this.descriptionTranslations = descriptionTranslations; }

    /** Two experiences are the same job when their ids match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Experiences && id.equals(((Experiences) o).id);
    }

    @Override
    public int hashCode() {
        // Built from id alone, the same field equals compares, so equal experiences always share a
        // hash code.
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the parcel constructor; swapping any two writes
        // shifts every later read.
        dest.writeString(id);
        dest.writeString(domain);
        dest.writeString(employerName);
        dest.writeString(rating);
        dest.writeString(from.year);
        dest.writeInt(from.month);
        dest.writeString(to.year);
        dest.writeInt(to.month);
        dest.writeParcelable(location, 0);
        dest.writeSerializable(titleTranslations);
        dest.writeSerializable(descriptionTranslations);
    }

    /** A year (as text) and a month from 1 to 12; no year means no date. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Period {
        protected String year = "";
        /**
         * The month defaults to 1, so a new Period is a valid month even before the user picks
         * one.
         */
        protected int month = 1;

        public Period() {
        }

        public Period(String year, int month) {
            this.year = year;
            this.month = month;
        }

        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public int getMonth() { return month; }
        public void setMonth(int month) { this.month = month; }

        @JsonIgnore
        public boolean isEmpty() {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank year means
            // no date.
            return TextUtils.isEmpty(year);
        }

        /** "year - MM", for example "2015 - 03". */
        @Override
        public String toString() {
            // Locale.US keeps the zero-padded month in ASCII digits whatever the device language;
            // month 7 becomes "07".
            return year + " - " + String.format(Locale.US, "%02d", month);
        }
    }
}
