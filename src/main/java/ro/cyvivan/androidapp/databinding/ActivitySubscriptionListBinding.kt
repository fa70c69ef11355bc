/*
 * Inflates the subscription list layout and looks up its list and continue button during
 * construction, so the screen gets both views already typed and non-null.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of activity_subscription_list (SubscriptionListActivity): the packages and the button that orders the chosen one. */
class ActivitySubscriptionListBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Fails fast: a missing id throws NullPointerException during inflate, not later. The message
     * names the resource in the form package:id/btn_continue.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val subscriptionList: RecyclerView = v(R.id.subscription_list)
    val btnContinue: Button = v(R.id.btn_continue)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySubscriptionListBinding(inflater.inflate(R.layout.activity_subscription_list, null, false) as LinearLayout)
    }
}
