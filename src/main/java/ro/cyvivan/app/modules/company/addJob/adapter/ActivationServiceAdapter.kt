/*
 * Supplies ActivationService rows: list changes are diffed by an AsyncListDiffer that compares
 * items with ActivationServiceDiffCallback and is handed to BaseListAdapter through getDiffer.
 * Each row is an inflated ItemActivationServiceBinding wrapped in a SubscriptionViewHolder.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.SubscriptionViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class ActivationServiceAdapter : BaseListAdapter<ActivationService>() {

    private val differ = AsyncListDiffer(this, ActivationServiceDiffCallback())
    /**
     * Refers only to the row inflated most recently: each onCreateViewHolder call overwrites it
     * and then copies it into the new holder, which keeps its own reference.
     */
    lateinit var binding: ItemActivationServiceBinding
    override fun getDiffer(): AsyncListDiffer<ActivationService> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemActivationServiceBinding.inflateActivationService(LayoutInflater.from(parent.context), parent)
        return SubscriptionViewHolder(binding.root, 0).apply {
            this.binding = this@ActivationServiceAdapter.binding
        }
    }


}
