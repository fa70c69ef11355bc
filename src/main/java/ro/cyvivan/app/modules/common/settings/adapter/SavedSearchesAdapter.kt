/*
 * Inflates saved job-search rows and gives each one a JobSearchViewHolder that carries the title
 * formatter and job filter helper this adapter was built with. List changes pass through an
 * AsyncListDiffer tied to this adapter, which the base class reaches through getDiffer.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.modules.common.settings.adapter.viewholder.JobSearchViewHolder
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

internal class SavedSearchesAdapter(
   val savedSearchesHelper: SavedSearchTitleFormatter,
   val candidateJobFilterHelper: CandidateJobFilterHelper
   ): BaseListAdapter<JobSearchAlert>() {
   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ): RecyclerView.ViewHolder {
      // Each call overwrites binding, so the field only refers to the most recently created row,
      // not to any particular visible row.
      binding = ActivityActivationServiceListsBinding.bindSavedSearchItem(
         LayoutInflater.from(parent.context).inflate(
            R.layout.item_row_saved_search, parent, false
         )
      )

      return JobSearchViewHolder(binding, savedSearchesHelper, candidateJobFilterHelper)
   }

   // Created once and reused for the adapter's whole lifetime
   private val differ = AsyncListDiffer(this, JobSearchAlertDiffCallback())

   /**
    * Because the differ was built with this adapter, its diff results arrive here as item change
    * notifications, and JobSearchAlertDiffCallback decides when two alerts count as the same item.
    */
   override fun getDiffer() = differ

   lateinit var binding: ActivityActivationServiceListsBinding

}
