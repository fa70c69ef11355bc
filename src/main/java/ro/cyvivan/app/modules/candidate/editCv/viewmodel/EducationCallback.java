/*
 * Applies one response to StudyFormViewModel, with type choosing the branch: 0 fills the
 * specialisation tooltip, 1 loads a study into the form fields, 2 handles delete, and any other
 * value handles save. The stored Retrofit Response decides success, and the reply argument
 * supplies the parsed body or error. Load, delete and save always post an ApiMessageResult or an
 * ApiErrorResult to their own LiveData. The tooltip branch posts only on success with data. Delete
 * and save also post EventBus events, and save reads studyId to tell an update from an add.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.filterable.SpecialisationTooltip;
import ro.cyvivan.app.entity.openapi.StudyWrite;
import ro.cyvivan.components.eventmanager.EventBus;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class EducationCallback implements Function1 {
    public final int type;
    public final Response response;
    public final StudyFormViewModel viewModel;

    public EducationCallback(Response response, StudyFormViewModel viewModel, int type) {
        this.type = type;
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object reply) {
        MutableLiveData mutableLiveData;
        ApiError errors;
        switch (this.type) {
            case 0:

                ApiResponse results = (ApiResponse) reply;

                // Unlike the other branches, this checks the Retrofit Response directly. A failure
                // or a null body posts nothing at all and leaves the tooltip unchanged.
                if (this.response.isSuccessful()) {
                    SpecialisationTooltip data = (SpecialisationTooltip) results.data;
                    if (data != null) {
                        this.viewModel.specialisationTooltip.postValue(data);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                mutableLiveData = this.viewModel.loadResult;

                ApiResponse loadResponse = (ApiResponse) reply;

                okhttp3.Response loadRaw = this.response.raw();

                if (loadRaw.isSuccessful()) {
                    StudyWrite study = (StudyWrite) loadResponse.data;

                    // Each form field gets its own post. A null study skips them all, yet the load
                    // is still reported as successful.
                    if (study != null) {
                        this.viewModel.institution.postValue(study.getInstitution());
                        this.viewModel.location.postValue(study.getLocation());
                        this.viewModel.admissionYear.postValue(study.getAdmissionYear());
                        this.viewModel.graduationYear.postValue(study.getGraduationYear());
                        this.viewModel.studyLevel.postValue(study.getStudyLevel());
                        String specialization = study.getSpecialization();
                        // A missing specialization becomes an empty string, so the tooltip built
                        // from it always has a non-null first value. Its second value is always
                        // empty.
                        if (specialization == null) {
                            specialization = "";
                        }
                        this.viewModel.specialisationTooltip.postValue(new SpecialisationTooltip(specialization, ""));
                        this.viewModel.description.postValue(study.getDescription());
                    }

                    ApiMessageResult resultLoaded = new ApiMessageResult(null, null, null, null, 15);
                    mutableLiveData.postValue(resultLoaded);
                } else {
                    ApiError apiError = loadResponse.error;

                    // Load errors carry the code and the API error but no headers, unlike the
                    // delete and save errors.
                    ApiErrorResult loadError = new ApiErrorResult(loadRaw.code(), apiError, null, null, 12);
                    mutableLiveData.postValue(loadError);
                }

                return Unit.INSTANCE;
            case 2:
                // Delete results are posted to detailsResult.
                mutableLiveData = this.viewModel.detailsResult;
                ApiResponse deleteResponse = (ApiResponse) reply;
                okhttp3.Response deleteRaw = this.response.raw();
                if (deleteRaw.isSuccessful()) {
                    EventBus.post("my_cv_education_delete");
                    Integer deleteStatus = deleteResponse.statusCode;
                    // A missing statusCode is reported as 0 in the posted result.
                    int deleteCode = deleteStatus != null ? deleteStatus : 0;

                    ApiMessageResult deleteResult = new ApiMessageResult(Integer.valueOf(deleteCode), null, null, null, 14);

                    mutableLiveData.postValue(deleteResult);
                    return Unit.INSTANCE;
                }

                int code = deleteRaw.code();

                errors = deleteResponse.error;

                ApiErrorResult deleteError = new ApiErrorResult(code, errors, deleteRaw.headers(), null, 8);

                mutableLiveData.postValue(deleteError);
                return Unit.INSTANCE;
            default:

                mutableLiveData = this.viewModel.saveResult;

                ApiResponse saveResponse = (ApiResponse) reply;

                okhttp3.Response saveRaw = this.response.raw();

                if (saveRaw.isSuccessful()) {
                    // Any studyId above 0 counts as an existing study, so 0 or a negative id posts
                    // the add event. For example, studyId 7 posts my_cv_education_update.
                    if (this.viewModel.studyId > 0) {
                        EventBus.post("my_cv_education_update");
                    } else {
                        EventBus.post("my_cv_education_add");
                    }

                    Integer saveStatus = saveResponse.statusCode;
                    // 200 posts edit_cv and 201 posts new_cv. A null statusCode is read as 0 and
                    // posts neither, and the same 0 goes into the result below.
                    switch (saveStatus != null ? saveStatus : 0) {
                        case 200:
                            EventBus.post("edit_cv");
                            break;
                        case 201:
                            EventBus.post("new_cv");
                            break;
                    }

                    int saveCode = saveStatus != null ? saveStatus : 0;

                    ApiMessageResult saveResult = new ApiMessageResult(Integer.valueOf(saveCode), null, null, null, 14);

                    mutableLiveData.postValue(saveResult);

                    return Unit.INSTANCE;
                }

                // Failed saves carry the HTTP code, the API error and the headers.
                int errorCode = saveRaw.code();

                ApiError apiError = saveResponse.error;

                ApiErrorResult saveError = new ApiErrorResult(errorCode, apiError, saveRaw.headers(), null, 8);


                mutableLiveData.postValue(saveError);
                return Unit.INSTANCE;
        }
    }
}
