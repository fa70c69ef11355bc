package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.candidate.object.InterviewQuestion;

/**
 * A company's job as the add-job form edits it and sends it back whole: name, description,
 * keywords, places, spoken languages, interview questions, the employer it is posted for, the
 * accounts its alerts go to, and what it costs (job type and add-ons).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Job {
    private int id;
    private String name = "";
    private boolean active;
    private String applyUrl = "";
    private ro.cyvivan.app.modules.candidate.object.Job.Description description = new ro.cyvivan.app.modules.candidate.object.Job.Description();
    private ArrayList<Tag> tags = new ArrayList<>();
    private ArrayList<JobLocation> locations = new ArrayList<>();
    private Languages languages = new Languages();
    private ArrayList<InterviewQuestion> questions = new ArrayList<>();
    private Tag companyData;
    private ArrayList<AttachedAccount> attachedAccounts = new ArrayList<>();
    private CreditType creditTypes = new CreditType();
    private Addons addonTypes = new Addons();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getApplyUrl() { return applyUrl; }
    public void setApplyUrl(String applyUrl) { this.applyUrl = applyUrl; }
    public ro.cyvivan.app.modules.candidate.object.Job.Description getDescription() { return description; }
    public void setDescription(ro.cyvivan.app.modules.candidate.object.Job.Description description) { this.description = description; }
    public ArrayList<Tag> getTags() { return tags; }
    public void setTags(ArrayList<Tag> tags) { this.tags = tags; }
    public ArrayList<JobLocation> getLocations() { return locations; }
    public void setLocations(ArrayList<JobLocation> locations) { this.locations = locations; }
    public Languages getLanguages() { return languages; }
    public void setLanguages(Languages languages) { this.languages = languages; }
    public ArrayList<InterviewQuestion> getQuestions() { return questions; }
    public void setQuestions(ArrayList<InterviewQuestion> questions) { this.questions = questions; }
    public Tag getCompanyData() { return companyData; }
    public void setCompanyData(Tag companyData) { this.companyData = companyData; }
    public ArrayList<AttachedAccount> getAttachedAccounts() { return attachedAccounts; }
    public void setAttachedAccounts(ArrayList<AttachedAccount> attachedAccounts) { this.attachedAccounts = attachedAccounts; }
    public CreditType getCreditTypes() { return creditTypes; }
    public void setCreditTypes(CreditType creditTypes) { this.creditTypes = creditTypes; }
    public Addons getAddonTypes() { return addonTypes; }
    public void setAddonTypes(Addons addonTypes) { this.addonTypes = addonTypes; }

    /** A description image uploaded before, still kept. */
    public boolean hasDescriptionImage() {
        return description != null && !description.isToDelete() && !TextUtils.isEmpty(description.getFileName());
    }

    /** The add-ons chosen for the job: a reactivation and the apply booster, each empty when not chosen. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Addons {
        private AddonType react = new AddonType();
        private AddonType apply = new AddonType();

        public AddonType getReact() { return react; }
        public void setReact(AddonType react) { this.react = react; }
        public AddonType getApply() { return apply; }
        public void setApply(AddonType apply) { this.apply = apply; }
    }

    /** The languages candidates must speak: all of them, or any, and whether only at an advanced level. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Languages implements Parcelable {
        @JsonIgnore
        public static final Parcelable.Creator<Languages> CREATOR = new Parcelable.Creator<Languages>() {
            @Override
            public Languages createFromParcel(Parcel source) {
                Languages languages = new Languages();
                source.readTypedList(languages.list, Tag.CREATOR);
                languages.hasToKnowAll = source.readInt() == 1;
                languages.onlyAdvanced = source.readInt() == 1;
                return languages;
            }

            @Override
            public Languages[] newArray(int size) {
                return new Languages[size];
            }
        };

        private ArrayList<Tag> list = new ArrayList<>();
        private boolean hasToKnowAll;
        private boolean onlyAdvanced;

        public ArrayList<Tag> getList() { return list; }
        public void setList(ArrayList<Tag> list) { this.list = list; }
        public boolean isHasToKnowAll() { return hasToKnowAll; }
        public void setHasToKnowAll(boolean hasToKnowAll) { this.hasToKnowAll = hasToKnowAll; }
        public boolean isOnlyAdvanced() { return onlyAdvanced; }
        public void setOnlyAdvanced(boolean onlyAdvanced) { this.onlyAdvanced = onlyAdvanced; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
            dest.writeInt(hasToKnowAll ? 1 : 0);
            dest.writeInt(onlyAdvanced ? 1 : 0);
        }
    }
}
