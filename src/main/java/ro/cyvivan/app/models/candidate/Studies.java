/*
 * Models one education entry (domain, study type, admission and graduation strings, a location and
 * two string-to-string translation maps) identified by an id. Jackson binding skips unknown
 * properties, and Android parcelling writes and reads the eight fields in one matching order
 * through writeToParcel and readFromParcel. Identity rests only on id: equals and hashCode ignore
 * every other field, so lists and hash-based collections compare entries by id alone.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Studies implements Parcelable {

    @JsonIgnore
    public final static Parcelable.Creator<Studies> CREATOR = new Parcelable.Creator<Studies>() {
        @Override
        public Studies[] newArray(int size) {
            return new Studies[size];
        }

        @Override
        public Studies createFromParcel(Parcel source) {
            return new Studies(source);
        }
    };

    /**
     * Defaults to "0", so two entries built with the no-argument constructor compare equal before
     * any id is set.
     */
    protected String id = "0";
    protected String domain = "";
    protected String studyType = "";
    protected String admission = "";
    protected String graduation = "";
    protected Location location = new Location();
    /**
     * Both translation maps start empty, and readFromParcel puts entries into these same map
     * instances.
     */
    protected HashMap<String, String> institutionTranslations = new HashMap<>();
    protected HashMap<String, String> descriptionTranslations = new HashMap<>();

    public Studies() {
    }

    public Studies(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The translation maps keep their empty defaults in this constructor.
     */
    public Studies(String id, String domain, String studyType, String admission,
                   String graduation, Location location) {
        this.id = id;
        this.domain = domain;
        this.studyType = studyType;
        this.admission = admission;
        this.graduation = graduation;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public String getAdmission() {
        return admission;
    }

    public void setAdmission(String admission) {
        this.admission = admission;
    }

    public String getGraduation() {
        return graduation;
    }

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public HashMap<String, String> getDescriptionTranslations() {
        return descriptionTranslations;
    }

    public void setDescriptionTranslations(HashMap<String, String> descriptionTranslations) {
        this.descriptionTranslations = descriptionTranslations;
    }

    public HashMap<String, String> getInstitutionTranslations() {
        return institutionTranslations;
    }

    public void setInstitutionTranslations(HashMap<String, String> institutionTranslations) {
        this.institutionTranslations = institutionTranslations;
    }

    @Override
    public String toString() {
        return "Studies{" +
                "id='" + id + '\'' +
                ", domain='" + domain + '\'' +
                ", studyType='" + studyType + '\'' +
                ", admission='" + admission + '\'' +
                ", graduation='" + graduation + '\'' +
                ", location=" + location +
                ", institutionTranslations=" + institutionTranslations +
                ", descriptionTranslations=" + descriptionTranslations +
                '}';
    }

    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * location is written between domain and studyType rather than in declaration order, and
     * readFromParcel reads it at that same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(domain);
        dest.writeParcelable(location, 0);
        dest.writeString(studyType);
        dest.writeString(admission);
        dest.writeString(graduation);
        // writeMap stores the entry count followed by each key and value, which readMap later
        // reads back in the same order.
        dest.writeMap(institutionTranslations);
        dest.writeMap(descriptionTranslations);
    }

    public void readFromParcel(final Parcel source) {
        this.id = source.readString();
        this.domain = source.readString();
        this.location = source.readParcelable(Location.class.getClassLoader());
        this.studyType = source.readString();
        this.admission = source.readString();
        this.graduation = source.readString();
        // readMap puts entries into the maps created by the field initializers; the string values
        // need no special class loader.
        source.readMap(institutionTranslations, HashMap.class.getClassLoader());
        source.readMap(descriptionTranslations, HashMap.class.getClassLoader());
    }

    /**
     * Two Studies are equal only when both are exactly this class and share an id; for example,
     * two entries with id 7 match even if their domains differ, while an instance of a subclass
     * never equals a plain Studies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Studies studies = (Studies) o;

        // With a non-null id the result is id.equals of the other id; with a null id it is true
        // only when the other id is also null.
        return !(id != null ? !id.equals(studies.id) : studies.id != null);

    }

    @Override
    public int hashCode() {
        // Hashes only id, which keeps it consistent with equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
