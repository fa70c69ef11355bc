package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.company.profile.adapter.viewholder.SimilarProfileViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * Uses SimilarProfileViewHolder, so the binding's first child must be the logo ImageView and its
 * second the name TextView. A tap on a card goes to onProfileClick (the name its holder's click,
 * ApiResponseHandler case 5, uses).
 */
class SimilarProfileAdapter() : BaseListAdapter<EmployerProfile>() {
    @JvmField
    val differ = AsyncListDiffer(this, EmployerProfileDiffCallback())
    override fun getDiffer() = differ

    var onProfileClick: ((EmployerProfile) -> Unit)? = null

    /**
     * Replaced on every onCreateViewHolder. Only the holder's own copy stays tied to its views.
     */
    lateinit var binding: ImageTextBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_similar_profile, parent, false)
        // Id of the view checked last, reported when it is missing from the layout
        var missingId = R.id.logo
        val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
        if (logo != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (name != null) {
                binding = ImageTextBinding(view as ConstraintLayout, logo, name, 4)
                return SimilarProfileViewHolder(binding.rootView).apply {
                    this.binding = this@SimilarProfileAdapter.binding
                }
            }
        }
        // Reached only when logo or name is missing. The views are checked in that order and
        // missingId names the first one not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
