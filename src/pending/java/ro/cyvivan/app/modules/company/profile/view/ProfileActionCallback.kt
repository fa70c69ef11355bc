package ro.cyvivan.app.modules.company.profile.view

import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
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
 * Callback shared by the employer profile screen; [action] selects which observer or click handler runs.
 *
 * The remainder of ProfileActionCallback (src/main/java): the activations' map (the default: Google
 * Maps is not in the build) waits here.
 */
class ProfileActionCallback(private val activity: ViewEmployerProfileActivity, private val action: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Each action expects its own argument type, and a mismatched argument throws
        // ClassCastException at the cast. Generic casts such as ArrayList<GalleryHelperClass> are
        // unchecked, so a list of the wrong element type only fails once an element is read.
        when (this.action) {
            // Cases 0-5, 7, 8, 10-12, 14 and 16-18 are in src/main/java (same path), all but the
            // map part of case 14, kept here:
            14 -> {
                val data = arg as ApiResponse<*>
                if (data is ApiMessageResult) {
                    val profileContent = data.data as EmployerProfile?
                    // Activations take precedence over the single latitude and longitude. The
                    // camera is only moved to the employer location when there are no activations.
                    if (!profileContent?.activations.isNullOrEmpty()) {
                        activity.getBinding().mapTitle.show()
                        val activationsArray: List<Activations>? = profileContent?.activations
                        // If the map is not ready yet, the activations are stored in
                        // pendingActivations instead of being drawn.
                        when {
                            activity.googleMap != null -> activity.showActivationsOnMap(activationsArray!!)
                            else -> activity.pendingActivations = activationsArray
                        }
                    } else {
                        if (profileContent?.latitude != null && profileContent.longitude != null) {
                            val employerLocation = LatLng(profileContent.latitude!!.toFloat().toDouble(), profileContent.longitude!!.toFloat().toDouble())
                            when {
                                // Zoom level 10 is used for the single employer location. Without
                                // a map, the location is stored in pendingLocation.
                                this.activity.googleMap != null -> this.activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(employerLocation, 10f))
                                else -> this.activity.pendingLocation = employerLocation
                            }
                        }
                    }
                }
            }
            // cases 6, 13 and 15 (the claim) and 9 (the full-page gallery) are in src/main (ProfileActionCallback.kt there).
            else -> {
                // Any action number not listed above is treated as an activation click.
                val activation = (arg as Activations)
                activity.openJobDetails(activation.slug)
            }
        }
    }

}
