/*
 * Keeps the resume search alert screen's live data and starts its network work in viewModelScope,
 * so requests end when the view model is cleared and outcomes arrive through result and
 * actionResult.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.nimbusds.jose.shaded.gson.internal.AppRepository;

public final class ResumeSearchAlertViewModel extends ViewModel {

    public final AppRepository repository = new AppRepository(28);

    public final MutableLiveData result = new MutableLiveData();

    public final MutableLiveData actionResult = new MutableLiveData();

    /** Sets the alert's recency (POST v1/resume-search-alert/recency/{id}/{recency}). */
    public final void fetchAgainsSavedResumeSearchAlertRequest(String alertId, int recency) {
        // Unlike the job alert methods, the alert id is passed as a String; selector 1 picks the
        // lambda's branch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StringIntFetchLambda(this, alertId, recency, null, 1));
    }
}
