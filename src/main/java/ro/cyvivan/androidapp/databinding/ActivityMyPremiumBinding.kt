/*
 * Inflates the premium layout and binds eight views as properties during construction, each
 * through v, which throws NullPointerException naming any absent id. Three properties take their
 * names from the callback rather than from their ids, so a field's name and its id differ.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/**
 * Binding of activity_my_premium (MyPremiumActivity), under the names MyPremiumCallback reads: the
 * package's main title and title (locationInput, searchInput) and its next invoice and benefits
 * (emptyView).
 */
class ActivityMyPremiumBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val labelSubscription: TextView = v(R.id.label_subscription)
    /**
     * Held as a plain View, so the layout may use any container class here.
     */
    val subscriptionWrapper: View = v(R.id.subscription_wrapper)
    /**
     * Typed as EditText, so subscription_main_title and subscription_title must be EditText or a
     * subclass in the layout, or the property assignment throws ClassCastException.
     */
    val locationInput: EditText = v(R.id.subscription_main_title)
    val searchInput: EditText = v(R.id.subscription_title)
    val emptyView: TextView = v(R.id.subscription_details)
    val upgradeSubscription: Button = v(R.id.upgrade_subscription)
    val cancelSubscription: Button = v(R.id.cancel_subscription)
    val closeCancelSubscription: Button = v(R.id.close_cancel_subscription)

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMyPremiumBinding(inflater.inflate(R.layout.activity_my_premium, null, false) as ScrollView)
    }
}
