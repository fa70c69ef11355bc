/*
 * Record-screen view model that creates its own EditCvRepository per instance and a LiveData for
 * record state that starts out holding no value.
 */
package ro.cyvivan.app.modules.candidate.videoCv.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository;

public final class VideoCvRecordViewModel extends ViewModel {

    public final EditCvRepository repository;

    public final MutableLiveData recordState;

    public VideoCvRecordViewModel() {
        this.repository = new EditCvRepository();
        this.recordState = new MutableLiveData();
    }
}
