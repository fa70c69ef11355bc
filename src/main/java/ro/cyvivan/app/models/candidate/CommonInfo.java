/*
 * Holds candidate profile fields (names, contact details, photo, online CV link, location, skill
 * tags, foreign languages and several integer flags) for Jackson JSON binding and for passing
 * between Android components as a Parcelable. Every field starts with a non-null default except
 * isCvHidden, which starts at 0 by Java default. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them, because a parcel stores values by position and not
 * by name.
 */
package ro.cyvivan.app.models.candidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

/**
 * Unknown JSON properties are skipped during Jackson deserialization instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonInfo implements Parcelable {

    public static final String TAG = CommonInfo.class.getSimpleName();

    /**
     * Android finds this field by name to rebuild instances and arrays from a parcel, for example
     * when EditCv reads its nested CommonInfo with readParcelable.
     */
    @JsonIgnore
    public static Parcelable.Creator<CommonInfo> CREATOR = new Parcelable.Creator<CommonInfo>() {
        public CommonInfo[] newArray(int size) {
            return new CommonInfo[size];
        }

        public CommonInfo createFromParcel(Parcel source) {
            return new CommonInfo(source);
        }
    };
    /**
     * The integer flags start at 0 and are parcelled after location, in this declaration order.
     */
    protected int drivingLicense = 0;
    protected int interestedPartProject = 0;
    protected int workAbroad = 0;
    protected int businessTrips = 0;
    protected Gender gender = new Gender();
    protected String lastName = "";
    protected String firstName = "";
    protected String birthday = "";
    protected String mobile = "";
    protected String email = "";
    protected String photo = "";
    protected String onlineCvURL = "";
    protected ArrayList<ForeignLanguages> foreignLanguages = new ArrayList<>();
    protected Location location = new Location();
    protected ArrayList<Tag> skillTags = new ArrayList<>();
    /**
     * Has no initializer, so it starts at 0 like the other flags; it is parcelled right after
     * businessTrips.
     */
    protected int isCvHidden;

    /**
     * Leaves every field at its default until setters fill it, for example during Jackson binding.
     */
    public CommonInfo() {
    }

    /**
     * Reads photo, gender, the names, birthday, URL, mobile, email, location, the five ints and
     * then the two lists, the same sequence writeToParcel uses; reordering only one side shifts
     * each later value into the wrong field.
     */
    public CommonInfo(Parcel source) {
        this.photo = source.readString();
        this.gender = source.<Gender>readParcelable(Gender.class.getClassLoader());
        this.lastName = source.readString();
        this.firstName = source.readString();
        this.birthday = source.readString();
        this.onlineCvURL = source.readString();
        this.mobile = source.readString();
        this.email = source.readString();
        this.location = source.<Location>readParcelable(Location.class.getClassLoader());
        this.drivingLicense = source.readInt();
        this.interestedPartProject = source.readInt();
        this.workAbroad = source.readInt();
        this.businessTrips = source.readInt();
        this.isCvHidden = source.readInt();
        // Field initializers run before this constructor body, so readTypedList fills the already
        // created, non-null skillTags and foreignLanguages lists.
        source.readTypedList(skillTags, Tag.CREATOR);
        source.readTypedList(foreignLanguages, ForeignLanguages.CREATOR);
    }

    /**
     * Includes the scalar fields, gender, location and skill tags; foreignLanguages does not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "CommonInfo{" +
                "drivingLicense=" + drivingLicense +
                ", interestedPartProject=" + interestedPartProject +
                ", workAbroad=" + workAbroad +
                ", businessTrips=" + businessTrips +
                ", isCvHidden=" + isCvHidden +
                ", gender=" + gender +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", photo='" + photo + '\'' +
                ", onlineCvURL='" + onlineCvURL + '\'' +
                ", location=" + location +
                ", skillTags=" + skillTags +
                '}';
    }

    public int getIsCvHidden() {
        return this.isCvHidden;
    }

    public void setIsCvHidden(int isCvHidden) {
        this.isCvHidden = isCvHidden;
    }

    /**
     * Returns the stored list itself, so callers that add or remove tags change this object
     * directly.
     */
    public ArrayList<Tag> getSkillTags() {
        return skillTags;
    }

    /**
     * Keeps the given reference, so later changes made by the caller to that list show up here.
     */
    public void setSkillTags(ArrayList<Tag> skillTags) {
        this.skillTags = skillTags;
    }

    public int getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(int drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public int getInterestedPartProject() {
        return interestedPartProject;
    }

    public void setInterestedPartProject(int interestedPartProject) {
        this.interestedPartProject = interestedPartProject;
    }

    public int getWorkAbroad() {
        return workAbroad;
    }

    public void setWorkAbroad(int workAbroad) {
        this.workAbroad = workAbroad;
    }

    public int getBusinessTrips() {
        return businessTrips;
    }

    public void setBusinessTrips(int businessTrips) {
        this.businessTrips = businessTrips;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOnlineCvURL() {
        return onlineCvURL;
    }

    public void setOnlineCvURL(String onlineCvURL) {
        this.onlineCvURL = onlineCvURL;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ArrayList<ForeignLanguages> getForeignLanguages() {
        return foreignLanguages;
    }

    public void setForeignLanguages(ArrayList<ForeignLanguages> foreignLanguages) {
        this.foreignLanguages = foreignLanguages;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    @JsonIgnore
    public int describeContents() {
        return 0;
    }


    /**
     * The flags argument is not used; gender and location are written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeParcelable(gender, 0);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(birthday);
        dest.writeString(onlineCvURL);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeParcelable(location, 0);
        dest.writeInt(drivingLicense);
        dest.writeInt(interestedPartProject);
        dest.writeInt(workAbroad);
        dest.writeInt(businessTrips);
        dest.writeInt(isCvHidden);
        // The two lists are written last, skill tags before languages, matching the final two
        // reads in the Parcel constructor.
        dest.writeTypedList(skillTags);
        dest.writeTypedList(foreignLanguages);
    }
}
