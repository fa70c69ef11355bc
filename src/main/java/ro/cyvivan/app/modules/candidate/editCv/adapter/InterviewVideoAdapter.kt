/*
 * Shows interview videos with one player per row, and only the row at selectedPosition is set
 * playing; every other bound row is set not playing. Binding, attaching, detaching and recycling
 * all follow this rule. currentHolder tracks the playing row so that it can be cleared when its
 * player is released. Rows are built by hand from R.layout.item_ai_interview_view into an
 * AddButtonBinding and an InterviewVideoViewHolder, and an AsyncListDiffer matches items by id.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.InterviewVideoViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class InterviewVideoAdapter(private val editable: Boolean) : BaseListAdapter<InterviewVideoItem>() {

    /** Told when the candidate deletes the video shown (the screen deletes the selected one). */
    var listener: (() -> Unit)? = null

    /**
     * Exposed as a public JVM field so other code can read currentList directly; it is the same
     * instance that getDiffer returns.
     */
    @JvmField
    val differ = AsyncListDiffer(this, InterviewVideoDiffCallback())
    /**
     * Starts at NO_POSITION (-1), which no bound row has, so nothing plays until a position is
     * assigned. Assigning it does not rebind any row, so playback only changes on the next bind or
     * attach.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * The holder last set playing, or null once that holder is recycled or detached.
     */
    var currentHolder: InterviewVideoViewHolder? = null

    override fun getDiffer(): AsyncListDiffer<InterviewVideoItem> {
        return differ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleUtils.inflateView(parent, R.layout.item_ai_interview_view, parent, false)
        var missingId = R.id.btn_delete_video
        val deleteButton = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_delete_video)
        if (deleteButton != null) {
            missingId = R.id.playerView
            val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.playerView)
            if (playerView != null) {
                missingId = R.id.question
                val question = ViewBindings.findChildViewById<TextView>(view, R.id.question)
                if (question != null) {
                    // The root must be a FrameLayout; missingId names the first child not found,
                    // for example R.id.playerView when only the delete button exists.
                    val binding = AddButtonBinding(view as FrameLayout, deleteButton, playerView, question, 10)
                    return InterviewVideoViewHolder(binding, editable)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(holder: BaseViewHolder<InterviewVideoItem>, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates InterviewVideoViewHolder;
        // onBindViewHolder takes the same path.
        bindVideoItem(holder as InterviewVideoViewHolder, position)
    }

    fun bindVideoItem(viewHolder: InterviewVideoViewHolder, position: Int) {
        viewHolder.bindItem(differ.currentList[position])
        // Example with selectedPosition 2: binding position 2 records the holder and starts it,
        // while positions 0 and 1 are told to stop. As a result, a reused holder does not carry
        // playback into a row that is not selected.
        if (position == selectedPosition) {
            currentHolder = viewHolder
            viewHolder.setPlaying(differ.currentList[position],true)
        } else {
            viewHolder.setPlaying(differ.currentList[position],false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindVideoItem(holder as InterviewVideoViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as InterviewVideoViewHolder
        super.onViewRecycled(viewHolder)
        // The player is released before the holder is reused, and currentHolder is cleared
        // afterwards so that it does not point at a row with no player.
        viewHolder.releasePlayer()
        if (currentHolder == viewHolder) {
            currentHolder = null
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as InterviewVideoViewHolder
        super.onViewDetachedFromWindow(viewHolder)
        // A row leaving the window releases its player at once, without waiting for recycling;
        // onViewAttachedToWindow restarts playback if the row comes back while selected.
        viewHolder.releasePlayer()
        if (currentHolder == viewHolder) {
            currentHolder = null
        }
    }

    /**
     * A row that comes back from the cache without a rebind is set playing again if it is the
     * selected one.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as InterviewVideoViewHolder
        super.onViewAttachedToWindow(viewHolder)
        val position = viewHolder.bindingAdapterPosition
        // Skipped when bindingAdapterPosition is NO_POSITION, or when this holder is already
        // current (as after a bind at the selected position), so a playing row is not started
        // twice.
        if (position != RecyclerView.NO_POSITION && position == selectedPosition && currentHolder != viewHolder) {
            currentHolder = viewHolder
            viewHolder.setPlaying(differ.currentList[position], true)
        }
    }

}
