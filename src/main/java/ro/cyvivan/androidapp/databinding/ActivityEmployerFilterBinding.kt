/*
 * Exposes the employer filter screen's search field, that field's wrapper and an employer
 * RecyclerView as read-only properties, each resolved once while the binding is built.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/** Binding of activity_employer_filter (EmployerFilterActivity): the employer field and the chosen employers. */
class ActivityEmployerFilterBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * This generic lookup is shared by the properties below. T comes from each property's declared
     * type, and an absent id throws NullPointerException naming the resource. Property
     * initialisers run in declaration order during construction, so a missing view fails inside
     * inflate.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val searchEmployerWrapper: TextInputLayout = v(R.id.search_employer_wrapper)
    val searchEmployer: MaterialAutoCompleteTextView = v(R.id.search_employer)
    val rvEmployer: RecyclerView = v(R.id.rv_employer)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityEmployerFilterBinding(inflater.inflate(R.layout.activity_employer_filter, null, false) as LinearLayout)
    }
}
