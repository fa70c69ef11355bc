/*
 * Adapter for NotificationSettings items, diffed by id and equality through
 * NotificationSettingsDiffCallback. onCreateViewHolder inflates item_row_user_notification, looks
 * up the subtitle and title views and fails fast if either is absent. It then wraps the root, the
 * subtitle and a saved-search binding of the title in an ImageTextBinding. That binding is stored
 * in the shared field and attached to a CvItemViewHolder, so the field holds only the most
 * recently created row's binding.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class UserNotificationAdapter : BaseListAdapter<Any>() {

    private val differ = AsyncListDiffer(this, NotificationSettingsDiffCallback())

    @Suppress("UNCHECKED_CAST")
    override fun getDiffer(): AsyncListDiffer<Any> {
        // Unchecked cast; submitted items must be NotificationSettings or the callback throws
        // ClassCastException.
        return differ as AsyncListDiffer<Any>
    }

    /**
     * Uninitialized until the first onCreateViewHolder; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageTextBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_row_user_notification, parent, false)
        val notificationSubtitle = ViewBindings.findChildViewById<TextView>(layout, R.id.notification_subtitle)
        val notificationTitle = ViewBindings.findChildViewById<View>(layout, R.id.notification_title)

        // When both views are missing the message names notification_subtitle, because the when
        // tests it first.
        if (notificationSubtitle == null || notificationTitle == null) {
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(
                when {
                    notificationSubtitle == null -> R.id.notification_subtitle
                    else -> R.id.notification_title
                }
            ))
        }

        // The root cast throws ClassCastException unless the layout's root is a LinearLayout; the
        // title view is rebound as a saved-search item binding.
        binding = ImageTextBinding(
            layout as LinearLayout,
            notificationSubtitle,
            ActivityActivationServiceListsBinding.bindSavedSearchItem(notificationTitle),
            3
        )
        return CvItemViewHolder(
            binding.root as LinearLayout,
            9,
            false
        ).apply {
            this.binding = this@UserNotificationAdapter.binding
        }
    }
}
