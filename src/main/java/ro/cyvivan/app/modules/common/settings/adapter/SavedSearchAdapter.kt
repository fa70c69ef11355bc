/*
 * Adapter listing items through an AsyncListDiffer keyed by ResumeSearchAlertDiffCallback,
 * inflating item_row_saved_search for each row. The new row's view is bound with
 * bindSavedSearchItem, and that binding plus the constructor's ResumeFilterHelper go to a
 * ResumeSearchViewHolder. The binding field is overwritten on every call, so it reflects only the
 * latest holder.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.modules.common.settings.adapter.viewholder.ResumeSearchViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SavedSearchAdapter(val resumeFilterHelper: ResumeFilterHelper) : BaseListAdapter<Any>() {

    private val differ = AsyncListDiffer(this, ResumeSearchAlertDiffCallback())

    @Suppress("UNCHECKED_CAST")
    override fun getDiffer(): AsyncListDiffer<Any> {
        // Unchecked cast; submitted items must be ResumeSearchAlert or the callback throws
        // ClassCastException.
        return differ as AsyncListDiffer<Any>
    }

    /**
     * Uninitialized until the first onCreateViewHolder; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityActivationServiceListsBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_row_saved_search, parent, false)
        binding = ActivityActivationServiceListsBinding.bindSavedSearchItem(view)
        return ResumeSearchViewHolder(binding, resumeFilterHelper)
    }

}
