/*
 * Inflates the location filter layout and binds six views as properties during construction, each
 * through v, which throws if an id is absent. The properties cover a text input wrapper and its
 * autocomplete field, a RecyclerView, a SeekBar with a TextView beside it, and a floating button.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/**
 * Binding of activity_location_filter (the talent search's LocationFilterActivity): the city field,
 * the chosen cities, the radius and its value, the done button.
 */
class ActivityLocationFilterBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * rootView is set by the constructor before any property initializer runs, so v can search it.
     * A missing id raises NullPointerException carrying its resource name, so inflate fails at
     * once.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val searchLocationWrapper: TextInputLayout = v(R.id.search_location_wrapper)
    val searchLocation: MaterialAutoCompleteTextView = v(R.id.search_location)
    val rvLocation: RecyclerView = v(R.id.rv_location)
    /**
     * The SeekBar and the TextView are bound separately; nothing in this binding links the bar's
     * progress to the text.
     */
    val radius: SeekBar = v(R.id.radius)
    val radiusValue: TextView = v(R.id.radius_value)
    val fabFilter: ExtendedFloatingActionButton = v(R.id.fab_filter)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLocationFilterBinding(inflater.inflate(R.layout.activity_location_filter, null, false) as FrameLayout)
    }
}
