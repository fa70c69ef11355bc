/*
 * Builds view model state from a finished request. The stored Response decides success and
 * supplies the HTTP code, while the ApiResponse passed to invoke supplies the data and the error.
 * With kind 0, the handler writes a list result to itemsState and updates hasItems. With any other
 * kind, it reads the response body as text and writes it to textState. Failures become an
 * ApiErrorResult, and so does a body read that throws IOException. Each call returns Unit.
 */
package ro.cyvivan.app.modules.common.cvView.viewmodel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Turns an ApiResponse into the view model's items or text state. Which result is built depends on
 * config.isSuccessful().
 */
public final class CvFlowHandler implements Function1 {
    public final int kind;
    /**
     * Only isSuccessful() and code() are read from this response, never its body.
     */
    public final Response config;
    public final CvViewViewModel viewModel;

    public CvFlowHandler(Response apiResponse, CvViewViewModel cvViewViewModel, int kind) {
        this.kind = kind;
        this.config = apiResponse;
        this.viewModel = cvViewViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        switch (this.kind) {
            case 0:
                MutableStateFlow itemsState = this.viewModel.itemsState;
                ApiResponse apiResponse = (ApiResponse) responseArg;
                Response httpResponse = this.config;
                if (httpResponse.isSuccessful()) {
                    Collection items = (ArrayList) apiResponse.data;
                    // hasItems is true only for a non-null, non-empty list. Null data gives false,
                    // and so does an empty list, yet an empty-list result is still written below.
                    this.viewModel.hasItems.setValue(Boolean.valueOf(items != null ? !items.isEmpty() : false));
                    // Null data is replaced by a new empty ArrayList, so a successful result
                    // always holds a list.
                    itemsState.setValue(new ApiMessageResult(null, apiResponse.data == null ? new ArrayList() : (ArrayList) apiResponse.data, null, null, 13));
                } else {
                    // Errors carry config.code() together with the response's own error.
                    itemsState.setValue(new ApiErrorResult(httpResponse.code(), apiResponse.error, null, null, 12));
                }
                return Unit.INSTANCE;
            default:
                MutableStateFlow textState = this.viewModel.textState;
                ApiResponse textResponse = (ApiResponse) responseArg;
                Response textHttpResponse = this.config;
                if (textHttpResponse.isSuccessful()) {
                    ResponseBody responseBody = (ResponseBody) textResponse.data;
                    // A missing response body becomes an empty string before it is trimmed. This
                    // keeps null out of textState.
                    String body;
                    try {
                        // ResponseBody.string() reads the whole body at once and can throw
                        // IOException.
                        body = responseBody != null ? responseBody.string() : null;
                    } catch (java.io.IOException e) {
                        // A failed read is reported the same way as an unsuccessful response, with
                        // the HTTP code and the ApiResponse error, and no text is written.
                        textState.setValue(new ApiErrorResult(textHttpResponse.code(), textResponse.error, null, null, 12));
                        return Unit.INSTANCE;
                    }
                    // Surrounding whitespace is removed, so a body of "  hello\n" is stored as
                    // "hello".
                    textState.setValue(new ApiMessageResult(null, StringsKt.trim((CharSequence) (body == null ? "" : body)).toString(), null, null, 13));
                } else {
                    textState.setValue(new ApiErrorResult(textHttpResponse.code(), textResponse.error, null, null, 12));
                }
                return Unit.INSTANCE;
        }
    }
}
