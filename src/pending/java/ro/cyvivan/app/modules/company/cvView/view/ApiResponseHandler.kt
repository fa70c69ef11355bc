/*
 * Handles a second group of case-numbered callbacks with the same constructor shape, each casting
 * the two captured values and its argument to the types it expects. Case 4 routes the My Jobs
 * search actions to the keyword-search and jobs view models. Cases 6, 10, 11 and 16 react to taps
 * and selections on profile, resume-list and filter screens, while cases 12 and 17 copy successful
 * Retrofit responses into view-model state. Any other index falls to the else branch, which builds
 * every combination of spoken language and level, and every case returns Unit.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.ImageButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt
import retrofit2.Response
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvView.viewModel.CvSearchViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewViewModel
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ClearErrorAction
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsOpenFilterAction
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsUiAction
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryCleared
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.RetrySearch
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SearchItemClick
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SearchSubmitted
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.myJobsFilter.view.MyJobsFilterActivity
import ro.cyvivan.app.modules.company.profile.adapter.SimilarProfileListAdapter
import ro.cyvivan.app.modules.company.profile.adapter.viewholder.SimilarProfileViewHolder
import ro.cyvivan.app.modules.company.profile.view.EditProfileActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileStateViewModel
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.view.ResumeListFilterActivity
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeListFilterViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import timber.log.Timber

/** Shared callback whose behaviour is selected by [caseIndex]; [firstArg] and [secondArg] are the captured values. */
class ApiResponseHandler(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * The else branch has no guard, so any index missing from the listed cases is treated as the
     * spoken-language case, and only its casts decide whether it fails.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // Case 0 (the CV screen's change-job button) is in src/main/java (same path).
            // Cases 1 and 2 (the CV's comment and message editors) are in src/main/java (same path).
            // Case 3 (the employer job detail's applicant stats) is in src/main/java (same path).

            4 -> {
                // The captured state is read only for SearchSubmitted, and its value is taken at
                // the moment the action arrives.
                val activity = firstArg as MyJobsActivity
                val state = secondArg as State<SearchUiState>
                when (val action = arg as MyJobsUiAction) {
                    is QueryChanged -> activity.keywordSearchViewModel.onQueryChanged(action.query)

                    // Clearing the query drops the suggestions and reruns the job search with an
                    // empty keyword.
                    QueryCleared -> {
                        activity.keywordSearchViewModel.clearSuggestions()
                        activity.myJobsViewModel.search("")
                    }

                    RetrySearch -> {
                        activity.keywordSearchViewModel.clearError()
                        // Retry asks again for suggestions for the keyword last searched, using an
                        // empty string when that keyword is null.
                        activity.keywordSearchViewModel.onQueryChanged(activity.myJobsViewModel.jobSearch.value.keyword ?: "")
                    }

                    is SearchItemClick -> {
                        activity.keywordSearchViewModel.onResultSelected(action.result)
                        // Selecting a suggestion records it and then searches jobs by the
                        // suggestion's name.
                        activity.myJobsViewModel.search(action.result.name)
                    }

                    ClearErrorAction -> activity.keywordSearchViewModel.clearError()

                    SearchSubmitted -> {
                        activity.keywordSearchViewModel.clearSuggestions()
                        // A search runs only for a non-empty query that differs from the current
                        // keyword. With keyword "driver", submitting "driver" only clears the
                        // suggestions, while "cook" starts a new search.
                        if (state.value.query.isNotEmpty() &&
                            state.value.query != activity.myJobsViewModel.jobSearch.value.keyword
                        ) {
                            // The query goes to the debug log only when the UI state's logQuery
                            // flag is set.
                            if (state.value.logQuery) {
                                Timber.d(state.value.query)
                            }
                            activity.myJobsViewModel.search(state.value.query)
                        }
                    }

                    MyJobsOpenFilterAction -> {
                        // The current job search is saved through companyJobFilterHelper before
                        // the filter screen is launched, and that screen's result comes back
                        // through filterLauncher.
                        activity.companyJobFilterHelper.saveFilters(activity.myJobsViewModel.jobSearch.value)
                        activity.filterLauncher.launch(Intent(activity, MyJobsFilterActivity::class.java))
                    }
                }
            }

            // Case 5 is in src/main/java (same path).

            6 -> {
                val activity = firstArg as EditProfileActivity
                val button = secondArg as ImageButton
                arg as View
                // The flag is flipped before refreshSections runs, so the sections are rebuilt for
                // the new state. The button then shows the expand-less icon when expanded and the
                // expand-more icon when collapsed.
                activity.viewModel.isExpanded = !activity.viewModel.isExpanded
                activity.viewModel.refreshSections()
                button.setImageResource(
                    if (activity.viewModel.isExpanded) R.drawable.ic_expand_less_24dp
                    else R.drawable.ic_expand_more_24dp
                )
            }

            // Case 7 is in src/main/java (same path).

            // Case 8 (the employer profile editor's save) is in src/main/java (same path).

            // Case 9 (the employer selection's list) is in src/main/java (same path).

            10 -> {
                val activity = firstArg as ApplicantListActivity
                val state = secondArg as MutableState<Boolean>
                val item = arg as QueryResultItem
                // The chosen item goes to both the keyword-search and the list view model before
                // the captured flag is set to false; case 11 does the same for the talent list.
                activity.keywordSearchViewModel.onResultSelected(item)
                activity.viewModel.onSearchResultSelected(item)
                state.value = false
            }

            11 -> {
                val activity = firstArg as TalentListActivity
                val state = secondArg as MutableState<Boolean>
                val item = arg as QueryResultItem
                activity.keywordSearchViewModel.onResultSelected(item)
                activity.viewModel.onSearchResultSelected(item)
                state.value = false
            }

            12 -> {
                val rawResponse = firstArg as Response<*>
                val viewModel = secondArg as ResumeListViewModel
                arg as ApiResponse
                // Items are replaced only when the call succeeded and returned data; otherwise
                // uiState keeps its previous items. copy leaves every other field of the state as
                // it was.
                if (rawResponse.raw().isSuccessful && arg.data != null) {
                    val uiState = viewModel.uiState
                    val items = arg.data as ArrayList<Any?>?
                    uiState.value = uiState.value.copy(items = items ?: ArrayList())
                }
            }

            16 -> {
                val cities = firstArg as ArrayList<*>
                val activity = secondArg as ResumeListFilterActivity
                val radius = arg as Int?
                val textView = (activity.binding.locationOption as SelectedOptionsBinding).selectedText
                if (cities.isNotEmpty()) {
                    // Cities are joined with commas and followed by the radius: cities A and B
                    // with radius 20 give "A, B (+20 km)". An empty list shows the choose label
                    // instead.
                    textView.text = String.format("%s (+%s km)", cities.joinToString(", "), radius)
                } else {
                    textView.text = activity.getString(R.string.global_label_choose)
                }
                // onFiltersChanged runs whether or not any city is selected.
                activity.onFiltersChanged()
            }

            17 -> {
                val rawResponse = firstArg as Response<*>
                val viewModel = secondArg as ResumeListFilterViewModel
                arg as ApiResponse
                // On success the saved search is taken from the alert; a null alert or a null
                // resumeSearch leaves both the helper and cvFilter untouched.
                if (rawResponse.raw().isSuccessful) {
                    val resumeSearch = (arg.data as ResumeSearchAlert?)?.resumeSearch
                    if (resumeSearch != null) {
                        // The filters are saved through filterHelper before cvFilter is posted.
                        viewModel.filterHelper.saveFilters(resumeSearch)
                        viewModel.cvFilter.postValue(resumeSearch)
                    }
                }
            }

            else -> {
                val viewModel = firstArg as SpokenLanguageViewModel
                val languages = ArrayList(secondArg as List<GeneralData>)
                val levels = ArrayList(arg as List<GeneralData>)
                val spokenLanguages = ArrayList<SpokenLanguage>()
                // One entry for every language and level combination
                for (language in languages) {
                    // Languages form the outer loop, so the result is grouped by language. For
                    // example, 2 languages and 3 levels give 6 entries, with the three levels of
                    // the first language first, and an empty list on either side posts an empty
                    // list.
                    for (level in levels) {
                        // A null language name becomes an empty string, and a null level id or
                        // level name becomes 0 or an empty string.
                        spokenLanguages.add(
                            SpokenLanguage(
                                language.id,
                                language.name ?: "",
                                level = Level(level.id?.toInt() ?: 0, level.name ?: ""),
                            )
                        )
                    }
                }
                // The whole list is posted once, after every combination has been built.
                viewModel.spokenLanguages.postValue(spokenLanguages)
            }
        }
        return Unit
    }

}
