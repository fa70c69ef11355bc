/*
 * A gender entry, an id and a name, that can travel through a Parcel. CREATOR and writeToParcel
 * move the two strings in the same order, id first.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The candidate's gender as the static list names it (id "1" is male). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Gender implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Gender> CREATOR = new Parcelable.Creator<Gender>() {
        @Override
        public Gender createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read becomes the id and
            // the second the name, matching writeToParcel.
            return new Gender(source.readString(), source.readString());
        }

        @Override
        public Gender[] newArray(int size) {
            return new Gender[size];
        }
    };

    protected String id = "";
    protected String name = "";

    public Gender() {
    }

    public Gender(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() {
        // Returning the name means any adapter that renders items through toString shows the
        // gender's label.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
