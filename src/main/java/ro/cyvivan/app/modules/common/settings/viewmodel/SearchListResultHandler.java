/*
 * Posts the outcome of a settings-screen request to one of four live data of SettingsViewModel,
 * picked by the type stored at construction. Type 0 reports an action outcome, 1 a settings list,
 * 2 a resume search list and every other value a search list; the list branches replace a null
 * body with an empty ArrayList. Success comes from the HTTP response, and failure posts an
 * ApiErrorResult with no fields. The two-argument constructor serves the search list and the
 * three-argument one any branch.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class SearchListResultHandler implements Function1 {
    // 0 posts an action result, the other values post a loaded list to their own live data
    public final int type;

    public final Response response;

    public final SettingsViewModel viewModel;

    /**
     * Fixes type 3, which reaches the default branch and posts to searchesResult.
     */
    public SearchListResultHandler(Response response, SettingsViewModel settingsViewModel) {
        this.type = 3;
        this.response = response;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        switch (this.type) {
            case 0: {
                // The body is cast but not read; only the HTTP outcome matters here.
                ApiResponse apiResponse = (ApiResponse) responseArg;
                this.viewModel.actionResult.postValue(this.response.isSuccessful() ? new ApiMessageResult(null, null, null, null, 15) : new ApiErrorResult(null, null, null, null, 15));
                return Unit.INSTANCE;
            }
            case 1: {
                ApiResponse apiResponse = (ApiResponse) responseArg;
                MutableLiveData target = this.viewModel.settingsResult;
                Object result;
                if (this.response.isSuccessful()) {
                    // A non-null body that is not an ArrayList fails this cast with
                    // ClassCastException.
                    ArrayList list = (ArrayList) apiResponse.data;
                    result = new ApiMessageResult(null, list == null ? new ArrayList() : list, null, null, 13);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                target.postValue(result);
                return Unit.INSTANCE;
            }
            case 2: {
                ApiResponse apiResponse = (ApiResponse) responseArg;
                MutableLiveData target = this.viewModel.resumeSearchesResult;
                Object result;
                if (this.response.isSuccessful()) {
                    ArrayList list = (ArrayList) apiResponse.data;
                    result = new ApiMessageResult(null, list == null ? new ArrayList() : list, null, null, 13);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                target.postValue(result);
                return Unit.INSTANCE;
            }
            // Type 3 from the two-argument constructor and any other unmatched value end here.
            default: {
                MutableLiveData target = this.viewModel.searchesResult;
                ApiResponse apiResponse = (ApiResponse) responseArg;
                if (this.response.isSuccessful()) {
                    ArrayList list = (ArrayList) apiResponse.data;
                    target.postValue(new ApiMessageResult(null, list == null ? new ArrayList() : list, null, null, 13));
                } else {
                    target.postValue(new ApiErrorResult(null, null, null, null, 15));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Accepts any type; 0, 1 and 2 select their own live data, other values the search list.
     */
    public SearchListResultHandler(SettingsViewModel settingsViewModel, Response response, int type) {
        this.type = type;
        this.viewModel = settingsViewModel;
        this.response = response;
    }
}
