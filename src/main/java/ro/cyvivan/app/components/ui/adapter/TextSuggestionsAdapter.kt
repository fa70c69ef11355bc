/*
 * Offers String suggestions that are never narrowed by typed text. Adds and clears keep keywords
 * and the ArrayAdapter's list equal. updateData replaces the whole set by clearing and then
 * re-adding, and NonFilter returns keywords unchanged.
 */
package ro.cyvivan.app.components.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class TextSuggestionsAdapter(context: Context, resource: Int, vararg items: String) : ArrayAdapter<String>(context, resource) {

    private val keywords: MutableList<String> = ArrayList()

    init {
        addAll(*items)
    }

    override fun clear() {
        super.clear()
        keywords.clear()
    }

    /** Replaces the suggestions. */
    fun updateData(items: List<String>) {
        clear()
        // The collection override is declared for a MutableCollection, so the read-only List is
        // copied into an ArrayList before it is passed.
        addAll(ArrayList(items))
    }

    override fun getFilter(): Filter {
        return NonFilter()
    }

    override fun addAll(collection: MutableCollection<out String>) {
        super.addAll(collection)
        keywords.addAll(collection)
    }

    override fun addAll(vararg items: String) {
        super.addAll(*items)
        keywords.addAll(arrayListOf(*items))
    }

    inner class NonFilter : Filter() {
        /**
         * Every keyword is returned whatever the constraint; publishResults only asks the view to
         * redraw.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            filterResults.values = keywords
            filterResults.count = keywords.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            notifyDataSetChanged()
        }
    }
}
