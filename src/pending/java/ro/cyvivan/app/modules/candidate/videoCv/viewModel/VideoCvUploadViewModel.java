/*
 * Upload-screen view model that creates its own EditCvRepository per instance and a LiveData for
 * upload state that starts with no value.
 */
package ro.cyvivan.app.modules.candidate.videoCv.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository;

public final class VideoCvUploadViewModel extends ViewModel {

    public final EditCvRepository repository;

    public final MutableLiveData uploadState;

    public VideoCvUploadViewModel() {
        this.repository = new EditCvRepository();
        this.uploadState = new MutableLiveData();
    }
}
