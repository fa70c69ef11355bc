/*
 * Turns an integer code into one object of the app's dependency graph. With variantIndex 0 it
 * builds the eight shared dependencies that AppComponent wraps in DoubleCheck providers; otherwise
 * it builds a fresh view model. View model cases pull those shared dependencies back through the
 * component's providers, so they share one DataStoreManager and one instance of each repository,
 * while tracking helpers are made per call. Nothing is built in the constructor, only in get(), so
 * AppComponent can create every factory before any provider holds a value. A code with no case in
 * the chosen branch throws AssertionError carrying the code.
 */
package ro.cyvivan.app.modules

import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobListRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordHistoryRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSearchRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSuggestionRepository
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.company.profile.viewmodel.JobsViewModel
import ro.cyvivan.app.modules.company.cvView.helper.CvViewHelper
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.JobResumeListViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.RecommendationsViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel3
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.AppliedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.EvaluationsJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SavedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SimilarJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.BenefitsViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.CareerLevelsViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.DomainViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.EmploymentTypeViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.JobFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.StubFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SortViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SearchInViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SortSelectionViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.viewModel.ResumeListFilterViewModel
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.TrackedCvViewModel
import ro.cyvivan.app.modules.company.myJobsFilter.viewModel.MyJobsFilterViewModel
import ro.cyvivan.app.modules.company.myJobsFilter.viewModel.SortOptionsViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.LocationFilterViewModel

/**
 * modeCode means different things in each branch: with variantIndex 0, code 0 is DataStoreManager,
 * otherwise it is LastActivityViewModel, so a code only has meaning together with variantIndex.
 */
class ViewModelFactory(
    val component: AppComponent,
    val modeCode: Int,
    val variantIndex: Int
) : dagger.internal.Provider<Any?> {

    /**
     * Returns Any?, so every caller casts; asking for the wrong code surfaces as a
     * ClassCastException where the result is cast, not here.
     */
    override fun get(): Any? {
        // Variant 0 builds the component's scoped dependencies, the other one the view models
        if (variantIndex == 0) {
            return when (modeCode) {
                // Codes 0 and 1 get the application Context from contextHolder through Hilt's
                // ProvideContextFactory; codes 2 to 7 take no arguments.
                0 -> DataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder))
                1 -> CvViewHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder))
                // Code 2 is stored in jobListRepositoryProvider and code 4 in
                // jobListDataSourceProvider, so the first yields JobSearchFilterRepository and the
                // second JobListRepository; the casts in the view model branch rely on this
                // pairing.
                2 -> JobSearchFilterRepository()
                3 -> FiltersRepository()
                4 -> JobListRepository()
                5 -> KeywordSearchRepository()
                6 -> KeywordSuggestionRepository()
                7 -> KeywordHistoryRepository()
                else -> throw AssertionError(modeCode)
            }
        }
        // Any variantIndex other than 0 lands here. The codes of view models not in the build yet
        // wait in src/pending (ViewModelFactory.kt there) and throw here until they move back. Every call builds a new view model, and
        // createTrackHelper gives each one its own TrackHelper.
        return when (modeCode) {
            // Codes 0, 4, 7, 8, 10 to 13, 15, 17, 20, 21, 23, 26, 28, 29, 31, 34, 36 and 37 pass
            // only the shared DataStoreManager, so each of those view models holds the same
            // instance.
            0 -> {
                // The DoubleCheck provider caches its first result, so every
                // dataStoreManagerProvider.get() within one AppComponent returns the same
                // DataStoreManager; whichever case asks first triggers its creation.
                val store = component.dataStoreManagerProvider.get() as DataStoreManager
                LastActivityViewModel(store)
            }
            1 -> {
                val helper = component.createTrackHelper()
                TrackedCvViewModel(helper)
            }
            2 -> {
                val helper = component.createTrackHelper()
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                val viewModel = ResumeListViewModel(helper, manager)
                // trackListType is assigned after the constructor returns, so constructor and init
                // code still see its default. Code 2 uses APPLIED and code 40 uses SEARCH, while
                // code 22 sets a differently named property, listType, to OTHER.
                viewModel.trackListType = TrackListType.APPLIED
                viewModel
            }
            // Case labels are not in numeric order and when takes the first equal label, so a new
            // code must not reuse an existing one, or its case would never be reached.
            22 -> {
                val helper = component.createTrackHelper()
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                val viewModel = JobResumeListViewModel(helper, manager)
                viewModel.listType = TrackListType.OTHER
                viewModel
            }
            39 -> {
                val helper = component.createTrackHelper()
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                // Unlike codes 2, 22 and 40, no list type is assigned after construction.
                RecommendationsViewModel(helper, manager)
            }
            // ResumeListViewModel3 is a separate class from the ResumeListViewModel of code 2,
            // though both take the helper first and the DataStoreManager second.
            40 -> {
                val helper = component.createTrackHelper()
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                val viewModel = ResumeListViewModel3(helper, manager)
                viewModel.trackListType = TrackListType.SEARCH
                viewModel
            }
            // Codes 3, 16, 25, 33, 35 and 42 take the same four dependencies in the same order: search
            // filter repository, track helper, data store manager, filters repository.
            3 -> AppliedJobListViewModel(
                component.jobListRepositoryProvider.get() as JobSearchFilterRepository,
                component.createTrackHelper(),
                component.dataStoreManagerProvider.get() as DataStoreManager,
                component.filtersRepositoryProvider.get() as FiltersRepository
            )
            4 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                BenefitsViewModel(manager)
            }
            5 -> {
                val helper = component.createTrackHelper()
                BiaMessageViewModel(helper)
            }
            6 -> {
                val helper = component.createTrackHelper()
                JobDetailViewModel(helper)
            }
            // Codes 7 and 8 build different classes: CareerLevelsViewModel from the candidate job
            // filters and CareerLevelViewModel from the company resume filters. The same split
            // holds for spoken languages, with 21 for the candidate version and 37 for the company
            // one.
            7 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                CareerLevelsViewModel(manager)
            }
            8 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                CareerLevelViewModel(manager)
            }
            // Three sort view models live under different codes: 10 for the company resume
            // filters, 29 for the candidate job filters and 36 for the my-jobs filters.
            10 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SortSelectionViewModel(manager)
            }
            11 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                DomainViewModel(manager)
            }
            12 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                // Fully qualified because DomainViewModel is already imported from the candidate
                // job filters for code 11; this one is the company resume filter version.
                ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel(manager)
            }
            13 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                GraduationViewModel(manager)
            }
            15 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                EmploymentTypeViewModel(manager)
            }
            16 -> FreshJobListViewModel(
                component.jobListRepositoryProvider.get() as JobSearchFilterRepository,
                component.createTrackHelper(),
                component.dataStoreManagerProvider.get() as DataStoreManager,
                component.filtersRepositoryProvider.get() as FiltersRepository
            )
            17 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                JobFilterViewModel(manager)
            }
            18 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                // Only the StubFilterViewModel, built without arguments, is returned; fetching the
                // DataStoreManager here still creates it if no earlier request has.
                val viewModel = StubFilterViewModel()
                CandidateJobFilterHelper(manager)
                MutableLiveData<Any?>()
                MutableLiveData<Any?>(null)
                ArrayList<Any?>()
                viewModel
            }
            19 -> {
                // Keyword search uses the two keyword repositories from codes 5 and 6 of the first
                // branch and takes neither a tracking helper nor the DataStoreManager.
                val searchRepository = component.keywordSearchRepositoryProvider.get() as KeywordSearchRepository
                val suggestionRepository = component.keywordSuggestionProvider.get() as KeywordSuggestionRepository
                KeywordSearchViewModel(searchRepository, suggestionRepository)
            }
            20 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                KeywordFilterViewModel(manager)
            }
            21 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SpokenLanguagesViewModel(manager)
            }
            23 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                ResumeListFilterViewModel(manager)
            }
            24 -> {
                // keywordHistoryProvider holds code 7 of the first branch, so
                // LocationFilterViewModel shares one KeywordHistoryRepository with any other user
                // of that provider.
                val historyRepository = component.keywordHistoryProvider.get() as KeywordHistoryRepository
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                LocationFilterViewModel(historyRepository, manager)
            }
            26 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                MyJobsFilterViewModel(manager)
            }
            28 -> {
                val store = component.dataStoreManagerProvider.get() as DataStoreManager
                MyJobsViewModel(store)
            }
            29 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SortViewModel(manager)
            }
            30 -> {
                val helper = component.createTrackHelper()
                val viewModel = OwnCvViewModel(helper)
                // state is replaced right after construction with a new flow holding the empty
                // full result, so each OwnCvViewModel starts from its own empty state rather than
                // a shared one.
                viewModel.state = ModuleUtils.createEmptyUiState()
                viewModel
            }
            31 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                ResumeFilterViewModel(manager)
            }
            32 -> {
                val helper = component.createTrackHelper()
                ResumeVideosViewModel(helper)
            }
            33 -> SavedJobListViewModel(
                component.jobListRepositoryProvider.get() as JobSearchFilterRepository,
                component.createTrackHelper(),
                component.dataStoreManagerProvider.get() as DataStoreManager,
                component.filtersRepositoryProvider.get() as FiltersRepository
            )
            34 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SearchInViewModel(manager)
            }
            35 -> SimilarJobListViewModel(
                component.jobListRepositoryProvider.get() as JobSearchFilterRepository,
                component.createTrackHelper(),
                component.dataStoreManagerProvider.get() as DataStoreManager,
                component.filtersRepositoryProvider.get() as FiltersRepository
            )
            36 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SortOptionsViewModel(manager)
            }
            37 -> {
                val manager = component.dataStoreManagerProvider.get() as DataStoreManager
                SpokenLanguageViewModel(manager)
            }
            38 -> {
                val helper = component.createTrackHelper()
                StoriesViewModel(helper)
            }
            42 -> EvaluationsJobListViewModel(
                component.jobListRepositoryProvider.get() as JobSearchFilterRepository,
                component.createTrackHelper(),
                component.dataStoreManagerProvider.get() as DataStoreManager,
                component.filtersRepositoryProvider.get() as FiltersRepository
            )
            // CompanyCvViewModel and JobsViewModel take only a fresh TrackHelper, as do codes 1,
            // 5, 6, 32 and 38.
            14 -> {
                val helper = component.createTrackHelper()
                CompanyCvViewModel(helper)
            }
            41 -> {
                val helper = component.createTrackHelper()
                JobsViewModel(helper)
            }
            else -> throw AssertionError(modeCode)
        }
    }
}
