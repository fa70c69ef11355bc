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
 */
class ResumeListAdapter : ChatResumeListAdapter() {
    /**
     * Overwritten on each holder creation, so it refers only to the last inflated card.
     */
    private lateinit var resumeBinding: TalentCardSmallBinding
    private val differ = AsyncListDiffer(this, ResumeDataDiffCallback())

    override fun getDiffer(): AsyncListDiffer<ResumeDataForList> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        resumeBinding = TalentCardSmallBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ResumeViewHolder(resumeBinding)
    }
}
