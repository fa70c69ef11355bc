/*
 * Shows a list of SpokenLanguage items as closable chips in a RecyclerView. Each view holder gets
 * a freshly inflated chip binding and TYPE_1, so ChipViewHolder binds it as a spoken language and
 * reports a close tap back through itemDeleteClickListener. List updates are diffed off the main
 * thread by AsyncListDiffer, which uses SpokenLanguageDiffCallback.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer

import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder.ChipViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class SpokenLanguageAdapter : BaseListAdapter<SpokenLanguage>() {
    /** Told which language's chip was closed. */
    var itemDeleteClickListener: ((SpokenLanguage) -> Unit)? = null

    /**
     * Holds only the binding of the most recently created view holder, because each
     * onCreateViewHolder call overwrites it.
     */
    lateinit var binding: ChipBinding
    private val differ = AsyncListDiffer(this, SpokenLanguageDiffCallback())

    override fun getDiffer() = differ

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ChipViewHolder {
        binding = ChipBinding.inflateSkillEditable(LayoutInflater.from(parent.context), parent)
        return ChipViewHolder(
            binding.root,
            ChipViewHolder.TYPE_1,).apply {
            // The holder's binding is lateinit, so it must be set here, before bind runs, or the
            // first access to the chip throws.
            this.binding = this@SpokenLanguageAdapter.binding
        }
    }

}
