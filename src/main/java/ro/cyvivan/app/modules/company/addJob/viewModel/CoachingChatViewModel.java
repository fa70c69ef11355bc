/*
 * Holds live data for job, error and loading state, a JSON mapper, the last chat message sent, and
 * a change flag. It has no methods of its own.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;

import ro.cyvivan.app.entity.openapi.CoachingChatMessage;

public final class CoachingChatViewModel extends ViewModel {
    public final MutableLiveData jobData = new MutableLiveData<>();
    public final MutableLiveData errorData = new MutableLiveData<>();
    /**
     * Starts at false, while the job and error holders start with no value at all.
     */
    public final MutableLiveData loadingData = new MutableLiveData<>(Boolean.FALSE);
    public final ObjectMapper objectMapper = new ObjectMapper();
    public CoachingChatMessage lastSentChatMessage;
    public boolean somethingChanged;
}
