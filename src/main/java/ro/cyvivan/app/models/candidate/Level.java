/*
 * A language level entry, an id and a name, that can travel through a Parcel. CREATOR and
 * writeToParcel move the two strings in the same order, id first.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A level of knowledge of a foreign language, from the static list of levels. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Level implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Level> CREATOR = new Parcelable.Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the first string read is the id and the
            // second the name, as writeToParcel wrote them.
            return new Level(source.readString(), source.readString());
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };

    protected String id = "";
    protected String name = "";

    public Level() {
    }

    public Level(String id, String name) {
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
        // level's label.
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
