package ro.cyvivan.app.modules.common.cvView.viewmodel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.o0;

import retrofit2.m0;

import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Turns an ApiResponse into the view model's items or text state. Which result is built depends on
 * config.a.h().
 */
public final class CvFlowHandler implements Function1 {
    public final int kind;
    public final m0 config;
    public final CvViewViewModel viewModel;

    public CvFlowHandler(m0 apiResponse, CvViewViewModel cvViewViewModel, int i) {
        this.kind = i;
        this.config = apiResponse;
        this.viewModel = cvViewViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MutableStateFlow mutableStateFlow = this.viewModel.itemsState;
                ApiResponse apiResponse = (ApiResponse) obj;
                m0 apiResponse2 = this.config;
                if (apiResponse2.a.h()) {
                    // Here data must be an ArrayList or null. Any other type makes the cast throw.
                    Collection items = (ArrayList) apiResponse.data;
                    // hasItems is true only for a non-null, non-empty list. It is set before
                    // itemsState, so collectors already see the new flag. On the error branch it
                    // keeps its old value.
                    this.viewModel.hasItems.setValue(Boolean.valueOf(items != null ? !items.isEmpty() : false));
                    // Null data is published as an empty list, so collectors never receive null
                    // items.
                    mutableStateFlow.setValue(new ApiMessageResult(null, apiResponse.data == null ? new ArrayList() : (ArrayList) apiResponse.data, null, null, 13));
                } else {
                    // Errors carry config.a.d together with the response's own error.
                    mutableStateFlow.setValue(new ApiErrorResult(apiResponse2.a.d, apiResponse.error, null, null, 12));
                }
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow2 = this.viewModel.textState;
                ApiResponse apiResponse3 = (ApiResponse) obj;
                m0 apiResponse4 = this.config;
                if (apiResponse4.a.h()) {
                    o0 responseBody = (o0) apiResponse3.data;
                    // A missing response body becomes an empty string before StringsKt.L. This
                    // keeps null out of textState.
                    String body = responseBody != null ? responseBody.t() : null;
                    mutableStateFlow2.setValue(new ApiMessageResult(null, StringsKt.L(body == null ? "" : body), null, null, 13));
                } else {
                    mutableStateFlow2.setValue(new ApiErrorResult(apiResponse4.a.d, apiResponse3.error, null, null, 12));
                }
                return Unit.INSTANCE;
        }
    }
}
