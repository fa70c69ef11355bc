/*
 * Routes the employer profile screen's observer updates and click events through one function
 * object, picking the branch from the integer passed at construction. Observer branches take API
 * responses or plain values from the activity's view model. They switch progress and errors, hand
 * copied items to the activity's adapters and set view visibility. Click branches start other
 * activities or ask the view model to load more. The profile branch posts gallery items, benefits,
 * follow and claim state back into view model state, and parks map work in pendingActivations or
 * pendingLocation while googleMap is null. Branches 5 and 6 act on the view model's filterText,
 * and branch 15 clears its claim value.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.Activations
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.profile.helper.AuthHelper
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Callback shared by the employer profile screen; [action] selects which observer or click handler
 * runs; every case of the first commit is built (actions it does not list are an activation's tap).
 * The view model's shrunk names are pointed at its written ones (applicantsEndReached,
 * jobsEndReached, similarEndReached, apiRequestId).
 */
class ProfileActionCallback(private val activity: ViewEmployerProfileActivity, private val action: Int) : (Any?) -> Unit {

    /**
     * The argument is cast to the type the branch expects, so a wrong type throws
     * ClassCastException. Casts to generic lists check only the list class, not its elements, so a
     * list with the wrong element type fails later at copy().
     */
    override fun invoke(arg: Any?) {
        when (this.action) {
            0 -> {
                val items = arg as ArrayList<GalleryHelperClass>
                // Each item is copied before submission, so the adapter holds its own instances
                // rather than the ones in the observed list.
                activity.miniGalleryAdapter.submitList(items.map { it.copy() }, null)
            }
            1 -> {
                val data = arg as List<GeneralData>
                // An empty benefits list hides the title, and the adapter still receives the empty
                // list so old rows are cleared.
                val shouldBeVisible = (data.isNotEmpty())

                activity.getBinding().benefitTitle.setVisible(shouldBeVisible)
                activity.benefitListAdapter.submitList(data.map { it.copy() }, null)
            }
            2 -> {
                val data = arg as ApiResponse<*>
                // Progress shows only while the response is an EmptyApiResult; any message or
                // error response hides it. Branches 3, 4, 7 and 14 do the same.
                this.activity.showProgress(data is EmptyApiResult)
                if (data is ApiMessageResult) {
                    val resultsArray = data.data as ArrayList<ResumeDataForList>?
                    if (resultsArray != null && resultsArray.isNotEmpty()) {
                        this.activity.getBinding().alumniTitle.show()
                    }
                    activity.resumeDataListAdapter.submitList(resultsArray?.map { it.copy() }, null)
                    // The load-more button stays visible until the view model reports that the
                    // last applicants page was reached.
                    this.activity.getBinding().loadMoreAlumni.setVisible(!this.activity.getViewModel().applicantsEndReached)
                } else if (data is ApiErrorResult) {
                    this.activity.showError(data.error?.firstErrorMessage)
                }
            }
            3 -> {
                val data = arg as ApiResponse<*>
                this.activity.showProgress(data is EmptyApiResult)
                if (data is ApiMessageResult) {
                    this.activity.getBinding().jobsTitle.show()
                    val jobs = data.data as ArrayList<JobData>?
                    this.activity.getBinding().noResultJobTitle.setVisible(jobs != null && jobs.isEmpty())
                    this.activity.getBinding().rvJobs.setVisible(jobs != null && jobs.isNotEmpty())
                    activity.jobListAdapter.submitList(jobs?.map { it.copy() }, null)
                    this.activity.getBinding().loadMoreActivations.setVisible(!this.activity.getViewModel().jobsEndReached)
                } else if (data is ApiErrorResult) {
                    this.activity.showError(data.error?.firstErrorMessage)
                }
            }
            4 -> {
                val data = arg as ApiResponse<*>
                this.activity.showProgress(data is EmptyApiResult)
                if (data is ApiMessageResult) {
                    val resultsArray = data.data as ArrayList<EmployerProfile>?
                    if (resultsArray != null && resultsArray.isNotEmpty()) {
                        this.activity.getBinding().similarProfilesTitle.show()
                    }
                    activity.similarProfileListAdapter.submitList(resultsArray?.map { it.copy() }, null)
                    this.activity.getBinding().loadMoreSimilarProfiles.setVisible(!this.activity.getViewModel().similarEndReached)
                } else if (data is ApiErrorResult) {
                    this.activity.showError(data.error?.firstErrorMessage)
                }
            }
            5 -> {
                // The button text and icon both follow the favourite flag: true shows the unfollow
                // text and filled icon, false shows the follow text and unfilled icon.
                val isFavourite = (arg as Boolean)
                activity.getBinding().followEmployer.text =
                        if (isFavourite) activity.getString(R.string.job_unfollow_company)
                        else activity.getString(R.string.job_follow_company)

                activity.getBinding().followEmployer.setIconResource(
                        if (isFavourite) R.drawable.favorite_filled_20dp
                        else R.drawable.favorite_unfilled_20dp
                )
                // When the screen's filter is "follow", a favourite-state update also calls
                // toggleFavourite on the view model.
                if (activity.getViewModel().filterText == "follow") {
                    activity.getViewModel().toggleFavourite()
                }
            }
            6 -> {
                val isTracked = (arg as Boolean)
                activity.getBinding().claimProfile.setVisible(!isTracked)
                // With the "claim" filter set, each tracking update clicks claimProfile in code.
                // Branch 15 clears that filter, so later updates stop clicking.
                if (activity.getViewModel().filterText == "claim") {
                    activity.getBinding().claimProfile.performClick()
                }
            }
            7 -> {
                val data = arg as ApiResponse<*>
                this.activity.showProgress(data is EmptyApiResult)
                if (data is ApiMessageResult) {
                    // If no favourite state has been set yet, the branch returns and nothing is
                    // posted. Otherwise the stored flag is flipped, so true becomes false.
                    val currentValue: Boolean = activity.getViewModel().favouriteState.value ?: return
                    activity.getViewModel().favouriteState.postValue(!currentValue)
                } else if (data is ApiErrorResult) {
                    this.activity.showError(data.error?.firstErrorMessage)
                }
            }
            8 -> {
                // The clicked view is not used; the helper receives the employer id, the "follow"
                // tag and a ViewEmployerProfileCallback with action 1.
                val view = arg as View
                (this.activity.employerAuthHelper.value as AuthHelper).runIfAuthenticated(
                        activity.getViewModel().employerId,
                        "follow",
                        ViewEmployerProfileCallback(this.activity, 1)
                )
            }
            9 -> {
                val item = arg as GalleryHelperClass
                val intent = Intent(activity, FullpageGalleryActivity::class.java)
                // The image list comes from the currently loaded profile, not from the tapped
                // item. Missing images produce an empty list, so the gallery activity never
                // receives null.
                val contentData = activity.getViewModel().jobDetailsData.value?.data as EmployerProfile?
                val imagesArray: ArrayList<String>? = when {
                    contentData?.images != null ->  ArrayList(contentData.images!!)
                    else -> ArrayList()

                }
                intent.putExtra("gallery", imagesArray)
                // The item id is the index given in branch 14's mapIndexed. With images [a, b, c],
                // tapping b sends position 1.
                intent.putExtra("gallery_position", item.id)
                activity.startActivity(intent)
            }
            10 -> {
                // The candidate's slug is the only data passed to the CV view screen.
                val alumni = arg as ResumeDataForList
                val intent = Intent(activity, EmployerCvViewActivity::class.java)
                intent.putExtra("user_slug", alumni.slug)
                activity.startActivity(intent)
            }
            11 -> {
                val data = arg as JobData
                // Job details open even when the slug is null; only the tracking below depends on
                // the slug.
                activity.openJobDetails(data.slug)
                val viewModel = activity.getViewModel()
                val slug = data.slug.orEmpty()
                // indexOf relies on equality with the adapter's items, which are copies, and
                // yields -1 when no equal item is listed.
                val index = activity.jobListAdapter.getList().indexOf(data)
                // A null slug becomes "" through orEmpty and is skipped here, so no tracking call
                // is made without a slug.
                if (!slug.isBlank()) {
                    viewModel.tracker.trackWorkplaceJobClick(slug, index, viewModel.apiRequestId)
                }
            }
            12 -> {
                // Opens another instance of this screen for the chosen similar profile.
                val data = arg as EmployerProfile
                val intent = Intent(activity, ViewEmployerProfileActivity::class.java)
                intent.putExtra("slug", data.slug)
                activity.startActivity(intent)
            }
            13 -> {
                val isClaimed = (arg as Boolean)
                // The claimed flag is posted to tracking state before the edit screen opens, and
                // employerId is sent as its slug.
                activity.getViewModel().trackingState.postValue(isClaimed)
                val intent = Intent(activity, EditProfileActivity::class.java)
                intent.putExtra("slug", activity.getViewModel().employerId)
                activity.startActivity(intent)
            }
            14 -> {
                val data = arg as ApiResponse<*>
                this.activity.showProgress(data is EmptyApiResult)
                if (data is ApiMessageResult) {
                    val profileContent = data.data as EmployerProfile?
                    if (profileContent?.showAlumni == true) activity.getViewModel().loadSimilarJobs()
                    // The placeholder drawable gets the profile's hashCode as its seed, or 0 when
                    // the profile is null.
                    val nameTag = NameTagDrawable.create(
                            activity,
                            profileContent?.name,
                            profileContent?.hashCode() ?: 0
                    )
                    Glide.with(activity)
                            .load(profileContent?.logo)
                            .apply(RequestOptions().placeholder(nameTag).circleCrop())
                            .into(activity.getBinding().companyLogo)

                    // Signed-in users see the follow button only if the current jobDetailsData
                    // profile allows following; a missing profile hides it. Signed-out users
                    // always see it.
                    activity.getBinding().followEmployer.setVisible(
                        if (activity.authManager.isAuthenticated) {
                            val jobDetails = (activity.getViewModel().jobDetailsData.value?.data as EmployerProfile?)
                            jobDetails?.canFollow ?: false
                        } else {
                            true
                        }
                    )
                    activity.getBinding().companyName.text = profileContent?.name

                    activity.getBinding().companyLocation.run {
                        val hasLocation = profileContent?.locationName.orEmpty().isNotEmpty()
                        this.setVisible(hasLocation)
                        this.text = profileContent?.locationName
                    }

                    // Images are wrapped with their list index as id; this index is the position
                    // branch 9 sends to the gallery.
                    activity.getViewModel().statusData.postValue(ArrayList( profileContent?.images.orEmpty().mapIndexed { index, item -> GalleryHelperClass(index, item) } ))
                    activity.getViewModel().resultsData.postValue(profileContent?.benefits ?: arrayListOf())
                    if ((profileContent?.description.orEmpty()).isNotEmpty()) {
                        activity.getBinding().companyDescription.show()
                        // Masking with 0xFFFFFF drops the alpha byte, and the value is formatted
                        // as six hex digits: a colour 0xFF121212 becomes "121212" for the CSS
                        // below.
                        val surfaceColor = String.format("%06x", ContextCompat.getColor(activity, R.color.surface) and 0xFFFFFF)
                        val textColor = String.format("%06x", 0xFFFFFF and ContextCompat.getColor(activity, R.color.onSurfaceStrong))
                        val bodyText = profileContent?.description.orEmpty()
                        val htmlText = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>img, .img-responsive {display: block; max-width: 100%; height: auto;vertical-align: middle;border: 0;} body {font-size:16; background-color: #$surfaceColor; color: #$textColor;}</style></head><body>$bodyText</body></html>"
                        // The page is Base64-encoded without padding and loaded with the "base64"
                        // encoding. toByteArray uses UTF-8, which matches the charset declared in
                        // the page.
                        this.activity.getBinding().companyDescription.loadData(
                                Base64.encodeToString(
                                        htmlText.toByteArray(),
                                        Base64.NO_PADDING
                                ),
                                "text/html",
                                "base64"
                        )
                    }
                    activity.getBinding().companyWebPage.run {
                        this.setVisible((profileContent?.webPage.orEmpty().isNotEmpty()))
                        this.text = profileContent?.webPage
                        // A click on the web address is passed to ApiResponseHandler with action 7
                        // and the loaded profile.
                        this.setSafeOnClickListener { ApiResponseHandler(7, activity, profileContent)(it) }
                    }
                    activity.getBinding().companyRating.apply {
                        // A null rating hides the bar; its value then falls back to 0.
                        this.setVisible((profileContent?.ratingsAverage != null))
                        this.rating = profileContent?.ratingsAverage?.toFloat() ?: 0.0f
                    }
                    // Follow and claim states fall back to false when the profile or field is
                    // null.
                    activity.getViewModel().favouriteState.postValue(profileContent?.isFollower ?: false)
                    activity.getViewModel().trackingState.postValue(profileContent?.claimed ?: false)
                    if (!profileContent?.activations.isNullOrEmpty()) {
                        activity.getBinding().mapTitle.show()
                        val activationsArray: List<Activations>? = profileContent?.activations
                        when {
                            // If the map is not ready, the activations are kept in
                            // pendingActivations; otherwise they are drawn at once.
                            activity.googleMap != null -> activity.showActivationsOnMap(activationsArray!!)
                            else -> activity.pendingActivations = activationsArray
                        }
                    } else {
                        // The employer's own coordinates are used only when there are no
                        // activations and both latitude and longitude are present.
                        if (profileContent?.latitude != null && profileContent.longitude != null) {
                            val employerLocation = LatLng(profileContent.latitude!!.toFloat().toDouble(), profileContent.longitude!!.toFloat().toDouble())
                            when {
                                // The camera centres at zoom 10 on the location, or the location
                                // waits in pendingLocation until the map exists.
                                this.activity.googleMap != null -> this.activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(employerLocation, 10f))
                                else -> this.activity.pendingLocation = employerLocation
                            }
                        }
                    }
                } else if (data is ApiErrorResult) {
                    this.activity.showError(data.error?.firstErrorMessage)
                }
            }
            15 -> {
                val view = arg as View
                // Resetting the "claim" filter before the auth check keeps branch 6 from clicking
                // claimProfile again on later tracking updates.
                if (activity.getViewModel().filterText == "claim") {
                    activity.getViewModel().filterText = ""
                }
                (this.activity.employerAuthHelper.value as AuthHelper).runIfAuthenticated(
                        this.activity.getViewModel().employerId,
                        "claim",
                        ViewEmployerProfileCallback(this.activity, 3)
                )
            }
            16 -> {
                val view = arg as View
                // The click's view is ignored; this branch, like 17 and 18, only asks the view
                // model to load more data.
                this.activity.getViewModel().loadJobDetails()
            }
            17 -> {
                val view = arg as View
                this.activity.getViewModel().loadSimilarJobs()
            }
            18 -> {
                val view = arg as View
                this.activity.getViewModel().loadCompanies()
            }
            else -> {
                // Any action value not listed above is treated as a tap on an activation, whose
                // slug opens job details.
                val activation = (arg as Activations)
                activity.openJobDetails(activation.slug)
            }
        }
    }

}
