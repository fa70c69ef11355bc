package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.JobData

/**
 * The chat's job-card list as a job card sees it: it takes a card's job action (selectionState).
 * The chat's own list (BiaJobListAdapter, P06) waits in src/pending.
 */
abstract class ChatJobDataListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectionState: ((JobData, String) -> Unit)? = null
}
