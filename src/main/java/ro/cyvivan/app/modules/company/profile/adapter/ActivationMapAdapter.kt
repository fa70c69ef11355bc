/*
 * Supplies RecyclerView rows for Activations items, with the list tracked by an AsyncListDiffer
 * that uses ActivationsDiffCallback. Each onCreateViewHolder call inflates item_activation_map and
 * looks up logo, sub_title and title in that fixed order. The first view that is missing stops
 * creation with a NullPointerException naming its id. When all three are found, they are wrapped
 * in a ConstraintImageTextBinding and handed to a new CvItemViewHolder. The binding field is
 * shared and overwritten on every creation, so it always holds only the most recently created
 * row's binding.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.app.entity.openapi.Activations
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class ActivationMapAdapter : BaseListAdapter<Activations>() {
    @JvmField
    val differ = AsyncListDiffer(this, ActivationsDiffCallback())
    override fun getDiffer() = differ

    lateinit var binding: ConstraintImageTextBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_activation_map, parent, false)
        // Id of the view checked last, reported when it is missing from the layout
        var missingId = R.id.logo
        val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
        if (logo != null) {
            missingId = R.id.sub_title
            val subTitle = ViewBindings.findChildViewById<TextView>(view, R.id.sub_title)
            if (subTitle != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    binding = ConstraintImageTextBinding(view as ConstraintLayout, logo, subTitle, title)
                    return CvItemViewHolder(binding.root, 17, false).apply {
                        // Copies the adapter's current binding into the holder, so the holder
                        // keeps its own binding after the adapter field is replaced by the next
                        // creation.
                        this.binding = this@ActivationMapAdapter.binding
                    }
                }
            }
        }
        // For example, if logo and sub_title exist but title does not, missingId is R.id.title,
        // and its full resource name goes in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
