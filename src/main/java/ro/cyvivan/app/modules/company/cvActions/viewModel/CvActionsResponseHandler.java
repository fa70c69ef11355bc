/*
 * Turns one finished API call into view model updates. A single Function1 class serves several
 * calls, and each instance picks its branch by the kind fixed at construction. The stored Retrofit
 * Response decides whether the success or the error branch runs. On success the body is copied
 * into the view model's cvActions object. The outcome is then published to sendResult, saveResult
 * or actionResult, as an ApiMessageResult or as an ApiErrorResult that carries the HTTP status
 * code.
 */
package ro.cyvivan.app.modules.company.cvActions.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import ro.cyvivan.app.components.extensions.StringKt;
import ro.cyvivan.app.entity.PrivateInformation;
import ro.cyvivan.app.entity.company.OperationJob;
import ro.cyvivan.app.entity.company.ResumeData;
import ro.cyvivan.app.entity.openapi.ResumePrice;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class CvActionsResponseHandler implements Function1<ApiResponse, Unit> {
    /**
     * Values 2, 4 and anything outside 0 to 4 all take the same default branch in invoke.
     */
    public final int kind;

    /**
     * Only the success flag and the status code of this response are read here; the body comes in
     * through networkResult.
     */
    public final Response response;

    public final CvActionsViewModel viewModel;

    public CvActionsResponseHandler(Response response, CvActionsViewModel viewModel, int kind) {
        this.kind = kind;
        this.response = response;
        this.viewModel = viewModel;
    }

    // kind 0 handles a price response, kind 1 resume data, the rest an operation job
    @Override
    public final Unit invoke(ApiResponse networkResult) {
        switch (kind) {
            case 0: {
                // Success is decided by response.isSuccessful(), not by networkResult; the failure branch
                // pairs response.a.d with networkResult.error.
                if (response.isSuccessful()) {
                    ResumePrice resumePrice = (ResumePrice) networkResult.data;

                    // With a null body the stored prices stay unchanged, yet success is still
                    // posted below.
                    if (resumePrice != null) {
                        viewModel.getCvActions().setPrice(resumePrice.getPrice());
                        viewModel.getCvActions().setFullPrice(resumePrice.getFullPrice());
                    }

                    // postValue may be called from any thread; LiveData hands the value to
                    // observers on the main thread, and when several posts arrive before delivery,
                    // only the last one is seen.
                    viewModel.getSendResult().postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    // The status code, for example 404, travels with the error text taken from
                    // networkResult.
                    viewModel.getSendResult().postValue(new ApiErrorResult(response.code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (response.isSuccessful()) {
                    ResumeData resumeData = (ResumeData) networkResult.data;

                    // A missing body is swapped for a fresh ResumeData, so the copies below run
                    // instead of failing on null.
                    if (resumeData == null) {
                        resumeData = new ResumeData();
                    }

                    String slug = resumeData.getSlug();
                    // Each null text value is stored as an empty string, so cvActions never gets
                    // null for slug, phone, name or image URL, and a missing fullPrice becomes 0.
                    viewModel.getCvActions().setUserSlug(slug != null ? slug : "");
                    // Without private information, both phone and name fall back to empty strings.
                    PrivateInformation privateInformation = resumeData.getPrivateInformation();
                    String phone = privateInformation != null ? privateInformation.getPhone() : null;
                    viewModel.getCvActions().setUserPhone(phone != null ? phone : "");
                    String name = privateInformation != null ? privateInformation.getName() : null;
                    viewModel.getCvActions().setUserName(name != null ? name : "");
                    viewModel.getCvActions().setImgUrl(resumeData.getImgUrl() != null ? resumeData.getImgUrl() : "");
                    viewModel.getCvActions().setPrice(StringKt.toIntNonNull(resumeData.getPrice()));
                    viewModel.getCvActions().setFullPrice(resumeData.getFullPrice() != null ? resumeData.getFullPrice() : 0);

                    // This resume load reports to saveResult, while the price branch reports to
                    // sendResult.
                    viewModel.getSaveResult().postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.getSaveResult().postValue(new ApiErrorResult(response.code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (response.isSuccessful()) {
                    // The body goes to applyOperationJob as it is, even when null; unlike the
                    // default branch, setValue is used, which must run on the main thread and
                    // updates active observers at once.
                    CvActionsViewModel.applyOperationJob(viewModel, (OperationJob) networkResult.data);
                    viewModel.getActionResult().setValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.getActionResult().setValue(new ApiErrorResult(response.code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 2:
            case 4:
            default: {
                if (response.isSuccessful()) {
                    // Same handling as kind 3, but published with postValue, so this branch may
                    // run off the main thread.
                    CvActionsViewModel.applyOperationJob(viewModel, (OperationJob) networkResult.data);
                    viewModel.getActionResult().postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.getActionResult().postValue(new ApiErrorResult(response.code(), networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
