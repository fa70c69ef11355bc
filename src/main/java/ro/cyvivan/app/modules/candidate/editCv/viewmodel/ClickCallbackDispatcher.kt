package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * A row's click, by kind. Kind 9: a benefit tapped in a job detail's benefit category hands the
 * category (item) to the benefit adapter's click listener; value is the tapped benefit.
 */
class ClickCallbackDispatcher(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
    private val item: Any,
    private val value: Any?
) : (View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) {
        when (kind) {
            9 -> (holder.bindingAdapter as? BaseListAdapter<Any>)?.itemClickListener?.invoke(item)
        }
    }
}
