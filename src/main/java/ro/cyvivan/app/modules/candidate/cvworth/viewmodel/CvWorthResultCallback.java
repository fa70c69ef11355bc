/*
 * Turns the reply to one of three CV-worth requests into LiveData updates on the view model, with
 * the branch given at construction choosing the request kind. Branch 0 fills the experience form
 * fields and saveState, branch 1 posts to lastResult, and any other value posts to
 * savedSalaryResult. Success is judged by the retrofit Response captured in the constructor, while
 * the payload and error are read from the ApiResponse passed to invoke. All writes use postValue,
 * so invoke may run off the main thread and observers get the values later on the main thread.
 */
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

public final class CvWorthResultCallback implements Function1 {
    /**
     * Selects the handling in invoke: 0, 1, or any other value, which falls to the default branch.
     */
    public final int branch;
    /**
     * Its isSuccessful() decides success in every branch; its code and headers are copied only on
     * a failure in the default branch.
     */
    public final retrofit2.Response response;
    public final CvWorthViewModel viewModel;

    public CvWorthResultCallback(retrofit2.Response response, CvWorthViewModel cvWorthViewModel, int branch) {
        this.branch = branch;
        this.response = response;
        this.viewModel = cvWorthViewModel;
    }

    /**
     * Each branch casts reply to ApiResponse, so a reply of another type throws
     * ClassCastException. Every branch returns Unit.INSTANCE, because Function1 must return a
     * value.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object reply) {
        SuggestedSalaryInput suggestedSalaryInput;
        int amount;
        SalaryWrite salary;
        Integer givenAmount;
        String currency;
        boolean contains;
        CvWorthViewModel cvWorthViewModel = this.viewModel;
        switch (this.branch) {
            case 0:
                ApiResponse experienceReply = (ApiResponse) reply;
                MutableLiveData saveState = cvWorthViewModel.saveState;
                // When the response is not successful, the form fields are left as they were and
                // saveState gets an ApiErrorResult with no details.
                if (this.response.isSuccessful()) {
                    MutableLiveData title = cvWorthViewModel.title;
                    ExperienceWrite experienceWrite = (ExperienceWrite) experienceReply.data;
                    // Each field falls back to null when data is null, so a successful reply with
                    // no body clears title, location and predictedGroup.
                    title.postValue(experienceWrite != null ? experienceWrite.getTitle() : null);
                    cvWorthViewModel.location.postValue(experienceWrite != null ? experienceWrite.getLocation() : null);
                    cvWorthViewModel.predictedGroup.postValue(experienceWrite != null ? experienceWrite.getPredictedGroup() : null);
                    MutableLiveData postedSalary = cvWorthViewModel.salary;
                    amount = 0;
                    // Only a salary given in euros is taken over; otherwise 0 is posted
                    if (experienceWrite != null && (salary = experienceWrite.getSalary()) != null && (currency = salary.getCurrency()) != null) {
                        // The match is a case-insensitive substring test. For example, currency
                        // "EUR" with amount 2500 posts 2500, "Euro" also matches, and "RON" with
                        // 4000 posts 0.
                        contains = StringsKt.contains(currency, "eur", true);
                        if (contains) {
                            // The salary is read again instead of reusing salary; a null amount
                            // leaves the posted value at 0.
                            SalaryWrite euroSalary = experienceWrite.getSalary();
                            if (euroSalary != null && (givenAmount = euroSalary.getAmount()) != null) {
                                amount = givenAmount.intValue();
                            }
                        }
                    }
                    postedSalary.postValue(Integer.valueOf(amount));
                    // saveState is posted only after all four field values were posted.
                    saveState.postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    saveState.postValue(new ApiErrorResult(null, null, null, null, 15));
                }
                return Unit.INSTANCE;
            case 1:
                ApiResponse lastReply = (ApiResponse) reply;
                MutableLiveData lastResult = cvWorthViewModel.lastResult;
                if (this.response.isSuccessful()) {
                    SuggestedSalaryOutput suggestedSalaryOutput = (SuggestedSalaryOutput) lastReply.data;
                    if (suggestedSalaryOutput == null) {
                        // A null payload is replaced by an empty output, so the posted result
                        // always has an output on success.
                        suggestedSalaryOutput = new SuggestedSalaryOutput();
                    }
                    CvWorthRead cvWorthRead = suggestedSalaryOutput.getResult();
                    // The input falls back to an empty SuggestedSalaryInput when either the result
                    // or its input is null.
                    if (cvWorthRead == null || (suggestedSalaryInput = cvWorthRead.getInput()) == null) {
                        suggestedSalaryInput = new SuggestedSalaryInput();
                    }
                    // The false flag in CvWorthLastResult is what separates this result from the
                    // default branch, which builds the same object with true.
                    lastResult.postValue(new ApiMessageResult(null, new CvWorthLastResult(suggestedSalaryInput, suggestedSalaryOutput, false), null, null, 13));
                } else {
                    // On failure, no status, headers or error from the reply are passed on; all
                    // detail arguments are null.
                    lastResult.postValue(new ApiErrorResult(null, null, null, null, 15));
                }
                return Unit.INSTANCE;
            default:
                ApiResponse savedReply = (ApiResponse) reply;
                MutableLiveData savedSalaryResult = cvWorthViewModel.savedSalaryResult;
                retrofit2.Response httpResponse = this.response;
                if (httpResponse.isSuccessful()) {
                    SuggestedSalaryOutput suggestedSalaryOutput = (SuggestedSalaryOutput) savedReply.data;
                    if (suggestedSalaryOutput == null) {
                        suggestedSalaryOutput = new SuggestedSalaryOutput();
                    }
                    CvWorthRead cvWorthRead = suggestedSalaryOutput.getResult();
                    if (cvWorthRead == null || (suggestedSalaryInput = cvWorthRead.getInput()) == null) {
                        suggestedSalaryInput = new SuggestedSalaryInput();
                    }
                    // The same fallbacks as branch 1 apply; only the target LiveData and the true
                    // flag differ.
                    savedSalaryResult.postValue(new ApiMessageResult(null, new CvWorthLastResult(suggestedSalaryInput, suggestedSalaryOutput, true), null, null, 13));
                } else {
                    // Unlike the other two branches, this failure result carries the status and headers
                    // of the response and the reply's error instead of nulls.
                    int code = httpResponse.code();
                    Headers headers = httpResponse.headers();
                    ApiError error = savedReply.error;
                    savedSalaryResult.postValue(new ApiErrorResult(code, error, headers, null, 8));
                }
                return Unit.INSTANCE;
        }
    }
}
