/*
 * Opens a location search screen and seeds it from the saved filter set that the launching intent
 * names. onCreate reads "search_type" and picks the resume, candidate or company filter helper of
 * the activity-scoped view model. It then copies that helper's first saved location, its radius
 * and its place into searchText, filterCount and selectedItem. Only after that seeding does it set
 * the Compose content, so the view model already holds the saved values when the screen is first
 * composed.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.viewModel.ResumeListFilterViewModel
import ro.cyvivan.stubs.places.StandInPlaces

@NoMissingInfoCheck
class LocationSearchActivity : BaseNavActivity() {
    /**
     * The viewModels() delegate creates the view model lazily on first access, scopes it to this
     * activity and keeps it across configuration changes.
     */
    val viewModel: ResumeListFilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Places' own client (Places.createClient throws if the Places SDK has not been initialized
        // before this activity starts), or the stand-in of stubs/places when the manifest asks for it.
        val placesClient = StandInPlaces.createClient(this)
        // A missing extra falls back to "job". A value matching no branch below leaves the
        // defaults: empty location, radius 0 and a null place.
        val searchType = intent.getStringExtra("search_type") ?: "job"
        viewModel.filterType = searchType

        var location = ""
        var radius = 0
        var place: Place? = null

        when (searchType) {
            "resume" -> {
                // Both casts throw ClassCastException if the helper is not a FilterInterface or
                // its saved filters are not a CvFilter.
                val result = (viewModel.resumeFilterHelper as FilterInterface<*>).getSavedFilters() as CvFilter
                // Only the first saved location is used. A null or empty list gives "".
                location = result.location?.firstOrNull() ?: ""
                radius = result.radiusInKm
                place = result.place
            }
            "job" -> {
                val result = (viewModel.candidateFilterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                location = result.location?.firstOrNull() ?: ""
                radius = result.radiusInKm
                place = result.place
            }
            "company_job" -> {
                // The company helper is still expected to return a JobSearch, not a CvFilter.
                val result = (viewModel.companyFilterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                location = result.location?.firstOrNull() ?: ""
                radius = result.radiusInKm
                place = result.place
            }
        }

        viewModel.searchText.value = location
        // The saved radius in km is stored in filterCount.
        viewModel.filterCount.value = radius
        viewModel.selectedItem.value = place

        setContent {
            // Renders LocationSearchScaffold, built with this activity and the Places client, as
            // the whole screen content.
            LocationSearchScaffold(this, placesClient).invoke(currentComposer, 0)
        }
    }

}
