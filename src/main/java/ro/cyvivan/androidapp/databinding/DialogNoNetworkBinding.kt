/*
 * Inflates the no-network dialog and looks up its settings and exit views when it is built,
 * throwing through v if either id is missing.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of dialog_no_network (the no-connection dialog of BaseNavActivity): its two buttons. */
class DialogNoNetworkBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val networkSettings: View = v(R.id.network_settings)
    val noNetworkExit: View = v(R.id.no_network_exit)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogNoNetworkBinding(inflater.inflate(R.layout.dialog_no_network, parent, attachToParent) as LinearLayout)
    }
}
