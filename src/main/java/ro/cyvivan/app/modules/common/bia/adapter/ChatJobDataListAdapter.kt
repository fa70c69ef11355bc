package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.JobData

/**
 * The chat's job-card list as a job card sees it (BiaJobListAdapter is the chat's own): it takes a
 * card's job action (selectionState) and a tap on the card (filterView).
 */
abstract class ChatJobDataListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectionState: ((JobData, String) -> Unit)? = null
    var filterView: ((JobData) -> Unit)? = null
}
