/*
 * Creates the row views for a RecyclerView list of WalletOperationItem. Each row inflates
 * item_transaction_operation, requires its platforms FlexboxLayout and its title text view, wraps
 * them in an ImageTextBinding and gives that binding to a WalletOperationViewHolder. The holder
 * builds the platform entries when it is bound. Lists are diffed asynchronously by identifier
 * through WalletOperationDiffCallback.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayout

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.modules.common.wallet.adapter.viewholder.WalletOperationViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class WalletOperationListAdapter : BaseListAdapter<WalletOperationItem>() {
    private val differ = AsyncListDiffer(this, WalletOperationDiffCallback())
    override fun getDiffer() = differ
    /**
     * Replaced on every onCreateViewHolder call. Each holder receives the binding built for its
     * own row.
     */
    lateinit var binding: ImageTextBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_operation, parent, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val llPlatforms = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.ll_platforms) ?: missingView(R.id.ll_platforms)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: missingView(R.id.tv_title)
        // The row root must be a RelativeLayout, or the cast throws.
        with(ImageTextBinding(view as RelativeLayout, llPlatforms, tvTitle, 5)) {
            binding = this
            return WalletOperationViewHolder(binding.root).apply { binding = this@WalletOperationListAdapter.binding }
        }
    }
}
