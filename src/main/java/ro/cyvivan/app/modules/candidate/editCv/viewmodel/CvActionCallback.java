/*
 * Turns one finished attachment request into a LiveData update on EditCvViewModel, with type
 * choosing the branch: 0 for delete, 1 for loading the attachment list, and any other value for
 * add. Success is judged by the stored Retrofit Response's raw OkHttp response, while the reply
 * argument supplies the parsed body and its error. Every branch posts either an ApiMessageResult
 * or an ApiErrorResult and returns Unit.INSTANCE. Delete and add also post an event on the
 * EventBus when they succeed.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.PrivateInformation;
import ro.cyvivan.app.entity.candidate.Attachment;
import ro.cyvivan.app.entity.company.ResumeData;
import ro.cyvivan.components.eventmanager.EventBus;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class CvActionCallback implements Function1 {
    public final int type;
    /**
     * The HTTP response whose status decides success. The reply passed to invoke only carries its
     * parsed body.
     */
    public final Response response;
    public final EditCvViewModel viewModel;

    public CvActionCallback(Response response, EditCvViewModel viewModel, int type) {
        this.type = type;
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object reply) {
        // postValue is used throughout, so invoke may run off the main thread.
        MutableLiveData mutableLiveData;
        ApiError errors;
        switch (this.type) {
            case 0:
                mutableLiveData = this.viewModel.deleteResult;
                ApiResponse deleteResponse = (ApiResponse) reply;
                okhttp3.Response deleteRaw = this.response.raw();
                // A successful delete sends back no body data: the posted result has its first
                // four arguments null. A failure carries the response code, the API error and the
                // headers.
                if (deleteRaw.isSuccessful()) {
                    EventBus.post("my_cv_attachment_delete");
                    ApiMessageResult deleteResult = new ApiMessageResult(null, null, null, null, 15);
                    mutableLiveData.postValue(deleteResult);
                    return Unit.INSTANCE;
                }

                errors = deleteResponse.error;

                ApiErrorResult deleteError = new ApiErrorResult(deleteRaw.code(), errors, deleteRaw.headers(), null, 8);
                mutableLiveData.postValue(deleteError);
                return Unit.INSTANCE;
            case 1:
                EditCvViewModel editCvViewModel = this.viewModel;
                mutableLiveData = editCvViewModel.attachments;
                ApiResponse attachmentsResponse = (ApiResponse) reply;
                okhttp3.Response attachmentsRaw = this.response.raw();
                if (attachmentsRaw.isSuccessful()) {
                    ResumeData resumeData = (ResumeData) attachmentsResponse.data;
                    PrivateInformation privateInformation;
                    ArrayList<Attachment> attachments;
                    // If resumeData, its private information or its attachment list is null, the
                    // append is skipped, but success is still posted with the list as it stands.
                    if (resumeData != null && (privateInformation = resumeData.getPrivateInformation()) != null && (attachments = privateInformation.getAttachments()) != null) {
                        // Appends to whatever attachmentList already holds; this branch does not
                        // clear it.
                        editCvViewModel.attachmentList.addAll(attachments);
                    }
                    // The posted result holds the view model's own attachmentList, not a copy, so
                    // later changes to that list reach the same object that observers received.
                    ApiMessageResult apiMessageResult = new ApiMessageResult(null, editCvViewModel.attachmentList, null, null, 13);
                    mutableLiveData.postValue(apiMessageResult);
                    return Unit.INSTANCE;
                }

                errors = attachmentsResponse.error;

                ApiErrorResult attachmentsError = new ApiErrorResult(attachmentsRaw.code(), errors, attachmentsRaw.headers(), null, 8);
                mutableLiveData.postValue(attachmentsError);
                return Unit.INSTANCE;
            default:
                mutableLiveData = this.viewModel.addResult;
                ApiResponse addResponse = (ApiResponse) reply;
                okhttp3.Response addRaw = this.response.raw();
                if (addRaw.isSuccessful()) {
                    EventBus.post("my_cv_attachment_add");
                    Integer statusCode = addResponse.statusCode;
                    // A null statusCode counts as 0, which matches neither case. 200 posts
                    // edit_cv, 201 posts new_cv, and 0 or any other code posts only the
                    // attachment-add event.
                    switch (statusCode != null ? statusCode : 0) {
                        case 200:
                            EventBus.post("edit_cv");
                            break;
                        case 201:
                            EventBus.post("new_cv");
                            break;
                    }
                    ApiMessageResult addResult = new ApiMessageResult(null, null, null, null, 15);
                    mutableLiveData.postValue(addResult);
                    return Unit.INSTANCE;
                }

                errors = addResponse.error;

                ApiErrorResult addError = new ApiErrorResult(addRaw.code(), errors, addRaw.headers(), null, 8);
                mutableLiveData.postValue(addError);
                return Unit.INSTANCE;
        }
    }
}
