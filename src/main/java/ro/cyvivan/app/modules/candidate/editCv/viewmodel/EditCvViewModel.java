/*
 * Holds the attachment state of the Edit CV screen. CvActionCallback fills attachmentList and
 * posts the load, delete and add results into the three LiveData fields, none of which has a value
 * until its first post.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository;

public final class EditCvViewModel extends ViewModel {
    /**
     * Always the empty string, since it is final and set only here.
     */
    public final String selectedId;

    public final MutableLiveData attachments;
    public final MutableLiveData deleteResult;
    public final MutableLiveData addResult;

    public final ArrayList attachmentList;
    public final EditCvRepository repository;

    public EditCvViewModel() {
        this.selectedId = "";

        this.attachments = new MutableLiveData();
        this.deleteResult = new MutableLiveData();
        this.addResult = new MutableLiveData();
        this.attachmentList = new ArrayList();
        this.repository = new EditCvRepository();
    }
}
