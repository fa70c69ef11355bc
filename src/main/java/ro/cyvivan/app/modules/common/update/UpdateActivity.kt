/*
 * Shows a full-screen update prompt whose button sends the user to this app's Play Store listing.
 * onCreate inflates the layout and checks that the button and logo views exist, in the way
 * generated view-binding code does. If either is absent, it throws an exception naming the first
 * missing view. After setting the content, it hides the action bar and posts an event on the
 * EventBus. Back press simply closes the screen.
 */
package ro.cyvivan.app.modules.common.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ButtonLayoutBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.components.eventmanager.EventBus

class UpdateActivity : BaseNavActivity() {

    lateinit var binding: ButtonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(R.layout.activity_update, null, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.update_button
        val updateButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.update_button)
        if (updateButton != null) {
            // The button was found, so the logo is now the first view that could be missing. For
            // example, a layout with the button but no logo throws naming update_logo.
            missingId = R.id.update_logo
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.update_logo) != null) {
                binding = ButtonLayoutBinding(view as RelativeLayout, updateButton, 1)
                setContentView(binding.rootLayout)

                supportActionBar?.hide()
                EventBus.post("update_application_display")

                binding.loadMoreButton!!.setSafeOnClickListener {
                    var intent = Intent("android.intent.action.VIEW")
                    val packageName = packageName

                    intent.data = Uri.parse("market://details?id=$packageName")
                    // NO_HISTORY keeps the store screen off the back stack once the user leaves
                    // it.
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    try {
                        startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        try {
                            intent = Intent("android.intent.action.VIEW")
                            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                            startActivity(intent)
                        } catch (anfe2: ActivityNotFoundException) { }
                    }
                }
                // Returning here skips the throw below, which is reached only when a view check
                // failed.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun handleBackPress() {
        finish()
    }
}
