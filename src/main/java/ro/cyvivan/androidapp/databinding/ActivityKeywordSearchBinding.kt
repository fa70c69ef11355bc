/*
 * Inflates the keyword search layout and binds its single text field as a property that is
 * initialized during construction, failing with NullPointerException if the field's id is absent.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.androidapp.R

/** Binding of activity_keyword_search (KeywordSearchActivity): the keyword field. */
class ActivityKeywordSearchBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * rootView is a constructor property, so it is already set when the property initializers
     * below call v. A missing id becomes a NullPointerException that names the id's resource name.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Initialized as the binding is built, so a layout without search_keyword fails inside
     * inflate.
     */
    val searchKeyword: MaterialAutoCompleteTextView = v(R.id.search_keyword)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityKeywordSearchBinding(inflater.inflate(R.layout.activity_keyword_search, null, false) as LinearLayout)
    }
}
