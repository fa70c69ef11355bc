/*
 * View model holding one LiveData for video CV state, created per instance with no initial value.
 */
package ro.cyvivan.app.modules.candidate.videoCv.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VideoCvStateViewModel extends ViewModel {

    public final MutableLiveData videoCvState = new MutableLiveData();
}
