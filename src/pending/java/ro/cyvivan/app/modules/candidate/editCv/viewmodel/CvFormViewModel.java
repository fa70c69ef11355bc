package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ro.cyvivan.app.entity.Place;

/**
 * Holds LiveData for the CV forms. Fields built with a value, even null, 0 or an empty list, hand
 * that value to an observer as soon as it subscribes.
 */
public final class CvFormViewModel extends ViewModel {
    public Place place;
    public final MutableLiveData saveResult;
    public final MutableLiveData cvLoadResult;
    public final MutableLiveData studyLoadResult;
    public final MutableLiveData educationSaveResult;
    public final MutableLiveData educationDeleteResult;
    public final MutableLiveData experienceListResult;
    public final MutableLiveData experienceListLoaded;
    public final MutableLiveData institution;

    public final MutableLiveData location;
    public final MutableLiveData admissionYear;
    public final MutableLiveData graduationYear;
    public final MutableLiveData specialisationTooltip;

    public final MutableLiveData studyDescription;
    public final MutableLiveData salaryConfidential;
    public final MutableLiveData rating;
    public final MutableLiveData experienceDescription;

    public CvFormViewModel() {
        this.saveResult = new MutableLiveData();
        this.cvLoadResult = new MutableLiveData();

        // Built with an explicit null, so observers get null right away. No-argument fields such
        // as saveResult stay silent until the first post.
        this.studyLoadResult = new MutableLiveData(null);

        this.educationSaveResult = new MutableLiveData(null);

        this.educationDeleteResult = new MutableLiveData(null);

        this.experienceListResult = new MutableLiveData(null);

        this.experienceListLoaded = new MutableLiveData(null);

        this.institution = new MutableLiveData(null);

        this.location = new MutableLiveData(new ArrayList());

        // Starts at 0, while graduationYear starts with no value.
        this.admissionYear = new MutableLiveData(0);
        this.graduationYear = new MutableLiveData();

        this.specialisationTooltip = new MutableLiveData(new ArrayList());

        this.studyDescription = new MutableLiveData(new ArrayList());
        this.salaryConfidential = new MutableLiveData();
        this.rating = new MutableLiveData();
        this.experienceDescription = new MutableLiveData();
    }
}
