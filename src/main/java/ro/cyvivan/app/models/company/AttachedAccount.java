/*
 * A secondary company account with an id, name and email, carried through a Parcel and compared by
 * id. CREATOR builds an empty instance and fills its fields in the order writeToParcel writes
 * them: id, name, email. Because equals and hashCode use only the id, sets and list lookups treat
 * two objects with the same id as the same account even when name or email differ.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A secondary account of the company that a job's alerts can also go to. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachedAccount implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<AttachedAccount> CREATOR = new Parcelable.Creator<AttachedAccount>() {
        @Override
        public AttachedAccount createFromParcel(Parcel source) {
            // The anonymous Creator sits inside AttachedAccount, so it can assign the private
            // fields directly instead of going through setters.
            AttachedAccount account = new AttachedAccount();
            account.id = source.readInt();
            account.name = source.readString();
            account.email = source.readString();
            return account;
        }

        @Override
        public AttachedAccount[] newArray(int size) {
            return new AttachedAccount[size];
        }
    };

    private int id;
    private String name = "";
    private String email = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    /** The same account: the same id. */
    @Override
    public boolean equals(Object o) {
        // Only the id counts, so two copies of an account with differing name or email still match
        // in contains or remove.
        return o instanceof AttachedAccount && id == ((AttachedAccount) o).id;
    }

    @Override
    public int hashCode() {
        // The id is the hash, matching equals.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the reads in CREATOR; swapping any two writes shifts
        // every later read.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
    }
}
