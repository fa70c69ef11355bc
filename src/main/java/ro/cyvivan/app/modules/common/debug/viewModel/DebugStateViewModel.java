/*
 * Holds two API URLs for a debug screen. apiUrl is LiveData holding the client's base URL, and
 * config is a StateFlow holding the AI base URL. Both take their first values from
 * JobsApiClient.instance.
 */
package ro.cyvivan.app.modules.common.debug.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ro.cyvivan.components.network.api.ApiClient;
import ro.cyvivan.components.network.api.JobsApiClient;

public final class DebugStateViewModel extends ViewModel {
    public final MutableLiveData apiUrl;
    public final MutableStateFlow mutableConfig;
    /**
     * config is a read-only view; writes go through mutableConfig and then appear here.
     */
    public final StateFlow config;

    /**
     * Reads baseUrl and aiBaseUrl once from JobsApiClient.instance. Later client changes are not
     * picked up.
     */
    public DebugStateViewModel() {
        ApiClient apiClient;
        apiUrl = new MutableLiveData<>((apiClient = JobsApiClient.instance).getBaseUrl());
        mutableConfig = StateFlowKt.MutableStateFlow(apiClient.getAiBaseUrl());
        config = FlowKt.asStateFlow(mutableConfig);
    }
}
