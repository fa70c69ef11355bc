package ro.cyvivan.app.modules.candidate.cvView.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.ItemCvViewPreferenceBinding
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class AppliedJobAdapter : BaseListAdapter<JobData>() {

    lateinit var binding: ItemCvViewPreferenceBinding


    /**
     * The list is diffed off the main thread with the id/equality rules of JobDataDiffCallback.
     */
    private val differ = AsyncListDiffer(this, JobDataDiffCallback())

    override fun getDiffer(): AsyncListDiffer<JobData> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This field is overwritten on every call, so it holds only the most recently created
        // holder's binding. A row shows "title @ company" (CvItemViewHolder kind 0).
        binding = ItemCvViewPreferenceBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CvItemViewHolder(binding.root, 0).apply {
            // The holder gets the binding made for its own view just above.
            this.binding = this@AppliedJobAdapter.binding
        }

    }

}
