/*
 * Shows resume entries as small talent cards in a RecyclerView. An AsyncListDiffer computes list
 * changes, matching entries by slug through ResumeDiffCallback. Lookups and replacements find
 * entries by slug in the differ's current list, and replacements submit a new list so the differ
 * can compare it with the old one.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import ro.cyvivan.androidapp.databinding.TalentCardSmallBinding
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.viewholder.SmallCardResumeDataViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class ResumeListAdapter : BaseListAdapter<ResumeDataForList, SmallCardResumeDataViewHolder>() {
    /**
     * Reassigned on each onCreateViewHolder call, so it refers only to the most recently inflated
     * card.
     */
    lateinit var binding: TalentCardSmallBinding
    /** Told the card's resume and "call", "message", "to_interview" or "remove_from_interview". */
    var actionListener: ((ResumeDataForList, String) -> Unit)? = null
    private val listDiffer = AsyncListDiffer(this, ResumeDiffCallback())
    override val differ: AsyncListDiffer<ResumeDataForList>
        get() = listDiffer

    fun indexOfSlug(slug: String): Int {
        // Returns -1 when no entry has that slug.
        return differ.currentList.indexOfFirst { it.slug == slug }
    }

    fun replaceItem(item: ResumeDataForList) {
        val idx = differ.currentList.toMutableList().indexOfFirst { it.slug == item.slug }
        // An item whose slug is not in the list is ignored, not added.
        if (idx != -1) {
            // A fresh copy is needed because currentList cannot be changed, and submitting a
            // separate list lets the differ compare the old and new contents.
            val newList = differ.currentList.toMutableList()
            newList[idx] = item
            differ.submitList(newList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = TalentCardSmallBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The inflated layout's root must be a MaterialCardView, or this cast throws.
        val holder = SmallCardResumeDataViewHolder(binding.root as MaterialCardView)
        holder.binding = binding
        return holder
    }
}
