/*
 * Inflates the employer profile page and resolves each of its views at construction. These cover
 * the header details, the follow and claim buttons, the gallery, the description, the benefits and
 * the map title. They also cover the jobs, alumni and similar-profiles sections, each with its
 * list and load-more button. Every lookup goes through need, so a layout missing any id makes
 * inflate throw instead of yielding a binding with gaps. getRoot returns the scrolling root that
 * holds the whole page.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R

/** Binding of activity_view_employer_profile (ViewEmployerProfileActivity). */
class ActivityViewEmployerProfileBinding private constructor(private val rootView: NestedScrollView) : ViewBinding {
    /**
     * Throws NullPointerException that names the absent id as a full resource name, for example
     * package:id/company_logo, so the message points at the layout entry that is missing.
     */
    private fun <T : View> need(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmField val companyLogo: ImageView = need(R.id.company_logo)
    @JvmField val companyName: TextView = need(R.id.company_name)
    @JvmField val companyLocation: TextView = need(R.id.company_location)
    @JvmField val companyRating: RatingBar = need(R.id.company_rating)
    @JvmField val companyWebPage: TextView = need(R.id.company_web_page)
    @JvmField val followEmployer: MaterialButton = need(R.id.follow_employer)
    @JvmField val claimProfile: MaterialButton = need(R.id.claim_profile)
    @JvmField val miniGallery: RecyclerView = need(R.id.mini_gallery)
    /**
     * companyDescription is a WebView, so the description is shown as web content rather than as
     * text in a TextView.
     */
    @JvmField val companyDescription: WebView = need(R.id.company_description)
    @JvmField val benefitTitle: TextView = need(R.id.benefit_title)
    @JvmField val rvBenefits: RecyclerView = need(R.id.rv_benefits)
    @JvmField val mapTitle: TextView = need(R.id.map_title)
    @JvmField val jobsTitle: TextView = need(R.id.jobs_title)
    @JvmField val noResultJobTitle: TextView = need(R.id.no_result_job_title)
    @JvmField val rvJobs: RecyclerView = need(R.id.rv_jobs)
    @JvmField val loadMoreActivations: Button = need(R.id.load_more_activations)
    @JvmField val alumniTitle: TextView = need(R.id.alumni_title)
    @JvmField val rvAlumni: RecyclerView = need(R.id.rv_alumni)
    @JvmField val loadMoreAlumni: Button = need(R.id.load_more_alumni)
    @JvmField val similarProfilesTitle: TextView = need(R.id.similar_profiles_title)
    @JvmField val rvSimilarProfiles: RecyclerView = need(R.id.rv_similar_profiles)
    @JvmField val loadMoreSimilarProfiles: Button = need(R.id.load_more_similar_profiles)

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityViewEmployerProfileBinding(
            inflater.inflate(R.layout.activity_view_employer_profile, null, false) as NestedScrollView
        )
    }
}
