package ro.cyvivan.app.modules.candidate.cvworth.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import okhttp3.Headers;

import ro.cyvivan.app.entity.openapi.CvWorthLastResult;
import ro.cyvivan.app.entity.openapi.CvWorthRead;
import ro.cyvivan.app.entity.openapi.ExperienceWrite;
import ro.cyvivan.app.entity.openapi.SalaryWrite;
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput;
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Handles one API reply for CvWorthViewModel, with branch choosing how: 0 fills the form fields
 * and saveState, 1 posts lastResult, and any other value posts savedSalaryResult. Every path
 * returns Unit and writes only through postValue, so it may run off the main thread.
 */
public final class CvWorthResultCallback implements Function1 {
    public final int branch;
    public final retrofit2.Response response;
    public final CvWorthViewModel viewModel;

    public CvWorthResultCallback(retrofit2.Response apiResponse, CvWorthViewModel cvWorthViewModel, int branch) {
        this.branch = branch;
        this.response = apiResponse;
        this.viewModel = cvWorthViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SuggestedSalaryInput suggestedSalaryInput;
        int i;
        SalaryWrite salary;
        Integer num;
        String currency;
        boolean contains;
        int i2 = this.branch;
        CvWorthViewModel cvWorthViewModel = this.viewModel;
        switch (i2) {
            case 0:
                ApiResponse apiResponse = (ApiResponse) obj;
                MutableLiveData mutableLiveData = cvWorthViewModel.saveState;
                // When the response is not successful, the form fields are left as they were and
                // saveState gets an ApiErrorResult with no details.
                if (this.response.isSuccessful()) {
                    MutableLiveData mutableLiveData2 = cvWorthViewModel.title;
                    ExperienceWrite experienceWrite = (ExperienceWrite) apiResponse.data;
                    // A null body still posts, so title, location and predicted group become null
                    // and replace earlier values.
                    mutableLiveData2.postValue(experienceWrite != null ? experienceWrite.getTitle() : null);
                    cvWorthViewModel.location.postValue(experienceWrite != null ? experienceWrite.getLocation() : null);
                    cvWorthViewModel.predictedGroup.postValue(experienceWrite != null ? experienceWrite.getPredictedGroup() : null);
                    MutableLiveData mutableLiveData3 = cvWorthViewModel.salary;
                    i = 0;
                    // Only a salary given in euros is taken over; otherwise 0 is posted
                    if (experienceWrite != null && (salary = experienceWrite.getSalary()) != null && (currency = salary.getCurrency()) != null) {
                        // The test is a case-insensitive substring match, so "EUR" and "Euro" pass
                        // and "RON" does not. A euro salary with no amount also stays 0.
                        contains = StringsKt.contains(currency, "eur", true);
                        if (contains) {
                            SalaryWrite salary2 = experienceWrite.getSalary();
                            if (salary2 != null && (num = salary2.getAmount()) != null) {
                                i = num.intValue();
                            }
                        }
                    }
                    mutableLiveData3.postValue(Integer.valueOf(i));
                    mutableLiveData.postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    mutableLiveData.postValue(new ApiErrorResult(null, null, null, null, 15));
                }
                return Unit.INSTANCE;
            case 1:
                ApiResponse apiResponse2 = (ApiResponse) obj;
                MutableLiveData mutableLiveData4 = cvWorthViewModel.lastResult;
                if (this.response.isSuccessful()) {
                    SuggestedSalaryOutput suggestedSalaryOutput = (SuggestedSalaryOutput) apiResponse2.data;
                    if (suggestedSalaryOutput == null) {
                        // A missing body and a missing input are both replaced by empty objects,
                        // so CvWorthLastResult always gets a non-null input and output.
                        suggestedSalaryOutput = new SuggestedSalaryOutput();
                    }
                    CvWorthRead result2 = suggestedSalaryOutput.getResult();
                    if (result2 == null || (suggestedSalaryInput = result2.getInput()) == null) {
                        suggestedSalaryInput = new SuggestedSalaryInput();
                    }
                    // The false flag here, against true in the default branch, is the only
                    // difference between the two posted results.
                    mutableLiveData4.postValue(new ApiMessageResult(null, new CvWorthLastResult(suggestedSalaryInput, suggestedSalaryOutput, false), null, null, 13));
                } else {
                    mutableLiveData4.postValue(new ApiErrorResult(null, null, null, null, 15));
                }
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse3 = (ApiResponse) obj;
                MutableLiveData mutableLiveData5 = cvWorthViewModel.savedSalaryResult;
                retrofit2.Response apiResponse4 = this.response;
                if (apiResponse4.isSuccessful()) {
                    SuggestedSalaryOutput suggestedSalaryOutput2 = (SuggestedSalaryOutput) apiResponse3.data;
                    if (suggestedSalaryOutput2 == null) {
                        suggestedSalaryOutput2 = new SuggestedSalaryOutput();
                    }
                    CvWorthRead result3 = suggestedSalaryOutput2.getResult();
                    if (result3 == null || (suggestedSalaryInput = result3.getInput()) == null) {
                        suggestedSalaryInput = new SuggestedSalaryInput();
                    }
                    mutableLiveData5.postValue(new ApiMessageResult(null, new CvWorthLastResult(suggestedSalaryInput, suggestedSalaryOutput2, true), null, null, 13));
                } else {
                    // Unlike the other two branches, this failure result carries the status and headers
                    // of the response and the reply's error instead of nulls.
                    int code = apiResponse4.code();
                    Headers headers = apiResponse4.headers();
                    ApiError error = apiResponse3.error;
                    mutableLiveData5.postValue(new ApiErrorResult(code, error, headers, null, 8));
                }
                return Unit.INSTANCE;
        }
    }
}
