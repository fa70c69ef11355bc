/*
 * Builds job card rows for a list adapter whose item list is held by an AsyncListDiffer, which
 * uses the id and equality callback to work out changes. Each new row inflates a small job card
 * and wraps it in a view holder that gets the shared action helper and the applied-mode flag.
 */
package ro.cyvivan.app.modules.candidate.jobList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.SmallJobCardBinding
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.adapter.viewholder.JobDataViewHolder
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class JobDataListAdapter(
    private val actionsHelper: JobActionHelper,
    private val appliedMode: Boolean
) : BaseListAdapter<JobData>() {

    private val differ = AsyncListDiffer(this, JobDataDiffCallback())
    /**
     * Holds only the binding of the most recently created row, because each call to
     * onCreateViewHolder replaces it.
     */
    lateinit var binding: SmallJobCardBinding
    override fun getDiffer(): AsyncListDiffer<JobData> = differ

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = SmallJobCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return JobDataViewHolder(binding, actionsHelper, appliedMode)
    }
}
