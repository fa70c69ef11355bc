/*
 * Binds the job title search layout. inflate casts the inflated root to LinearLayout, and the
 * constructor's property initializers look up the autocomplete field and its wrapper.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/** Binding of activity_add_job_title_search (JobTitleSearchActivity): the title field and its frame. */
class ActivityAddJobTitleSearchBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Usable from the property initializers because rootView, a constructor property, is set
     * before they run. A missing ID throws at construction with the resource name.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val autocomplete: MaterialAutoCompleteTextView = v(R.id.autocomplete)
    val searchWrapper: TextInputLayout = v(R.id.search_wrapper)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityAddJobTitleSearchBinding(inflater.inflate(R.layout.activity_add_job_title_search, null, false) as LinearLayout)
    }
}
