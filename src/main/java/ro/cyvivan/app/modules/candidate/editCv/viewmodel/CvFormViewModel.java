package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import ro.cyvivan.app.entity.Place;
import ro.cyvivan.app.entity.openapi.PersonalDataWrite;
import ro.cyvivan.components.network.api.ApiMessageResult;

/**
 * Holds LiveData for the CV's personal data form. Fields built with a value, even null, 0 or an
 * empty list, hand that value to an observer as soon as it subscribes.
 */
public final class CvFormViewModel extends ViewModel {
    public Place place;
    /** The account's phone number (v2/user/phone-number), or the number the phone dialog set. */
    public final MutableLiveData phoneNumberState;
    /** The personal data as loaded (v1/resume/personal-data). */
    public final MutableLiveData cvLoadResult;
    public final MutableLiveData resumeLocation;
    public final MutableLiveData lastName;
    public final MutableLiveData email;
    public final MutableLiveData firstName;
    public final MutableLiveData gender;
    public final MutableLiveData socialLinks;
    public final MutableLiveData location;
    public final MutableLiveData privacyLevel;
    public final MutableLiveData details;
    /** The genders the form offers. */
    public final MutableLiveData genders;
    /** The result of an imported CV file's upload (v1/resume/upload/upload-new). */
    public final MutableLiveData uploadResumeState;
    /** The result of saving the personal data. */
    public final MutableLiveData saveState;
    /** The result of sending a CV file to be read (v1/resume/upload/save-for-parse). */
    public final MutableLiveData parseResumeState;
    /** The privacy levels a CV can have (who sees it). */
    public final MutableLiveData profileVisibilities;
    public final MutableLiveData birthDate;

    public CvFormViewModel() {
        this.phoneNumberState = new MutableLiveData();
        this.cvLoadResult = new MutableLiveData();

        // Built with an explicit null, so observers get null right away. No-argument fields such
        // as phoneNumberState stay silent until the first post.
        this.resumeLocation = new MutableLiveData(null);

        this.lastName = new MutableLiveData(null);

        this.email = new MutableLiveData(null);

        this.firstName = new MutableLiveData(null);

        this.gender = new MutableLiveData(null);

        this.socialLinks = new MutableLiveData(null);

        this.location = new MutableLiveData(new ArrayList());

        // Starts at 0, while details starts with no value.
        this.privacyLevel = new MutableLiveData(0);
        this.details = new MutableLiveData();

        this.genders = new MutableLiveData(new ArrayList());

        this.uploadResumeState = new MutableLiveData(new ArrayList());
        this.saveState = new MutableLiveData();
        this.parseResumeState = new MutableLiveData();
        this.profileVisibilities = new MutableLiveData();
        this.birthDate = new MutableLiveData();
    }

    /** The about-me text of the personal data in cvLoadResult (v1/resume/personal-data) into details. */
    public final void loadDetails() {
        Object loaded = cvLoadResult.getValue();
        if (loaded instanceof ApiMessageResult && ((ApiMessageResult) loaded).data instanceof PersonalDataWrite) {
            details.postValue(((PersonalDataWrite) ((ApiMessageResult) loaded).data).getDetails());
        }
    }
}
