/*
 * Backs a dropdown whose items are never narrowed by typed text. Each add and clear changes both
 * the ArrayAdapter's own list and the elements copy. NonFilter returns elements whole, so the
 * dropdown shows everything added, whatever the user types.
 */
package ro.cyvivan.app.components.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

class FilterableAdapter<T : AutocompleteContract>(
    context: Context,
    items: List<T> = emptyList(),
    resourceId: Int = android.R.layout.simple_spinner_dropdown_item
) : ArrayAdapter<T>(context, resourceId) {

    /**
     * Copy of the adapter contents that must stay in step with the superclass list, which is why
     * every add and clear override updates both.
     */
    private val elements = ArrayList<T>()

    init {
        addAll(items)
    }

    override fun clear() {
        super.clear()
        elements.clear()
    }

    /** Shows these items instead of the ones before. */
    fun submitList(items: List<T>) {
        clear()
        addAll(items)
    }

    override fun getFilter(): Filter {
        return NonFilter()
    }

    override fun addAll(collection: Collection<T>) {
        super.addAll(collection)
        elements.addAll(collection)
    }

    override fun addAll(vararg items: T) {
        super.addAll(*items)
        elements.addAll(arrayListOf(*items))
    }

    inner class NonFilter : Filter() {
        /**
         * Ignores the constraint and returns every element; publishResults ignores the results and
         * only asks the view to redraw.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            filterResults.values = elements
            filterResults.count = elements.size

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            notifyDataSetChanged()
        }
    }
}
