/*
 * Reads the company slug from the intent, requests its details in a lifecycle coroutine and fills
 * four text views from the EmployerProfile it gets back. The progress indicator is shown before
 * the request and hidden when the answer is handled or the request throws. An answer that is not
 * an ApiMessageResult, and any exception, both end in the generic error. Callers use build, which
 * puts the hash under the same extra key that onCreate reads.
 */
package ro.cyvivan.app.modules.common.messageList.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The company a conversation is with, begun from the conversation's toolbar with the
 * company's hash (the workplace its conversation names): its name, place, rating, web page and
 * description (GET v1/workplace/detail/{slug}).
 */
class CompanyDetailsActivity : BaseNavActivity() {
    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val slug = intent.getStringExtra(EXTRA_HASH)
        // Without a slug there is nothing to request, so the screen closes at once.
        if (slug.isNullOrEmpty()) return finish()
        showProgress(true)
        // lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService).getWorkplaceDetail(slug)
                ResponseHandler(response) { result ->
                    showProgress(false)
                    if (result is ApiMessageResult) show(result.data as EmployerProfile) else showGenericError()
                }
            } catch (e: Exception) {
                showProgress(false)
                showGenericError()
            }
        }
    }

    private fun show(profile: EmployerProfile) {
        title = profile.name
        findViewById<TextView>(R.id.company_name)!!.text = profile.name
        // Missing parts are dropped before joining: "Cluj" with a null web page gives "Cluj", and
        // both null give an empty text.
        findViewById<TextView>(R.id.company_location)!!.text = listOfNotNull(profile.locationName, profile.webPage).joinToString(" · ")
        // Without an average rating the line is left empty rather than formatted.
        findViewById<TextView>(R.id.company_rating)!!.text = profile.ratingsAverage?.let { getString(R.string.company_rating, it) }.orEmpty()
        // The description is HTML; a null one shows as empty text.
        findViewById<TextView>(R.id.company_description)!!.text = profile.description.orEmpty().fromHtml()
    }

    companion object {
        /**
         * The key is private, so build is the one way to put the hash where onCreate looks for it.
         */
        private const val EXTRA_HASH = "privacy_hash"

        /** The screen for the company the hash names. */
        fun build(context: Context, privacyHash: String?): Intent =
            Intent(context, CompanyDetailsActivity::class.java).putExtra(EXTRA_HASH, privacyHash)
    }
}
