/*
 * Creates the row views for a RecyclerView list of TransactionListItem. Each new row inflates
 * item_transaction, requires its amount, detail and title text views, wraps them in an
 * AddButtonBinding and passes that binding to a CvItemViewHolder. Submitted lists are diffed
 * asynchronously with TransactionListItemDiffCallback, through the differ returned by getDiffer.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.TransactionListItem
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class TransactionListAdapter : BaseListAdapter<TransactionListItem>() {
    private val differ = AsyncListDiffer(this, TransactionListItemDiffCallback())
    override fun getDiffer() = differ
    /**
     * Replaced on every onCreateViewHolder call, so it points at the newest row's binding, not at
     * any particular bound row.
     */
    lateinit var binding: AddButtonBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against parent so the row gets its layout params, but not attached to it;
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false)
        // Throws with the missing id's resource name. It is typed Nothing so it can end each ?:
        // chain below.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tvTransactionAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_transaction_amount) ?: missingView(R.id.tv_transaction_amount)
        val tvTransactionDetail = ViewBindings.findChildViewById<TextView>(view, R.id.tv_transaction_detail) ?: missingView(R.id.tv_transaction_detail)
        val tvTransactionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_transaction_title) ?: missingView(R.id.tv_transaction_title)
        // The row root must be a ConstraintLayout, or the cast throws.
        with(AddButtonBinding(view as ConstraintLayout, tvTransactionAmount, tvTransactionDetail, tvTransactionTitle, 14)) {
            binding = this
            return CvItemViewHolder(binding.getRoot(), 10, false).apply { binding = this@TransactionListAdapter.binding }
        }
    }
}
