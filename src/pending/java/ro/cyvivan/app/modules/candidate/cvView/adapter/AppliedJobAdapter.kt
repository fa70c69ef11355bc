package ro.cyvivan.app.modules.candidate.cvView.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ItemEditCvAppliedJobBinding
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class AppliedJobAdapter : BaseListAdapter<JobData>() {

    lateinit var binding: ItemEditCvAppliedJobBinding


    /**
     * The list is diffed off the main thread with the id/equality rules of JobDataDiffCallback.
     */
    override val differ = AsyncListDiffer(this, JobDataDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_cv_applied_job, parent, false)
        // This field is overwritten on every call, so it holds only the most recently created
        // holder's binding.
        binding = ItemEditCvAppliedJobBinding.bind(view)
        return CvItemViewHolder(binding.root).apply {
            // The holder gets the binding made for its own view just above.
            this.binding = this@AppliedJobAdapter.binding
        }

    }

}
