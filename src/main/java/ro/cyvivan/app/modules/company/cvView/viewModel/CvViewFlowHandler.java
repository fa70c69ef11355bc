/*
 * Turns a finished API call into an update for CvLoadViewModel, with the branch fixed by kind at
 * construction. Success is read from the raw HTTP response inside the Retrofit Response. Kind 0
 * publishes a plain message to cvState, and every other kind publishes the body as a list to
 * uiState. A failure in either branch becomes an ApiErrorResult carrying the HTTP status code.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class CvViewFlowHandler implements Function1<ApiResponse, Unit> {
    public final int kind;
    public final Response<?> response;
    public final CvLoadViewModel viewModel;

    public CvViewFlowHandler(Response<?> response, CvLoadViewModel viewModel, int kind) {
        this.kind = kind;
        this.response = response;
        this.viewModel = viewModel;
    }

    // kind 0 reports a plain action result, any other kind a list result
    @Override
    public final Unit invoke(ApiResponse networkResult) {
        switch (kind) {
            case 0: {
                if (response.raw().isSuccessful()) {
                    // setValue is used here, so invoke must run on the main thread, and active
                    // observers see the value at once.
                    viewModel.getCvState().setValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.getCvState().setValue(new ApiErrorResult(response.raw().code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Success is decided by the raw response; networkResult.error only feeds the error
                // branch.
                if (response.raw().isSuccessful()) {
                    ArrayList officialList = (ArrayList) networkResult.data;

                    // A null body becomes an empty list, so observers of uiState always receive a
                    // list and never null.
                    if (officialList == null) {
                        officialList = new ArrayList<>();
                    }

                    viewModel.getUiState().setValue(new ApiMessageResult(null, officialList, null, null, 13));
                } else {
                    viewModel.getUiState().setValue(new ApiErrorResult(response.raw().code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
