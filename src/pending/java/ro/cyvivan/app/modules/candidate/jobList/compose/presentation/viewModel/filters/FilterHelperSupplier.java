package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.jobList.compose.data.helper.CareerLevelFilterListHelper;

/**
 * Returns a new helper on each invoke, built from the view model's current dataStoreManager or
 * careerLevelFilterRepository.
 */
public final class FilterHelperSupplier implements Function0 {
    public final int kind;
    public final CareerLevelFilterViewModel viewModel;

    public FilterHelperSupplier(CareerLevelFilterViewModel careerLevelFilterViewModel, int i) {
        this.kind = i;
        this.viewModel = careerLevelFilterViewModel;
    }

    @Override
    public final Object invoke() {
        // kind 0: filter helper, otherwise: career level list helper
        switch (this.kind) {
            case 0:
                return new CandidateJobFilterHelper(this.viewModel.dataStoreManager);
            // Every kind other than 0 yields the career level list helper.
            default:
                return new CareerLevelFilterListHelper(AppStorage.INSTANCE, this.viewModel.careerLevelFilterRepository);
        }
    }
}
