/*
 * Converts one API reply for a resume search alert into an ApiMessageResult or ApiErrorResult and
 * posts it to ResumeSearchAlertViewModel, choosing target and payload by the constructor's type.
 * The HTTP status of the retrofit response alone decides success, and on failure every branch
 * posts an error wrapper with all fields null. With postValue the handler may run on a background
 * thread, delivery happens on the main thread, and only the newest pending value is kept.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.company.ResumeSearchAlert;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class ResumeSearchAlertResultHandler implements Function1 {
    // 0 posts an action result, 1 the loaded alert, any other value the returned status code
    public final int type;

    public final ResumeSearchAlertViewModel viewModel;

    public final Response response;

    public ResumeSearchAlertResultHandler(ResumeSearchAlertViewModel resumeSearchAlertViewModel, Response response, int type) {
        this.type = type;
        this.viewModel = resumeSearchAlertViewModel;
        this.response = response;
    }

    @Override
    public final Object invoke(Object responseArg) {
        // Every branch relies on this cast, including type 0, which ignores the body.
        ApiResponse apiResponse = (ApiResponse) responseArg;
        Object result;
        switch (this.type) {
            case 0:
                if (this.response.isSuccessful()) {
                    result = new ApiMessageResult(null, null, null, null, 15);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                // Action outcomes go to actionResult, kept apart from loads and status results in
                // result.
                this.viewModel.actionResult.postValue(result);
                return Unit.INSTANCE;
            case 1:
                if (this.response.isSuccessful()) {
                    ResumeSearchAlert alert = (ResumeSearchAlert) apiResponse.data;
                    // Null data is replaced by a fresh ResumeSearchAlert.
                    result = new ApiMessageResult(null, alert == null ? new ResumeSearchAlert() : alert, null, null, 13);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                this.viewModel.result.postValue(result);
                return Unit.INSTANCE;
            case 2:
                if (this.response.isSuccessful()) {
                    Integer statusCode = apiResponse.statusCode;
                    // An absent status code posts 0; statusCode 200 would post 200.
                    result = new ApiMessageResult(Integer.valueOf(statusCode != null ? statusCode.intValue() : 0), null, null, null, 14);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                this.viewModel.result.postValue(result);
                return Unit.INSTANCE;
            // Duplicates type 2 for all other values.
            default:
                if (this.response.isSuccessful()) {
                    Integer code = apiResponse.statusCode;
                    result = new ApiMessageResult(Integer.valueOf(code != null ? code.intValue() : 0), null, null, null, 14);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                this.viewModel.result.postValue(result);
                return Unit.INSTANCE;
        }
    }
}
