/*
 * Success is judged from the raw OkHttp response, not from the parsed body. A successful call
 * wraps the body's data in an ApiMessageResult. A failed call wraps the HTTP code, headers and the
 * body's error in an ApiErrorResult. A successful save also posts an EventBus event chosen by
 * status code. Results go out through postValue, so the handler can run off the main thread.
 */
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
 * other mode posts to saveResult. The Response is the one captured at construction. reply must be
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
    public final Object invoke(Object reply) {
        JobTypePreferencesViewModel jobTypePreferencesViewModel = this.viewModel;
        Response response = this.response;
        switch (this.mode) {
            case 0:
                MutableLiveData loadResult = jobTypePreferencesViewModel.loadResult;
                ApiResponse loadReply = (ApiResponse) reply;
                // isSuccessful is true for codes 200 to 299. On success only loadReply.data is
                // forwarded and loadReply.error is not read.
                if (response.raw().isSuccessful()) {
                    // postValue hands the value to the main thread later. If several posts land
                    // before delivery, observers see only the last one.
                    loadResult.postValue(new ApiMessageResult(null, loadReply.data, null, null, 13));
                } else {
                    okhttp3.Response rawResponse = response.raw();
                    int code = rawResponse.code();
                    Headers headers = rawResponse.headers();
                    ApiError apiError = loadReply.error;
                    // The code and headers come from the raw response, while the error object
                    // comes from the parsed reply.
                    loadResult.postValue(new ApiErrorResult(code, apiError, headers, null, 8));
                }
                return Unit.INSTANCE;
            default:
                MutableLiveData saveResult = jobTypePreferencesViewModel.saveResult;
                ApiResponse saveReply = (ApiResponse) reply;
                okhttp3.Response rawResponse = response.raw();
                // The code is read once and serves both the event choice on success and the error
                // result on failure.
                boolean successful = rawResponse.isSuccessful();
                int code = rawResponse.code();
                // A 2xx code other than 200 or 201, such as 204, posts no event but still posts
                // the success result below.
                if (successful) {
                    // 201 means a new CV was created, 200 that an existing one was updated.
                    if (code == 201) {
                        EventBus.post("new_cv");
                    } else if (code == 200) {
                        EventBus.post("edit_cv");
                    }
                    // Unlike the load branch, the save success result also carries the reply's
                    // message next to its data. The event, if any, is posted before this result.
                    saveResult.postValue(new ApiMessageResult(null, saveReply.data, null, saveReply.message, 5));
                } else {
                    Headers headers = rawResponse.headers();
                    ApiError apiError = saveReply.error;
                    saveResult.postValue(new ApiErrorResult(code, apiError, headers, null, 8));
                }
                return Unit.INSTANCE;
        }
    }
}
