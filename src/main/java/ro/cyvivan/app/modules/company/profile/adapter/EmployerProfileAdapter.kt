/*
 * Shows NewEmployer items in a list, with AsyncListDiffer and EmployerDiffCallback working out
 * updates. Each row is built from item_employer_profile_list, and its CheckedTextView child is
 * wrapped in SelectionItemBinding.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class EmployerProfileAdapter : BaseListAdapter<NewEmployer>() {
    private val differ = AsyncListDiffer(this, EmployerDiffCallback())
    /**
     * Reassigned on every onCreateViewHolder call, so it holds the binding of the most recently
     * created row, not of any particular position.
     */
    lateinit var binding: SelectionItemBinding

    override fun getDiffer(): AsyncListDiffer<NewEmployer> = differ

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): CvItemViewHolder {
        val view = ModuleUtils.inflateView(group, R.layout.item_employer_profile_list, group, false)
        // Throws with the resource name when the inflated layout has no R.id.item child.
        val item = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item)
            )
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        binding = SelectionItemBinding(view as LinearLayout, item, 4)
        return CvItemViewHolder(binding.root, 14, false).also {
            it.binding = binding
        }
    }
}
