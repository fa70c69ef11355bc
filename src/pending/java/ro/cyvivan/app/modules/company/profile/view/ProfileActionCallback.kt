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
 * The remainder of ProfileActionCallback (src/main/java): the claim (6, 13, 15: the claim dialog of
 * CheckoutBottomSheet and EditProfileActivity), the full-page gallery (9: FullpageGalleryActivity)
 * and the activations' map (the default: Google Maps is not in the build) wait here.
 */
class ProfileActionCallback(private val activity: ViewEmployerProfileActivity, private val action: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Each action expects its own argument type, and a mismatched argument throws
        // ClassCastException at the cast. Generic casts such as ArrayList<GalleryHelperClass> are
        // unchecked, so a list of the wrong element type only fails once an element is read.
        when (this.action) {
            6 -> {
                val isTracked = (arg as Boolean)
                activity.getBinding().claimProfile.setVisible(!isTracked)
                // Unlike "follow", the "claim" tag is cleared by action 15, so this automatic
                // click happens only until that action runs.
                if (activity.getViewModel().filterText == "claim") {
                    activity.getBinding().claimProfile.performClick()
                }
            }
            // case 9 (a mini gallery image opens the full-page gallery) is in src/main (ProfileActionCallback.kt there).
            13 -> {
                val isClaimed = (arg as Boolean)
                activity.getViewModel().trackingState.postValue(isClaimed)
                val intent = Intent(activity, EditProfileActivity::class.java)
                intent.putExtra("slug", activity.getViewModel().employerId)
                activity.startActivity(intent)
            }
            15 -> {
                val view = arg as View
                // Clearing the tag stops action 6 from clicking claimProfile again on later
                // tracking updates.
                if (activity.getViewModel().filterText == "claim") {
                    activity.getViewModel().filterText = ""
                }
                (this.activity.authHelper.value as AuthHelper).runIfAuthenticated(
                        this.activity.getViewModel().employerId,
                        "claim",
                        ViewEmployerProfileCallback(this.activity, 3)
                )
            }
        }
    }

}
