/*
 * Lists a candidate's work experience through an AsyncListDiffer that matches entries by id. Each
 * row is inflated with the same ItemActivationServiceBinding.inflateEditExperience call the
 * education list uses, and is wrapped in an ExperienceViewHolder.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.ItemActivationServiceBinding
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.ExperienceViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * editable cannot change after construction, so every row created gets the same value; switching
 * between view and edit mode needs a new adapter.
 */
class ExperienceAdapter(private val editable: Boolean) : BaseListAdapter<CvViewExperience>() {

    /** Told (experience, action) when a row asks to edit (10) or to open the employer (11). */
    var onAction: ((CvViewExperience, Int) -> Unit)? = null

    private val differ = AsyncListDiffer(this, ExperienceDiffCallback())
    /**
     * Holds only the binding of the last row created; each holder has its own.
     */
    private lateinit var binding: ItemActivationServiceBinding

    override fun getDiffer(): AsyncListDiffer<CvViewExperience> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemActivationServiceBinding.inflateEditExperience(
            LayoutInflater.from(parent.context),
            parent
        )
        return ExperienceViewHolder(binding, editable)
    }
}
