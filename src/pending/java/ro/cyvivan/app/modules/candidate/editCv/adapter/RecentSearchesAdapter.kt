/*
 * Lists recent searches as single text rows. Each row is inflated from
 * R.layout.item_edit_cv_recent_searches, whose root must itself be a TextView, and is wrapped in a
 * CvItemViewHolder. Updates are matched by GeneralObject id.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class RecentSearchesAdapter : BaseListAdapter() {

    private val differ = AsyncListDiffer(this, GeneralObjectDiffCallback())
    /**
     * Overwritten for each new row, so it only ever holds the last row's binding; each holder also
     * receives its own.
     */
    private lateinit var binding: ItemCvViewPreferenceBinding

    override fun getDiffer(): AsyncListDiffer<GeneralObject> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, "parent", R.layout.item_edit_cv_recent_searches, parent, false)
        // A null root stops creation with a NullPointerException naming rootView, instead of
        // failing later at the TextView cast.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout's root is not a TextView.
        val textView = view as TextView
        binding = ItemCvViewPreferenceBinding(textView, textView, 2)
        return CvItemViewHolder(binding.nameView, 1)
            .also { it.binding = binding }
    }
}
