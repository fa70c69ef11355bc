/*
 * Hands the employer names to an AsyncListDiffer, which compares each new list with the shown one
 * and tells this adapter which rows changed. Counting and binding both read the differ's
 * currentList, so they always see the list it last committed, even while a newer one is still
 * being compared. Each row is a bare Chip made in code, and its click goes to whatever listener is
 * set at the time of the tap.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.app.entity.openapi.StringHelperClass

/** The employer filter's employers as chips; a tap on one goes to the listener. */
class EmployerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The comparison runs in the background and its result is applied on the main thread, so
     * currentList changes only when a list is committed.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<StringHelperClass>() {
        // Rows with the same string count as one item, so only their content is then compared,
        // using StringHelperClass's equals.
        override fun areItemsTheSame(old: StringHelperClass, new: StringHelperClass) = old.string == new.string
        override fun areContentsTheSame(old: StringHelperClass, new: StringHelperClass) = old == new
    })
    /**
     * Starts as a no-op, so taps before setListener do nothing.
     */
    private var listener: (StringHelperClass) -> Unit = {}

    fun setListener(listener: (StringHelperClass) -> Unit) {
        this.listener = listener
    }

    fun submitList(list: List<StringHelperClass>?, commitCallback: Runnable?) = differ.submitList(list, commitCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(Chip(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val employer = differ.currentList[position]
        (holder.itemView as Chip).apply {
            text = employer.string
            // The field is read when the chip is tapped, so a listener set after binding still
            // receives the tap.
            setOnClickListener { listener(employer) }
        }
    }

    override fun getItemCount() = differ.currentList.size
}
