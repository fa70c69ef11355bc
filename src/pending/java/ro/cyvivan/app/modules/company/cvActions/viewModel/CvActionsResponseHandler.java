package ro.cyvivan.app.modules.company.cvActions.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.m0;

import ro.cyvivan.app.components.extensions.StringKt;
import ro.cyvivan.app.entity.PrivateInformation;
import ro.cyvivan.app.entity.company.OperationJob;
import ro.cyvivan.app.entity.company.ResumeData;
import ro.cyvivan.app.entity.openapi.ResumePrice;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.NetworkResult;

/**
 * Applies one network result to the view model; the kind fixed at construction picks which data is
 * copied and which state is updated.
 */
public final class CvActionsResponseHandler implements Function1<NetworkResult, Unit> {
    public final int kind;

    public final m0 response;

    public final CvActionsViewModel viewModel;

    public CvActionsResponseHandler(m0 response, CvActionsViewModel viewModel, int kind) {
        this.kind = kind;
        this.response = response;
        this.viewModel = viewModel;
    }

    // kind 0 handles a price response, kind 1 resume data, the rest an operation job
    @Override
    public final Unit invoke(NetworkResult networkResult) {
        switch (kind) {
            case 0: {
                // Success is decided by response.a.h(), not by networkResult; the failure branch
                // pairs response.a.d with networkResult.error.
                if (response.a.h()) {
                    ResumePrice resumePrice = (ResumePrice) networkResult.response;

                    // A null price body still reports success and leaves the previous prices
                    // untouched.
                    if (resumePrice != null) {
                        viewModel.cvActionsData.setPrice(resumePrice.getPrice());
                        viewModel.cvActionsData.setFullPrice(resumePrice.getFullPrice());
                    }

                    viewModel.priceState.postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.priceState.postValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (response.a.h()) {
                    ResumeData resumeData = (ResumeData) networkResult.response;

                    // A null body becomes an empty ResumeData, so every field below takes its
                    // fallback.
                    if (resumeData == null) {
                        resumeData = new ResumeData(null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, 0L, null, null, null, null, null, null, null, null, null, null,
                                null, -1, 511, null);
                    }

                    String slug = resumeData.getSlug();
                    // Missing slug, phone, name and image URL become empty strings and a missing
                    // full price becomes 0, so these setters never receive null.
                    viewModel.cvActionsData.setUserSlug(slug != null ? slug : "");
                    PrivateInformation privateInformation = resumeData.getPrivateInformation();
                    String phone = privateInformation != null ? privateInformation.getPhone() : null;
                    viewModel.cvActionsData.setUserPhone(phone != null ? phone : "");
                    String name = privateInformation != null ? privateInformation.getName() : null;
                    viewModel.cvActionsData.setUserName(name != null ? name : "");
                    viewModel.cvActionsData.setImgUrl(resumeData.getImgUrl() != null ? resumeData.getImgUrl() : "");
                    viewModel.cvActionsData.setPrice(StringKt.toIntNonNull(resumeData.getPrice()));
                    viewModel.cvActionsData.setFullPrice(resumeData.getFullPrice() != null ? resumeData.getFullPrice() : 0);

                    viewModel.resumeState.postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.resumeState.postValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (response.a.h()) {
                    CvActionsViewModel.updateOperationJob(viewModel, (OperationJob) networkResult.response);
                    // Kind 3 uses setValue, which must run on the main thread; kinds 2, 4 and any
                    // other use postValue, which may be called from any thread.
                    viewModel.operationState.setValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.operationState.setValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
            case 2:
            case 4:
            default: {
                if (response.a.h()) {
                    CvActionsViewModel.updateOperationJob(viewModel, (OperationJob) networkResult.response);
                    viewModel.operationState.postValue(new ApiMessageResult(null, null, null, null, 15));
                } else {
                    viewModel.operationState.postValue(new ApiErrorResult(response.a.d, networkResult.error, null, null, 12));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
