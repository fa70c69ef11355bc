/*
 * Carries one candidate card from a company's CV folder between screens. The parcel constructor
 * reads back exactly the sequence writeToParcel writes: the id, five strings, three string lists,
 * the CV link, two ints, and the unlocked flag as an int. Identity rests on the id alone, so two
 * cards for the same candidate compare equal and hash alike even when their other fields differ,
 * which is what list lookups and updates by candidate depend on.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A candidate in one of the company's CV folders: the card's summary (name, city, age, skills,
 * last jobs, languages), whether the company unlocked the CV and its status in the folder
 * (3 interview, 4 rejected).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Candidate implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<Candidate> CREATOR = new Parcelable.Creator<Candidate>() {
        @Override
        public Candidate createFromParcel(Parcel source) {
            return new Candidate(source);
        }

        @Override
        public Candidate[] newArray(int size) {
            return new Candidate[size];
        }
    };

    /**
     * The only field used by equals and hashCode, so it must be set before instances go into a set
     * or map.
     */
    private int id;
    private String name = "";
    private String thumb = "";
    private String sex = "";
    private String city = "";
    /**
     * Age is kept as text, as sent, not as a number.
     */
    private String age = "";
    /**
     * These lists are created here, before any constructor body runs, so the parcel constructor
     * can fill them in place.
     */
    private ArrayList<String> skills = new ArrayList<>();
    private ArrayList<String> lastExperience = new ArrayList<>();
    private ArrayList<String> foreignLanguages = new ArrayList<>();
    private String onlineCvURL = "";
    private int cvPrice;
    private int status;
    private boolean unlocked;

    public Candidate() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; adding a field means
     * adding it at the same point in both.
     */
    protected Candidate(Parcel source) {
        id = source.readInt();
        name = source.readString();
        thumb = source.readString();
        sex = source.readString();
        city = source.readString();
        age = source.readString();
        // readStringList fills the list the field initializer already made, which is why skills
        // and the two lists below are not assigned here.
        source.readStringList(skills);
        source.readStringList(lastExperience);
        source.readStringList(foreignLanguages);
        onlineCvURL = source.readString();
        cvPrice = source.readInt();
        status = source.readInt();
        // unlocked travels as an int: 1 restores true and any other value false, matching the 1 or
        // 0 written by writeToParcel.
        unlocked = source.readInt() == 1;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public ArrayList<String> getSkills() { return skills; }
    public void setSkills(ArrayList<String> skills) { this.skills = skills; }
    public ArrayList<String> getLastExperience() { return lastExperience; }
    public void setLastExperience(ArrayList<String> lastExperience) { this.lastExperience = lastExperience; }
    public ArrayList<String> getForeignLanguages() { return foreignLanguages; }
    public void setForeignLanguages(ArrayList<String> foreignLanguages) { this.foreignLanguages = foreignLanguages; }
    public String getOnlineCvURL() { return onlineCvURL; }
    public void setOnlineCvURL(String onlineCvURL) { this.onlineCvURL = onlineCvURL; }
    public int getCvPrice() { return cvPrice; }
    public void setCvPrice(int cvPrice) { this.cvPrice = cvPrice; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isUnlocked() { return unlocked; }
    public void setUnlocked(boolean unlocked) { this.unlocked = unlocked; }

    /** The same candidate: the same id. */
    @Override
    public boolean equals(Object o) {
        // Comparison uses only the id, so a refreshed card with a new status or unlocked flag
        // still equals the old one.
        return o instanceof Candidate && id == ((Candidate) o).id;
    }

    @Override
    public int hashCode() {
        // The id is the hash, consistent with equals.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(sex);
        dest.writeString(city);
        dest.writeString(age);
        // Each list is written as a count followed by its strings, which readStringList reads back
        // into the existing list.
        dest.writeStringList(skills);
        dest.writeStringList(lastExperience);
        dest.writeStringList(foreignLanguages);
        dest.writeString(onlineCvURL);
        dest.writeInt(cvPrice);
        dest.writeInt(status);
        // Parcel has no boolean write used here, so the flag goes out as 1 or 0 and is read back
        // by comparing with 1.
        dest.writeInt(unlocked ? 1 : 0);
    }
}
