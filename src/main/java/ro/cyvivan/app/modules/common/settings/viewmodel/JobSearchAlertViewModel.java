/*
 * Holds the live data of the job search alert screen and starts its network actions. Each method
 * launches a coroutine in viewModelScope, so the work is cancelled when the view model is cleared,
 * and outcomes come back through result and actionResult rather than through return values.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.nimbusds.jose.shaded.gson.internal.AppRepository;

public final class JobSearchAlertViewModel extends ViewModel {

    public final AppRepository repository = new AppRepository(28);

    public final MutableLiveData result = new MutableLiveData();

    public final MutableLiveData actionResult = new MutableLiveData();

    /** Toggles one channel of the alert (POST v1/job-search-alert/toggle/{id}?channel). */
    public final void deleteRemoveFrequency(int alertId, int channelId) {
        // IntIntFetchLambda serves this method with selector 0 and fetchSavedSearchUpdate with
        // selector 1; calls are not deduplicated, so each call starts its own request.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntIntFetchLambda(this, alertId, channelId, null, 0));
    }

    /** Deletes the alert (DELETE v1/job-search-alert/{id}). */
    public final void deleteJobsalert(int alertId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntFetchLambda(this, alertId, null, 0));
    }

    /** Sets the alert's recency (POST v1/job-search-alert/recency/{id}/{recency}). */
    public final void fetchSavedSearchUpdate(int alertId, int recency) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntIntFetchLambda(this, alertId, recency, null, 1));
    }
}
