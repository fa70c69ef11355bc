/*
 * Gives every field a default, so a sparse response or an empty JSON object still gives a usable
 * profile: strings start empty, the counters start as the text "0", and realCompany starts true.
 * Three checks read the description fields to tell an image from a video, and to spot a video that
 * is still being processed. The parcel holds a single JSON string, which writeToParcel writes and
 * CREATOR reads back. On failure, both sides end in a default profile rather than an exception.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import ro.cyvivan.app.models.common.StaticObject;

/**
 * A company's profile as the 4.6.2 API sends it: identity (a real company with a fiscal code, or a
 * person with a CNP), logo, description with one image or video, gallery, locations and the
 * e-mail sent to applicants. It travels between the profile screens as a Parcelable, written as
 * its own JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyProfile implements Parcelable {
    /**
     * The parcel holds one string and nothing else, so this reader and writeToParcel must each
     * handle exactly that one string. If the two drift apart, the string will not parse back into
     * a profile.
     */
    @JsonIgnore
    public static final Parcelable.Creator<CompanyProfile> CREATOR = new Parcelable.Creator<CompanyProfile>() {
        @Override
        public CompanyProfile createFromParcel(Parcel source) {
            try {
                return new ObjectMapper().readValue(source.readString(), CompanyProfile.class);
            } catch (IOException e) {
                // Unreadable JSON gives a new default profile: the fields of the written profile
                // are lost, and the caller gets no error.
                return new CompanyProfile();
            }
        }

        @Override
        public CompanyProfile[] newArray(int size) {
            return new CompanyProfile[size];
        }
    };

    private String id = "";
    /**
     * Starts true, so a response without the key is treated as a real company with a fiscal code,
     * not as a person with a CNP.
     */
    private boolean realCompany = true;
    private boolean changeAccount;
    private String companyName = "";
    private String companyLogo = "";
    private String firstName = "";
    private String lastName = "";
    private String cnp = "";
    private FiscalCode fiscalCode = new FiscalCode();
    /**
     * activeJobs and autoResponder are numbers held as text; "0" is their value until the server
     * sends one.
     */
    private String activeJobs = "0";
    private String autoResponder = "0";
    private String autoResponderText = "";
    private Description description = new Description();
    private ArrayList<StaticObject> gallery = new ArrayList<>();
    private ArrayList<Location> locations = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean isRealCompany() { return realCompany; }
    public void setRealCompany(boolean realCompany) { this.realCompany = realCompany; }
    /** Whether the account may still change its type and identity (fiscal code, CNP). */
    @JsonProperty("changeAccount")
    public boolean canChangeAccount() { return changeAccount; }
    /**
     * The setter maps to the key changeAccount by its name. The getter needs the annotation above
     * because canChangeAccount is not a bean getter name. Without it, Jackson would not write this
     * key, so the flag would come back false after every parcel round trip.
     */
    public void setChangeAccount(boolean changeAccount) { this.changeAccount = changeAccount; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getCompanyLogo() { return companyLogo; }
    public void setCompanyLogo(String companyLogo) { this.companyLogo = companyLogo; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getCnp() { return cnp; }
    public void setCnp(String cnp) { this.cnp = cnp; }
    public FiscalCode getFiscalCode() { return fiscalCode; }
    public void setFiscalCode(FiscalCode fiscalCode) { this.fiscalCode = fiscalCode; }
    public String getActiveJobs() { return activeJobs; }
    public void setActiveJobs(String activeJobs) { this.activeJobs = activeJobs; }
    public String getAutoResponder() { return autoResponder; }
    public void setAutoResponder(String autoResponder) { this.autoResponder = autoResponder; }
    public String getAutoResponderText() { return autoResponderText; }
    public void setAutoResponderText(String autoResponderText) { this.autoResponderText = autoResponderText; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public ArrayList<StaticObject> getGallery() { return gallery; }
    public void setGallery(ArrayList<StaticObject> gallery) { this.gallery = gallery; }
    public ArrayList<Location> getLocations() { return locations; }
    public void setLocations(ArrayList<Location> locations) { this.locations = locations; }

    /** An uploaded image: a file name and no video source. */
    public boolean hasDescriptionImage() {
        // Rules out any video source, so this and hasDescriptionVideo never both hold. For
        // example, fileName "a.jpg" with videoSource "" gives true, but the same file with
        // videoSource "youtube" gives false.
        return !TextUtils.isEmpty(description.getFileName()) && TextUtils.isEmpty(description.getVideoSource());
    }

    public boolean hasDescriptionVideo() {
        // Any non-empty source counts, whether it is a linked video or an uploaded one ("1").
        return !TextUtils.isEmpty(description.getVideoSource());
    }

    /** An uploaded video the server is still converting: it has a source but no thumbnail yet. */
    public boolean hasProcessingDescriptionVideo() {
        // Does not check what kind of source it is, so a linked video whose thumbnail is still
        // empty also returns true.
        return hasDescriptionVideo() && TextUtils.isEmpty(description.getVideoThumbnail());
    }

    @Override
    public int describeContents() {
        // The parcel holds only a string and no file descriptors, so there are no special contents
        // to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Writes the whole profile, including the description, gallery and locations. The
            // has... checks are not bean getters, so they add no keys to the JSON.
            dest.writeString(new ObjectMapper().writeValueAsString(this));
        } catch (IOException e) {
            // "{}" parses back to a profile with every default, so a failed write gives a default
            // profile on the reading side.
            dest.writeString("{}");
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FiscalCode {
        private String state = "";
        private String number = "";

        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
    }

    /** The description's text and its one image or video ("youtube", "vimeo", or uploaded: "1"). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Description {
        private String text = "";
        private String fileName = "";
        private String videoSource = "";
        private String videoId = "";
        private String videoThumbnail = "";
        /**
         * Jackson names this property isUploaded after getIsUploaded, so the JSON key keeps its
         * "is" prefix, and its value is text, "0" by default.
         */
        private String isUploaded = "0";

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public String getVideoSource() { return videoSource; }
        public void setVideoSource(String videoSource) { this.videoSource = videoSource; }
        public String getVideoId() { return videoId; }
        public void setVideoId(String videoId) { this.videoId = videoId; }
        public String getVideoThumbnail() { return videoThumbnail; }
        public void setVideoThumbnail(String videoThumbnail) { this.videoThumbnail = videoThumbnail; }
        public String getIsUploaded() { return isUploaded; }
        public void setIsUploaded(String isUploaded) { this.isUploaded = isUploaded; }
    }

    /** One of the company's addresses; main "1" is the one the profile shows. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Location {
        private String address = "";
        /**
         * Starts as "0", so a location built without the key is not the main one.
         */
        private String main = "0";

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getMain() { return main; }
        public void setMain(String main) { this.main = main; }
    }
}
