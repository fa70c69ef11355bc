/*
 * Binds the profile menu layout's seven text items and its close view to fields. inflate casts the
 * root to LinearLayout. The constructor looks up every field through v, which throws
 * NullPointerException naming the missing ID, so an incomplete layout fails when the binding is
 * built.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of profile_menu_layout (ProfileMenuDialog): its seven items and the close button. */
class ProfileMenuLayoutBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val menuEditCv: TextView = v(R.id.menu_edit_cv)
    val menuEditProfile: TextView = v(R.id.menu_edit_profile)
    val menuCvWorth: TextView = v(R.id.menu_cv_worth)
    val menuPremium: TextView = v(R.id.menu_premium)
    val menuWallet: TextView = v(R.id.menu_wallet)
    val menuMessages: TextView = v(R.id.menu_messages)
    val menuSettings: TextView = v(R.id.menu_settings)
    /**
     * Typed as plain View, so the close control may be any view class.
     */
    val close: View = v(R.id.close)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ProfileMenuLayoutBinding(inflater.inflate(R.layout.profile_menu_layout, null, false) as LinearLayout)
    }
}
