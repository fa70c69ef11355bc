/*
 * Holds a job as Jackson maps it from JSON: the job's own fields, four nested value types and its
 * interview questions, each skipping keys it does not know. Every field but Description.fileBin
 * starts at a non-null default (empty string, empty object or empty list), so a key the JSON lacks
 * leaves a usable value behind. Parceling writes the whole job as one JSON string and reads it
 * back with a new ObjectMapper, so the nested parts and questions cross screens inside that
 * string. The two description checks read the nested Description and allow for it being null.
 */
package ro.cyvivan.app.modules.candidate.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A job as the 4.6.2 API sends it, to candidates (lists, detail, apply) and to companies (the
 * jobs list with its applicant folders). It travels between screens as a Parcelable, written as
 * its own JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Job implements Parcelable {
    /**
     * Rebuilds a job from the single JSON string that writeToParcel stores.
     */
    @JsonIgnore
    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel source) {
            try {
                // Parses the string writeToParcel wrote; after a failed write that string is "{}",
                // which parses to a job with every default.
                return new ObjectMapper().readValue(source.readString(), Job.class);
            } catch (IOException e) {
                // A string that won't parse gives a default job instead of an exception: id 0,
                // empty name, valid true, empty nested parts and no questions.
                return new Job();
            }
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };

    private int id;
    private String clusterId = "";
    private int folderId;
    private String name = "";
    /**
     * Starts true, so a job whose JSON has no valid key counts as valid.
     */
    private boolean valid = true;
    private boolean viewed;
    /**
     * Each nested part starts as an empty instance, so a call such as getInfo().getLocations()
     * gives an empty string, not a null pointer, when the JSON lacks the part; an explicit null in
     * the JSON still replaces it.
     */
    private Info info = new Info();
    private Company company = new Company();
    private Description description = new Description();
    private UserContext userContext = new UserContext();
    /**
     * Parceled inside the job's JSON, not through InterviewQuestion's own Parcelable code.
     */
    private ArrayList<InterviewQuestion> questions = new ArrayList<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getClusterId() { return clusterId; }
    public void setClusterId(String clusterId) { this.clusterId = clusterId; }
    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isValid() { return valid; }
    public void setValid(boolean valid) { this.valid = valid; }
    public boolean isViewed() { return viewed; }
    public void setViewed(boolean viewed) { this.viewed = viewed; }
    public Info getInfo() { return info; }
    public void setInfo(Info info) { this.info = info; }
    public Company getCompany() { return company; }
    public void setCompany(Company company) { this.company = company; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public UserContext getUserContext() { return userContext; }
    public void setUserContext(UserContext userContext) { this.userContext = userContext; }
    public ArrayList<InterviewQuestion> getQuestions() { return questions; }
    public void setQuestions(ArrayList<InterviewQuestion> questions) { this.questions = questions; }

    /** An uploaded image (file name) that is not a video. */
    public boolean hasDescriptionImage() {
        // TextUtils.isEmpty treats null and "" alike. A fileName of "a.jpg" with an empty
        // videoSource gives true; the same fileName with a videoSource set gives false while
        // hasDescriptionVideo gives true, so at most one of the two checks holds.
        return description != null && !TextUtils.isEmpty(description.getFileName()) && TextUtils.isEmpty(description.getVideoSource());
    }

    /** A video: uploaded (its file name) or hosted elsewhere (its source and id). */
    public boolean hasDescriptionVideo() {
        // Looks at videoSource alone: fileName, videoId and uploaded are not read.
        return description != null && !TextUtils.isEmpty(description.getVideoSource());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Jackson writes through the getters, so every nested part travels in this one string;
            // hasDescriptionImage and hasDescriptionVideo do not follow the get/is pattern and are
            // not written.
            dest.writeString(new ObjectMapper().writeValueAsString(this));
        } catch (IOException e) {
            // If writing fails, "{}" keeps the parcel readable, and createFromParcel then gives a
            // job with every default.
            dest.writeString("{}");
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Info {
        private String timestamp = "";
        private String locations = "";
        private String applied = "";
        private String views = "";
        private String careerLevel = "";
        private String languages = "";
        private String url = "";
        private String applyUrl = "";
        private String color = "";
        private boolean reactivable;
        /**
         * Empty by default, so the list can be walked without a null check when the JSON has no
         * such key.
         */
        private ArrayList<AggregatedApplicant> aggregatedApplicants = new ArrayList<>();

        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getLocations() { return locations; }
        public void setLocations(String locations) { this.locations = locations; }
        public String getApplied() { return applied; }
        public void setApplied(String applied) { this.applied = applied; }
        public String getViews() { return views; }
        public void setViews(String views) { this.views = views; }
        public String getCareerLevel() { return careerLevel; }
        public void setCareerLevel(String careerLevel) { this.careerLevel = careerLevel; }
        public String getLanguages() { return languages; }
        public void setLanguages(String languages) { this.languages = languages; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getApplyUrl() { return applyUrl; }
        public void setApplyUrl(String applyUrl) { this.applyUrl = applyUrl; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public boolean isReactivable() { return reactivable; }
        public void setReactivable(boolean reactivable) { this.reactivable = reactivable; }
        public ArrayList<AggregatedApplicant> getAggregatedApplicants() { return aggregatedApplicants; }
        public void setAggregatedApplicants(ArrayList<AggregatedApplicant> aggregatedApplicants) { this.aggregatedApplicants = aggregatedApplicants; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Company {
        /**
         * Text here, unlike the job's int id; it defaults to empty rather than 0.
         */
        private String id = "";
        private String name = "";
        private String logo = "";
        private boolean confidential;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public boolean isConfidential() { return confidential; }
        public void setConfidential(boolean confidential) { this.confidential = confidential; }
    }

    /** The job's (or company's) description: text plus one image or video. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Description {
        private String text = "";
        private String fileName = "";
        private String videoSource = "";
        private String videoId = "";
        private String videoThumbnail = "";
        private boolean uploaded;
        /**
         * The one field of the job's types that starts null: it stays null unless the JSON or
         * setFileBin gives it a value.
         */
        private String fileBin;
        private boolean toDelete;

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
        public boolean isUploaded() { return uploaded; }
        public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
        public String getFileBin() { return fileBin; }
        public void setFileBin(String fileBin) { this.fileBin = fileBin; }
        public boolean isToDelete() { return toDelete; }
        public void setToDelete(boolean toDelete) { this.toDelete = toDelete; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserContext {
        private boolean appliedBefore;
        /**
         * Stays empty when the JSON gives no date; appliedBefore is false by default.
         */
        private String applicationDate = "";

        public boolean isAppliedBefore() { return appliedBefore; }
        public void setAppliedBefore(boolean appliedBefore) { this.appliedBefore = appliedBefore; }
        public String getApplicationDate() { return applicationDate; }
        public void setApplicationDate(String applicationDate) { this.applicationDate = applicationDate; }
    }

    /** How many of the job's applicants are in one status: 1 new, 2 viewed, 3 interview, 4 rejected. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AggregatedApplicant {
        private int id;
        private String name = "";
        /**
         * Both nr and id are 0 when the JSON lacks them.
         */
        private int nr;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getNr() { return nr; }
        public void setNr(int nr) { this.nr = nr; }
    }
}
