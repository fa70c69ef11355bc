package ro.cyvivan.app.modules.company.cvView.viewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.m0;

import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.NetworkResult;

/**
 * Must be invoked on the main thread, since every path updates state with setValue.
 */
public final class CvViewFlowHandler implements Function1<NetworkResult, Unit> {
    public final int kind;
    public final m0 response;
    public final CvLoadViewModel viewModel;

    public CvViewFlowHandler(m0 response, CvLoadViewModel viewModel, int kind) {
        this.kind = kind;
        this.response = response;
        this.viewModel = viewModel;
    }

    // kind 0 reports a plain action result, any other kind a list result
    @Override
    public final Unit invoke(NetworkResult networkResult) {
        switch (kind) {
            case 0: {
                if (response.a.h()) {
                    viewModel.actionState.setValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.actionState.setValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Success is decided by response.a.h(); networkResult.error only feeds the error
                // branch.
                if (response.a.h()) {
                    ArrayList officialList = (ArrayList) networkResult.response;

                    // A null list body becomes an empty list, so a successful listState always
                    // carries a non-null list.
                    if (officialList == null) {
                        officialList = new ArrayList<>();
                    }

                    viewModel.listState.setValue(new ApiMessageResult(null, officialList, null, null, 13));
                } else {
                    viewModel.listState.setValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
