/*
 * Lists one kind of CV job preference, with one row each. An AsyncListDiffer works out row changes
 * when the list is replaced. Each row's view holder is a CvItemViewHolder that keeps the inflated
 * preference binding.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/** The CV's job preferences of one kind (where, or time and pay), each a row (CvItemViewHolder kind 2). */
class PreferenceAdapter : BaseListAdapter<Preference>() {
    /**
     * Two preferences with the same value count as the same row, which is then moved or updated.
     * Preferences with different values are removed and inserted instead.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Preference>() {
        override fun areItemsTheSame(oldItem: Preference, newItem: Preference) = oldItem.value == newItem.value
        // The content check uses equals, so any difference in a field that equals compares redraws
        // the row.
        override fun areContentsTheSame(oldItem: Preference, newItem: Preference) = oldItem == newItem
    })

    /**
     * The differ compares the old and new lists on a background thread and then dispatches the
     * updates to this adapter.
     */
    override fun getDiffer(): AsyncListDiffer<Preference> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCvViewPreferenceBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The binding is stored on the holder so that binding code can reach the row's views.
        return CvItemViewHolder(binding.root, 2).also { it.binding = binding }
    }
}
