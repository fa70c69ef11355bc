package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

/**
 * What the add-job form loads: the job (new or existing) and what the company may choose for it
 * (job types, add-ons, employers, attached accounts, its credits). It survives the form's
 * recreation as a Parcelable, written as its own JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditJobResponse implements Parcelable {
    @JsonIgnore
    public static final Parcelable.Creator<EditJobResponse> CREATOR = new Parcelable.Creator<EditJobResponse>() {
        @Override
        public EditJobResponse createFromParcel(Parcel source) {
            try {
                return new ObjectMapper().readValue(source.readString(), EditJobResponse.class);
            } catch (IOException e) {
                return new EditJobResponse();
            }
        }

        @Override
        public EditJobResponse[] newArray(int size) {
            return new EditJobResponse[size];
        }
    };

    private Job jobData = new Job();
    private ArrayList<CreditType> creditTypes = new ArrayList<>();
    private AvailableAddons addonTypes = new AvailableAddons();
    private ArrayList<Tag> companyData = new ArrayList<>();
    private ArrayList<AttachedAccount> attachedAccounts = new ArrayList<>();
    private int availableCredits;
    private boolean hasActivePostPay;

    public Job getJobData() { return jobData; }
    public void setJobData(Job jobData) { this.jobData = jobData; }
    public ArrayList<CreditType> getCreditTypes() { return creditTypes; }
    public void setCreditTypes(ArrayList<CreditType> creditTypes) { this.creditTypes = creditTypes; }
    public AvailableAddons getAddonTypes() { return addonTypes; }
    public void setAddonTypes(AvailableAddons addonTypes) { this.addonTypes = addonTypes; }
    public ArrayList<Tag> getCompanyData() { return companyData; }
    public void setCompanyData(ArrayList<Tag> companyData) { this.companyData = companyData; }
    public ArrayList<AttachedAccount> getAttachedAccounts() { return attachedAccounts; }
    public void setAttachedAccounts(ArrayList<AttachedAccount> attachedAccounts) { this.attachedAccounts = attachedAccounts; }
    public int getAvailableCredits() { return availableCredits; }
    public void setAvailableCredits(int availableCredits) { this.availableCredits = availableCredits; }
    /** The company pays after posting, so an inactive job can be saved without credits. */
    public boolean isHasActivePostPay() { return hasActivePostPay; }
    public void setHasActivePostPay(boolean hasActivePostPay) { this.hasActivePostPay = hasActivePostPay; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(new ObjectMapper().writeValueAsString(this));
        } catch (IOException e) {
            dest.writeString("{}");
        }
    }

    /** The add-ons on offer: the reactivations to pick one from, and the apply booster. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AvailableAddons {
        private ArrayList<AddonType> react = new ArrayList<>();
        private AddonType apply = new AddonType();

        public ArrayList<AddonType> getReact() { return react; }
        public void setReact(ArrayList<AddonType> react) { this.react = react; }
        public AddonType getApply() { return apply; }
        public void setApply(AddonType apply) { this.apply = apply; }
    }
}
