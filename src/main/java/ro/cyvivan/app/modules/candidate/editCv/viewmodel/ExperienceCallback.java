/*
 * Keeps the experience form in CvExperienceViewModel in step with the server. Success is judged by
 * the stored Retrofit Response, and the reply argument supplies the parsed body or error. Besides
 * posting results, two branches change plain fields on the view model. The list branch refills
 * extraErrors in place. A save of a new experience writes the id the server returns into
 * experienceId, so the next successful save of the same form is treated as an update.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.entity.openapi.ExperienceWrite;
import ro.cyvivan.app.entity.openapi.SalaryWrite;
import ro.cyvivan.app.entity.openapi.SimpleClassWithId;
import ro.cyvivan.components.eventmanager.EventBus;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Applies one response to CvExperienceViewModel. type 0 loads an experience into the form, 1
 * loads the extraErrors list, 2 handles delete, and any other value handles save.
 */
public final class ExperienceCallback implements Function1 {
    public final int type;
    public final Response response;
    /**
     * The view model whose LiveData and fields every branch writes.
     */
    public final CvExperienceViewModel viewModel;

    public ExperienceCallback(Response response, CvExperienceViewModel viewModel, int type) {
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
                mutableLiveData = this.viewModel.loadResult;
                ApiResponse loadResponse = (ApiResponse) reply;
                okhttp3.Response loadRaw = this.response.raw();
                if (loadRaw.isSuccessful()) {
                    ExperienceWrite experienceWrite = (ExperienceWrite) loadResponse.data;
                    // A null body skips every field, but the load is still reported as successful.
                    if (experienceWrite != null) {
                        this.viewModel.titleValue.postValue(experienceWrite.getTitle());
                        this.viewModel.companyValue.postValue(experienceWrite.getCompany());
                        this.viewModel.locationValue.postValue(experienceWrite.getLocation());
                        this.viewModel.startDateValue.postValue(experienceWrite.getStart());
                        this.viewModel.endDateValue.postValue(experienceWrite.getEnd());
                        SalaryWrite salary;
                        // The salary is read again for each of the three posts. When it is null,
                        // the amount, the currency and the value posted to salaryIncludesTax are
                        // all null.
                        this.viewModel.salaryAmount.postValue((salary = experienceWrite.getSalary()) == null ? null : salary.getAmount());
                        this.viewModel.salaryCurrency.postValue((salary = experienceWrite.getSalary()) == null ? null : salary.getCurrency());
                        // salaryIncludesTax receives the salary's confidential value, not a
                        // separate tax field.
                        this.viewModel.salaryIncludesTax.postValue((salary = experienceWrite.getSalary()) == null ? null : salary.getConfidential());
                        this.viewModel.description.postValue(experienceWrite.getDescription());
                        this.viewModel.predictedGroup.postValue(experienceWrite.getPredictedGroup());
                        this.viewModel.rating.postValue(experienceWrite.getRating());
                    }
                    ApiMessageResult apiMessageResult = new ApiMessageResult(null, null, null, null, 15);
                    mutableLiveData.postValue(apiMessageResult);
                } else {
                    ApiError error = loadResponse.error;
                    int loadCode = loadRaw.code();
                    // Load errors carry the code and the API error but no headers.
                    ApiErrorResult apiErrorResult = new ApiErrorResult(loadCode, error, null, null, 12);
                    mutableLiveData.postValue(apiErrorResult);
                }
                return Unit.INSTANCE;
            case 1:
                ApiResponse listResponse = (ApiResponse) reply;
                ArrayList items;
                // A failed request or a null body posts nothing and leaves extraErrors as it was.
                if (this.response.isSuccessful() && (items = (ArrayList) listResponse.data) != null) {
                    ArrayList extraErrors = this.viewModel.extraErrors;
                    // The list is cleared and refilled rather than replaced, so any code holding
                    // this same ArrayList sees the new items. The completion is posted to
                    // updateResult.
                    extraErrors.clear();
                    extraErrors.addAll(items);
                    ApiMessageResult listResult = new ApiMessageResult(null, null, null, null, 15);
                    this.viewModel.updateResult.postValue(listResult);
                }
                return Unit.INSTANCE;
            case 2:
                mutableLiveData = this.viewModel.deleteResult;
                ApiResponse deleteResponse = (ApiResponse) reply;
                okhttp3.Response deleteRaw = this.response.raw();
                if (deleteRaw.isSuccessful()) {
                    EventBus.post("my_cv_experience_delete");
                    Integer deleteStatus = deleteResponse.statusCode;
                    // A missing statusCode is reported as 0.
                    ApiMessageResult deleteResult = new ApiMessageResult(Integer.valueOf(deleteStatus != null ? deleteStatus : 0), null, null, null, 14);
                    mutableLiveData.postValue(deleteResult);
                    return Unit.INSTANCE;
                }

                int deleteCode = deleteRaw.code();

                errors = deleteResponse.error;

                ApiErrorResult deleteError = new ApiErrorResult(deleteCode, errors, deleteRaw.headers(), null, 8);
                mutableLiveData.postValue(deleteError);
                return Unit.INSTANCE;
            default:
                mutableLiveData = this.viewModel.saveResult;
                ApiResponse saveResponse = (ApiResponse) reply;
                okhttp3.Response saveRaw = this.response.raw();
                if (saveRaw.isSuccessful()) {
                    // experienceId 0 marks a new experience. Any other value, negative included,
                    // posts the update event.
                    if (this.viewModel.experienceId == 0) {
                        EventBus.post("my_cv_experience_add");
                        SimpleClassWithId simpleClassWithId = (SimpleClassWithId) saveResponse.data;
                        Integer newId = 0;
                        Integer id;
                        // A missing body or id leaves newId at 0, so experienceId stays 0 and a
                        // later successful save again posts the add event. With an id of 42,
                        // experienceId becomes 42 and the next save posts my_cv_experience_update.
                        if (simpleClassWithId != null && (id = simpleClassWithId.getId()) != null) {
                            newId = id;
                        }
                        this.viewModel.experienceId = newId.intValue();
                    } else {
                        EventBus.post("my_cv_experience_update");
                    }
                    Integer saveStatus = saveResponse.statusCode;
                    // 200 posts edit_cv and 201 posts new_cv. A null statusCode counts as 0 and
                    // posts neither.
                    switch (saveStatus != null ? saveStatus : 0) {
                        case 200:
                            EventBus.post("edit_cv");
                            break;
                        case 201:
                            EventBus.post("new_cv");
                            break;
                    }
                    ApiMessageResult saveResult = new ApiMessageResult(Integer.valueOf(saveStatus != null ? saveStatus : 0), null, null, null, 14);
                    mutableLiveData.postValue(saveResult);
                    return Unit.INSTANCE;
                }
                int saveCode = saveRaw.code();

                ApiError saveErrors = saveResponse.error;
                // Failed saves carry the HTTP code, the API error and the headers.
                ApiErrorResult saveError = new ApiErrorResult(saveCode, saveErrors, saveRaw.headers(), null, 8);
                mutableLiveData.postValue(saveError);
                return Unit.INSTANCE;
        }
    }
}
