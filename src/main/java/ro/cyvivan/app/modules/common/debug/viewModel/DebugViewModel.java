package ro.cyvivan.app.modules.common.debug.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ro.cyvivan.components.network.api.ApiClient;
import ro.cyvivan.components.network.api.JobsApiClient;

public final class DebugViewModel extends ViewModel {
    /**
     * Starts as an empty string rather than null.
     */
    public final MutableLiveData prId = new MutableLiveData<>("");
    public final MutableLiveData apiUrl;
    public final MutableStateFlow mutableBiaApiUrl;
    public final StateFlow biaApiUrl;

    /**
     * Both URLs are read from JobsApiClient.instance once, at creation. They are not re-read when the
     * client changes later.
     */
    public DebugViewModel() {
        ApiClient apiClient;
        apiUrl = new MutableLiveData<>((apiClient = JobsApiClient.instance).getBaseUrl());
        mutableBiaApiUrl = StateFlowKt.MutableStateFlow(apiClient.getAiBaseUrl());
        // Exposes a read-only view. Writes must go through mutableBiaApiUrl.
        biaApiUrl = FlowKt.asStateFlow(mutableBiaApiUrl);
    }
}
