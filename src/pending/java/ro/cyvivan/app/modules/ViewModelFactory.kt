package ro.cyvivan.app.modules

// The remainder of ViewModelFactory (src/main/java): the view model codes whose classes are not in
// the build yet. Each case moves back into the view model branch there when its class compiles.

import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.GeneralJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CareerLevelFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.SavedFiltersViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

private fun ViewModelFactory.pendingViewModel(): Any? {
        val component = this.component
        // Variant 0, code 1 (cvViewHelperProvider) is in src/main/java (same path).
        return when (modeCode) {
            9 -> {
                // This reads jobListDataSourceProvider, which yields the JobListRepository, not
                // the search filter repository that jobListRepositoryProvider yields.
                val repository = component.jobListDataSourceProvider.get() as JobListRepository
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                CareerLevelFilterViewModel(repository, manager)
            }
            // Code 20 (KeywordFilterViewModel) is in src/main/java (same path).
            // Code 24 (LocationFilterViewModel) is in src/main/java (same path).
            27 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SavedFiltersViewModel(manager)
            }
            // Codes 5 (BiaMessageViewModel), 14 (CompanyCvViewModel), 23 (ResumeListFilterViewModel)
            // and 41 (JobsViewModel) are in src/main/java (same path).
            25 -> {
                val repository = component.jobListRepositoryProvider.get() as JobSearchFilterRepository
                val helper = component.createTrackHelper()
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                val filtersRepository = component.filtersRepositoryProvider.get() as FiltersRepository
                GeneralJobListViewModel(repository, helper, manager, filtersRepository)
            }
            else -> throw AssertionError(modeCode)
        }
}
