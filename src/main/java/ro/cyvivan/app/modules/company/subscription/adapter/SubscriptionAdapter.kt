/*
 * Shows Subscription items in a RecyclerView through BaseListAdapter. List updates are diffed by
 * an AsyncListDiffer using SubscriptionDiffCallback, and each created view holder receives the
 * binding inflated for its row.
 */
package ro.cyvivan.app.modules.company.subscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.entity.openapi.Subscription
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.SubscriptionViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SubscriptionAdapter : BaseListAdapter<Subscription>() {
    /**
     * The differ is bound to this adapter, so it reports the insertions, removals, moves and
     * changes it computes straight to it.
     */
    private val differ = AsyncListDiffer(
        this,
        SubscriptionDiffCallback()
    )

    override fun getDiffer(): AsyncListDiffer<Subscription> {
        return differ
    }

    /**
     * Holds only the most recently inflated binding, as a carrier between inflation and assignment
     * to the new holder.
     */
    private lateinit var binding: ItemActivationServiceBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        binding = ItemActivationServiceBinding.inflateActivationService(layoutInflater, parent)
        return SubscriptionViewHolder(binding.root, 1).apply {
            this.binding = this@SubscriptionAdapter.binding
        }
    }
}
