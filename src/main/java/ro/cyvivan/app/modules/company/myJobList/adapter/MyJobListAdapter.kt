/*
 * Builds each row in code as a vertical LinearLayout holding a TextView and a Button, then binds a
 * MyJobCard to it. The text shows title, location and applicant count on separate lines, and the
 * button's label and action string depend on the job's state. Row taps and button taps go to
 * callbacks the caller sets, which do nothing until set.
 */
package ro.cyvivan.app.modules.company.myJobList.adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.MyJobCard

/**
 * The company's jobs: title, place and applicants; a tap opens the job, the button suspends an
 * active job or activates a suspended one.
 */
class MyJobListAdapter : ListAdapter<MyJobCard, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MyJobCard>() {
    /**
     * Rows are matched by id; equal ids with different contents are redrawn in place.
     */
    override fun areItemsTheSame(oldItem: MyJobCard, newItem: MyJobCard) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MyJobCard, newItem: MyJobCard) = oldItem == newItem
}) {
    private var itemClick: (MyJobCard) -> Unit = {}
    private var action: (MyJobCard, String) -> Unit = { _, _ -> }

    fun onItemClick(listener: (MyJobCard) -> Unit) = apply { itemClick = listener }

    fun onAction(listener: (MyJobCard, String) -> Unit) = apply { action = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // onBindViewHolder finds the text at child 0 and the button at child 1, so the order of
        // these addView calls matters. The padding is in pixels.
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            addView(TextView(context))
            addView(Button(context))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = getItem(position)
        val row = holder.itemView as LinearLayout
        // listOfNotNull drops a null title or location, so a card with neither shows only the
        // applicant line.
        val context = row.context
        (row.getChildAt(0) as TextView).text = listOfNotNull(card.title, card.location,
            context.getString(R.string.my_job_applicants, card.numberOfApplicants)).joinToString("\n")
        // Any state other than PASSIVE, null or ARCHIVED included, offers suspend; an ACTIVE card,
        // for example, shows my_job_suspend and sends "suspend".
        val suspend = card.state != JobState.PASSIVE.type
        (row.getChildAt(1) as Button).apply {
            setText(if (suspend) R.string.my_job_suspend else R.string.my_job_activate)
            // "suspend" and "activate" are the strings MyJobListViewModel.handleJobAction maps to
            // PASSIVE and ACTIVE.
            setOnClickListener { action(card, if (suspend) "suspend" else "activate") }
        }
        // Listeners are set again on every bind, so a recycled row always reports its current
        // card.
        row.setOnClickListener { itemClick(card) }
    }
}
