/*
 * Inflates the restricted-access screen and checks that its logo, message and wallet views exist.
 * It then wraps the root and the wallet button in a binding and shows the screen without an action
 * bar. The button's clicks go through ActionDispatcher. If any of the three views is missing,
 * onCreate throws instead. Back presses just close the activity.
 */
package ro.cyvivan.app.modules.company.restrictedAccess

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ButtonLayoutBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher

class RestrictedAccessCompanyActivity : BaseNavActivity() {

    lateinit var binding: ButtonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the views are looked up by hand below before anything is
        // set as content.
        val view = layoutInflater.inflate(R.layout.activity_restricted_access_company, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.logo
        // Checks run in the order logo, message, wallet, and missingId moves on before each check.
        // A layout with a logo but no message stops with missingId at R.id.restricted_message.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.logo) != null) {
            missingId = R.id.restricted_message
            if (ViewBindings.findChildViewById<TextView>(view, R.id.restricted_message) != null) {
                missingId = R.id.wallet
                val wallet = ViewBindings.findChildViewById<MaterialButton>(view, R.id.wallet)
                if (wallet != null) {
                    // The layout root is cast to RelativeLayout, so any other root type throws
                    // ClassCastException here.
                    binding = ButtonLayoutBinding(view as RelativeLayout, wallet, 0)
                    setContentView(binding.root)
                    supportActionBar?.hide()
                    // Each click builds a new ActionDispatcher for this activity with the value 27
                    // and invokes it with the clicked view.
                    binding.loadMoreButton!!.setSafeOnClickListener { ActionDispatcher(this, 27)(it) }
                    // Returning here skips the throw, which is reached only when a required view
                    // is missing.
                    return
                }
            }
        }
        // The message carries the resource name of the missing view, not its numeric id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun handleBackPress() {
        finish()
    }
}
