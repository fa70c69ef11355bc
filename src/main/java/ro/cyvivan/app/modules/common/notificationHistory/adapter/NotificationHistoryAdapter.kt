/*
 * Shows notification history in a RecyclerView. Updates go through an AsyncListDiffer built on
 * NotificationDiffCallback, which the BaseListAdapter reaches through getDiffer.
 * onCreateViewHolder inflates the item layout and looks up four required child views in a fixed
 * order. It wraps them in a binding and returns a CvItemViewHolder that carries that binding. If
 * any lookup fails, it throws instead of returning a holder.
 */
package ro.cyvivan.app.modules.common.notificationHistory.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class NotificationHistoryAdapter : BaseListAdapter<NotificationRead>() {
    /**
     * This is reassigned on every onCreateViewHolder call, so it refers only to the most recently
     * created row. Reading it before the first holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityActivationServiceListsBinding

    /**
     * The differ takes this adapter so it can post computed list changes to it. Diffs are computed
     * off the main thread.
     */
    private val differ: AsyncListDiffer<NotificationRead> = AsyncListDiffer(this, NotificationDiffCallback())

    override fun getDiffer(): AsyncListDiffer<NotificationRead> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_notification_history, parent, false)
        // binds the item views by hand and reports the first one that is missing
        var missingId = R.id.notification_action
        // missingId is advanced before each lookup, so the throw names the view that failed. For
        // example, if the date view is absent, missingId is already notification_date.
        val actionView = ViewBindings.findChildViewById<TextView>(view, R.id.notification_action)
        if (actionView != null) {
            missingId = R.id.notification_date
            val dateView = ViewBindings.findChildViewById<TextView>(view, R.id.notification_date)
            if (dateView != null) {
                missingId = R.id.notification_logo
                val logoView = ViewBindings.findChildViewById<ImageView>(view, R.id.notification_logo)
                if (logoView != null) {
                    missingId = R.id.notification_text
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.notification_text)
                    if (textView != null) {
                        // The cast requires the inflated root to be a LinearLayout. Any other root
                        // throws ClassCastException here instead of the message below.
                        binding = ActivityActivationServiceListsBinding(view as LinearLayout, actionView, dateView, logoView, textView, 14)
                        val holder = CvItemViewHolder(binding.root, 7, false)
                        holder.binding = binding
                        return holder
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. getResourceName gives the full
        // package:type/entry name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
