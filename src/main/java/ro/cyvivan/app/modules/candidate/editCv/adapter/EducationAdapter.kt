/*
 * Lists a candidate's studies through an AsyncListDiffer that matches them by id. Each row is
 * inflated with ItemActivationServiceBinding.inflateEditExperience and wrapped in an
 * EducationViewHolder.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.EducationViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * editable is a val, so every row this adapter creates gets the same value; showing the list in
 * the other mode takes a new adapter.
 */
class EducationAdapter(private val editable: Boolean) : BaseListAdapter<CvViewEducation>() {

    /** Told (study, action) when a row asks to be edited. */
    var onAction: ((CvViewEducation, Int) -> Unit)? = null

    private val differ = AsyncListDiffer(this, EducationDiffCallback())
    /**
     * Replaced on every row creation, so only the newest row's binding is kept here, while each
     * holder receives its own.
     */
    private lateinit var binding: ItemActivationServiceBinding

    override fun getDiffer(): AsyncListDiffer<CvViewEducation> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemActivationServiceBinding.inflateEditExperience(
            LayoutInflater.from(parent.context),
            parent
        )
        return EducationViewHolder(binding, editable)
    }
}
