package ro.cyvivan.app.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A named item with a numeric id: a skill, a job tag, a language, a reason, an interview
 * question or an employer. Id 0 marks an item the user typed that the server does not know yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source.readInt(), source.readString());
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    protected int id;
    protected String name = "";

    public Tag() {
    }

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /** The name is what lists and suggestion fields show. */
    @Override
    public String toString() {
        return name;
    }

    /** The same id and name; items the user typed (id 0) differ by their names. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && id == ((Tag) o).id && java.util.Objects.equals(name, ((Tag) o).name);
    }

    @Override
    public int hashCode() {
        return 31 * id + (name == null ? 0 : name.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
