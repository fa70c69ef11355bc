/*
 * Runs one of several callbacks chosen by a case number. Each case casts the two captured values
 * and the single argument to the types it expects, and throws ClassCastException when they differ.
 * Click cases open screens or forward the click to listeners. Response cases turn a Retrofit
 * response and its parsed ApiResponse into a result posted to a view model. The remaining cases
 * configure a Places autocomplete request, pick a resume for a list, or apply a slider radius, and
 * every case returns Unit except 13, which returns the chosen resume.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.view.View
import retrofit2.Response
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileStateViewModel
import ro.cyvivan.app.modules.company.jobDetail.viewmodel.EmployerJobDetailViewModel
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.modules.company.profile.adapter.SimilarProfileAdapter
import ro.cyvivan.app.modules.company.profile.adapter.viewholder.SimilarProfileViewHolder
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CvSearchViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

import android.location.Location
import androidx.compose.runtime.MutableIntState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlin.math.roundToInt
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
/**
 * Shared callback whose behaviour is selected by [caseIndex]; [firstArg] and [secondArg] are the
 * captured values. The cases of the screens in the build are here; the others wait in src/pending
 * (ApiResponseHandler.kt there) until their screens compile.
 */
class ApiResponseHandler(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Dispatches on caseIndex alone and never checks the type of arg first, so each caller must
     * pair an index with the argument type its branch casts to.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // Click case: arg is only cast to View. The job, which may be null, goes to
            // OperationJobActivity under the "operation_job" key, and the result comes back
            // through the activity's operationJobLauncher.
            0 -> {
                val activity = firstArg as EmployerCvViewActivity
                val job = secondArg as OperationJob?
                arg as View
                val intent = Intent(activity, OperationJobActivity::class.java)
                intent.putExtra("operation_job", job)
                activity.operationJobLauncher.launch(intent)
            }

            1 -> {
                val rawResponse = firstArg as Response<*>
                val actionState = (secondArg as CvViewViewModel).result
                arg as ApiResponse<*>
                // raw().isSuccessful is true for HTTP codes 200 to 299. A success posts an
                // ApiMessageResult with no content, while a 404, for example, posts an
                // ApiErrorResult carrying 404 and the parsed error.
                if (rawResponse.raw().isSuccessful) {
                    actionState.postValue(ApiMessageResult())
                } else {
                    actionState.postValue(ApiErrorResult(rawResponse.raw().code, arg.error))
                }
            }

            // Maps success and error the same way as case 1, but posts to the search view model's
            // state.
            2 -> {
                val rawResponse = firstArg as Response<*>
                val stateLiveData = (secondArg as CvSearchViewModel).state
                arg as ApiResponse<*>
                if (rawResponse.raw().isSuccessful) {
                    stateLiveData.postValue(ApiMessageResult())
                } else {
                    stateLiveData.postValue(ApiErrorResult(rawResponse.raw().code, arg.error))
                }
            }

            3 -> {
                val response = firstArg as Response<*>
                val result = (secondArg as EmployerJobDetailViewModel).jobDetailResult
                arg as ApiResponse<*>
                if (response.raw().isSuccessful) {
                    result.postValue(ApiMessageResult(null, arg.data, null, null))
                } else {
                    // A failed call still posts a message result holding an empty list, so
                    // observers always receive a list and never an error code.
                    result.postValue(ApiMessageResult(null, ArrayList<Any?>(), null, null))
                }
            }

            // The row's adapter must be a SimilarProfileAdapter, and when its onProfileClick is
            // null the click does nothing.
            5 -> {
                val holder = firstArg as SimilarProfileViewHolder
                val profile = secondArg as EmployerProfile
                arg as View
                (holder.bindingAdapter as SimilarProfileAdapter).onProfileClick?.invoke(profile)
            }

            7 -> {
                val instance = firstArg as ViewEmployerProfileActivity
                val profile = secondArg as EmployerProfile?
                arg as View
                // The web page is null when the profile is null or has no page, and openUrl
                // receives it as it is.
                instance.openUrl(profile?.webPage)
            }

            8 -> {
                val viewModel = firstArg as CompanyProfileViewModel
                val rawResponse = secondArg as Response<*>
                arg as ApiResponse<*>
                // The parsed response is posted before the success check, so observers of
                // uploadResult see failures as well as successes.
                viewModel.uploadResult.postValue(arg)
                if (rawResponse.raw().isSuccessful) {
                    val currentEmployer = viewModel.employerData.value
                    // An id of 0 leads to a full reload with selections cleared and isRefreshing
                    // set. Any other id updates the list entry from the form, and so does a null
                    // current employer, since null == 0 is false.
                    if (currentEmployer?.id == 0) {
                        viewModel.loadEmployer()
                        viewModel.clearSelections()
                        viewModel.isRefreshing = true
                    } else {
                        viewModel.updateEmployerInList(viewModel.buildEmployerFromForm())
                    }
                }
            }

            9 -> {
                val rawResponse = firstArg as Response<*>
                val viewModel = secondArg as CompanyProfileStateViewModel
                val result = viewModel.resultLiveData
                arg as ApiResponse<*>
                if (rawResponse.raw().isSuccessful) {
                    (arg.data as ArrayList<NewEmployer>?)?.forEach {
                        it.checked = it.id == viewModel.pageIndex
                    }
                    result.postValue(ApiMessageResult(null, arg.data, null, null))
                } else {
                    // On failure the parsed response itself is posted unchanged.
                    result.postValue(arg)
                }
            }

            13 -> {
                val data = firstArg as CvActionsData
                val resume = secondArg as ResumeDataForList
                arg as ResumeDataForList
                // Works as a per-item mapper: the item whose slug equals the CV owner's slug is
                // replaced by the captured resume, and every other item is returned as it is.
                return if (arg.slug != data.userSlug) arg else resume
            }

            14 -> {
                val query = firstArg as String?
                val location = secondArg as Location?
                val builder = arg as FindAutocompletePredictionsRequest.Builder
                builder.setQuery(query)
                // With a known location, results are biased to a 50 000 m circle around it;
                // without one, the helper's roBounds are used.
                val bias: LocationBias = if (location != null) {
                    CircularBounds.newInstance(LatLng(location.latitude, location.longitude), 50000.0)
                } else {
                    PlacesAutocompleteHelper.roBounds
                }
                builder.setLocationBias(bias)
                // Restricts predictions to these five area-level place types.
                builder.setTypesFilter(
                    listOf(
                        "locality",
                        "sublocality",
                        "administrative_area_level_1",
                        "administrative_area_level_2",
                        "country",
                    )
                )
                // The origin lets the Places service report each prediction's distance from the
                // location, and it is set to null when no location is known.
                builder.setOrigin(if (location != null) LatLng(location.latitude, location.longitude) else null)
            }

            15 -> {
                val onAction = firstArg as (Any?) -> Any?
                val state = secondArg as MutableIntState
                // roundToInt rounds half up, so a slider value of 12.5 becomes 13 and 12.4 becomes
                // 12. The rounded value is stored in the state before UpdateRadiusInKm is sent, so
                // both see the same number.
                val radius = (arg as Float).roundToInt()
                state.intValue = radius
                onAction.invoke(UpdateRadiusInKm(radius))
            }

            else -> throw IllegalStateException("case $caseIndex is not in the build")
        }
        // Every case except 13, which returns early, reaches this line.
        return Unit
    }
}
