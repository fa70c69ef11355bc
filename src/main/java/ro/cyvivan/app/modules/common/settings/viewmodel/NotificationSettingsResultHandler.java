/*
 * Maps an API reply about notification settings into a result wrapper and posts it to the single
 * settingsLiveData of NotificationSettingsViewModel. Both branches share that live data, so
 * observers tell a loaded settings object from a status-code result only by the wrapper's
 * contents.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.NotificationSettings;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class NotificationSettingsResultHandler implements Function1 {
    // 0 posts the loaded settings, any other value the returned status code
    public final int type;

    public final NotificationSettingsViewModel viewModel;

    public final Response response;

    public NotificationSettingsResultHandler(NotificationSettingsViewModel notificationSettingsViewModel, Response response, int type) {
        this.type = type;
        this.viewModel = notificationSettingsViewModel;
        this.response = response;
    }

    @Override
    public final Object invoke(Object responseArg) {
        // Cast before branching, so a non-ApiResponse argument fails with ClassCastException in
        // either branch.
        ApiResponse apiResponse = (ApiResponse) responseArg;
        Object result;
        switch (this.type) {
            case 0:
                // Success follows the HTTP response alone; failure posts an ApiErrorResult with
                // every field null.
                if (this.response.isSuccessful()) {
                    NotificationSettings settings = (NotificationSettings) apiResponse.data;
                    // A null body becomes a new NotificationSettings, so a success never posts a
                    // null payload.
                    result = new ApiMessageResult(null, settings == null ? new NotificationSettings() : settings, null, null, 13);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                this.viewModel.settingsLiveData.postValue(result);
                return Unit.INSTANCE;
            default:
                if (this.response.isSuccessful()) {
                    Integer statusCode = apiResponse.statusCode;
                    // A null status code is posted as 0, while a present code such as 200 is
                    // posted unchanged.
                    result = new ApiMessageResult(Integer.valueOf(statusCode != null ? statusCode.intValue() : 0), null, null, null, 14);
                } else {
                    result = new ApiErrorResult(null, null, null, null, 15);
                }
                this.viewModel.settingsLiveData.postValue(result);
                return Unit.INSTANCE;
        }
    }
}
