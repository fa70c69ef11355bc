/*
 * Holds resume rows in an AsyncListDiffer matched by slug and lets callers find or replace a
 * single row by its slug.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.TalentCardSmallBinding
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.ResumeViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * Single view type: every row is a small talent card, so onCreateViewHolder ignores viewType.
 * indexOfSlug and replaceItem are the talent lists' copy's (company/talentAndApplicantList), for the
 * CV screen's similar profiles.
 */
class ResumeListAdapter : ChatResumeListAdapter() {
    private lateinit var resumeBinding: TalentCardSmallBinding
    private val differ = AsyncListDiffer(this, ResumeDataDiffCallback())

    override fun getDiffer(): AsyncListDiffer<ResumeDataForList> {
        return differ
    }

    /**
     * Returns the position of the first row with this slug, or -1 when no row has it.
     */
    fun indexOfSlug(slug: String): Int {
        return differ.currentList.indexOfFirst { it.slug == slug }
    }

    /**
     * Copies the current list, swaps in the item at the first row with the same slug and submits
     * the copy; nothing happens if no row has that slug. Because the slug still matches at idx,
     * the diff reports a change there, so that row is redrawn once the asynchronous diff finishes.
     * An item equal to the old one triggers no update.
     */
    fun replaceItem(item: ResumeDataForList) {
        val idx = differ.currentList.indexOfFirst { it.slug == item.slug }
        if (idx != -1) {
            val newList = differ.currentList.toMutableList()
            newList[idx] = item
            differ.submitList(newList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // resumeBinding is overwritten on each call, so it refers only to the most recently
        // created card.
        resumeBinding = TalentCardSmallBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ResumeViewHolder(resumeBinding)
    }
}
