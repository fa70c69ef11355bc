/*
 * Turns a parsed API response into a success or error result and posts it to one of three live
 * data holders of the phone dialog view model, chosen by kind. Success is decided by the HTTP
 * response captured at construction, not by the parsed argument, so both must belong to the same
 * call.
 */
package ro.cyvivan.app.modules.common.phoneDialog.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.openapi.PhoneNumberWrite;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class PhoneNumberResultPoster implements Function1 {
    // Selects which live data of the view model is updated.
    public final int kind;
    public final PhoneDialogViewModel viewModel;
    public final Response response;

    public PhoneNumberResultPoster(PhoneDialogViewModel phoneDialogViewModel, Response httpResponse, int kind) {
        this.kind = kind;
        this.viewModel = phoneDialogViewModel;
        this.response = httpResponse;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        ApiResponse result = (ApiResponse) responseArg;
        switch (this.kind) {
            case 0:
                {
                    PhoneNumberWrite phoneNumberWrite;
                    // Kind 0 posts to phoneNumberLive: on success the number taken from the
                    // PhoneNumberWrite payload, or null when the payload is null; on failure an
                    // error result with no details.
                    this.viewModel.phoneNumberLive.postValue(this.response.isSuccessful()
                            ? new ApiMessageResult(null, (phoneNumberWrite = (PhoneNumberWrite) result.data) != null ? phoneNumberWrite.getNumber() : null, null, null,
                            13) : new ApiErrorResult(null, null, null, null, 15));
                    return Unit.INSTANCE;
                }
            case 1:
                // Kind 1 posts to errorLive, wrapping the raw payload on success and an empty
                // error result otherwise.
                this.viewModel.errorLive.postValue(this.response.isSuccessful() ? new ApiMessageResult(null, result.data, null, null, 13) : new ApiErrorResult(null, null, null, null, 15));
                return Unit.INSTANCE;
            default:
                // Every other kind posts to resultLive; unlike kinds 0 and 1, its failure result
                // carries the parsed error field.
                this.viewModel.resultLive.postValue(this.response.isSuccessful() ? new ApiMessageResult(null, result.data, null, null, 13) : new ApiErrorResult(null, result.error, null, null, 13));
                return Unit.INSTANCE;
        }
    }
}
