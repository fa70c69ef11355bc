/*
 * Holds the CV-specific part of a candidate record: an id, a CV language, and the lists of
 * experiences and studies, bound from JSON by Jackson and carried between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the four fields in the same order:
 * idcv, cvLanguage, experiences, studies.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DifferentInfo implements Parcelable {

    /**
     * Android looks up this field to rebuild a DifferentInfo, for example when EditCv reads its
     * profile part with readParcelable.
     */
    @JsonIgnore
    public static Parcelable.Creator<DifferentInfo> CREATOR = new Parcelable.Creator<DifferentInfo>() {

        @Override
        public DifferentInfo[] newArray(int size) {
            return new DifferentInfo[size];
        }

        @Override
        public DifferentInfo createFromParcel(Parcel source) {
            return new DifferentInfo(source);
        }
    };
    protected String idcv = "";
    protected String cvLanguage = "";
    protected ArrayList<Experiences> experiences = new ArrayList<>();
    protected ArrayList<Studies> studies = new ArrayList<>();

    public DifferentInfo() {
    }

    /**
     * The lists already exist from their initializers, so readTypedList fills non-null lists;
     * experiences must be read before studies to mirror writeToParcel.
     */
    public DifferentInfo(Parcel source) {
        idcv = source.readString();
        cvLanguage = source.readString();
        source.readTypedList(experiences, Experiences.CREATOR);
        source.readTypedList(studies, Studies.CREATOR);
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public ArrayList<Experiences> getExperiences() {
        return experiences;
    }

    public void setExperiences(ArrayList<Experiences> experiences) {
        this.experiences = experiences;
    }

    public ArrayList<Studies> getStudies() {
        return studies;
    }

    public void setStudies(ArrayList<Studies> studies) {
        this.studies = studies;
    }

    @Override
    public String toString() {
        return "DifferentInfo{" +
                "idcv='" + idcv + '\'' +
                ", cvLanguage='" + cvLanguage + '\'' +
                ", experiences=" + experiences +
                ", studies=" + studies +
                '}';
    }

    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idcv);
        dest.writeString(cvLanguage);
        dest.writeTypedList(experiences);
        dest.writeTypedList(studies);
    }
}
