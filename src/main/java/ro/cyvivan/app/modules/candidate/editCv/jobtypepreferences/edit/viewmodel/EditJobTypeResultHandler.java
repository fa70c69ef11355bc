package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Headers;

import retrofit2.Response;

import ro.cyvivan.components.eventmanager.EventBus;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Turns a finished API call into a result on the view model. Mode 0 posts to loadResult and any
 * other mode posts to saveResult. The Response is the one captured at construction. obj must be
 * its ApiResponse body, or the cast fails.
 */
public final class EditJobTypeResultHandler implements Function1 {
    public final int mode;
    public final Response response;
    public final JobTypePreferencesViewModel viewModel;

    public EditJobTypeResultHandler(Response response, JobTypePreferencesViewModel jobTypePreferencesViewModel, int mode) {
        this.mode = mode;
        this.response = response;
        this.viewModel = jobTypePreferencesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        JobTypePreferencesViewModel jobTypePreferencesViewModel = this.viewModel;
        Response response = this.response;
        switch (this.mode) {
            case 0:
                MutableLiveData mutableLiveData = jobTypePreferencesViewModel.loadResult;
                ApiResponse apiResponse = (ApiResponse) obj;
                // Success is decided by the HTTP status (2xx through isSuccessful), not by any
                // field of the body.
                if (response.raw().isSuccessful()) {
                    // postValue allows this to run off the main thread. If several values are
                    // posted before delivery, observers see only the latest one.
                    mutableLiveData.postValue(new ApiMessageResult(null, apiResponse.data, null, null, 13));
                } else {
                    okhttp3.Response rawResponse = response.raw();
                    int code = rawResponse.code();
                    Headers headers = rawResponse.headers();
                    ApiError apiError = apiResponse.error;
                    // On failure, observers get the status code, the body's error and the response
                    // headers.
                    mutableLiveData.postValue(new ApiErrorResult(code, apiError, headers, null, 8));
                }
                return Unit.INSTANCE;
            default:
                MutableLiveData mutableLiveData2 = jobTypePreferencesViewModel.saveResult;
                ApiResponse apiResponse2 = (ApiResponse) obj;
                okhttp3.Response rawResponse2 = response.raw();
                boolean successful = rawResponse2.isSuccessful();
                int code2 = rawResponse2.code();
                if (successful) {
                    // 201 means a new CV was created, 200 that an existing one was updated.
                    if (code2 == 201) {
                        EventBus eventBus = EventBus.INSTANCE;
                        // Any other 2xx code, such as 204, posts no event but still delivers the
                        // success result below.
                        EventBus.post("new_cv");
                    } else if (code2 == 200) {
                        EventBus eventBus2 = EventBus.INSTANCE;
                        EventBus.post("edit_cv");
                    }
                    // Unlike the load result, the save result also carries the body's message.
                    mutableLiveData2.postValue(new ApiMessageResult(null, apiResponse2.data, null, apiResponse2.message, 5));
                } else {
                    Headers headers2 = rawResponse2.headers();
                    ApiError apiError2 = apiResponse2.error;
                    mutableLiveData2.postValue(new ApiErrorResult(code2, apiError2, headers2, null, 8));
                }
                return Unit.INSTANCE;
        }
    }
}
