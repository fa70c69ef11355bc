/*
 * Gives Skill suggestions for a dropdown without narrowing them by typed text. Each add and clear
 * updates both the ArrayAdapter's list and keywords, and NonFilter returns keywords whole.
 */
package ro.cyvivan.app.components.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import ro.cyvivan.app.entity.candidate.Skill

class SkillSuggestionsAdapter(context: Context, resource: Int, vararg items: Skill) : ArrayAdapter<Skill>(context, resource) {

    private val keywords: MutableList<Skill> = ArrayList();

    init {
        // keywords is declared above this block, so it already exists when the overridden addAll
        // writes to it.
        addAll(*items);
    }

    override fun clear() {
        super.clear()
        keywords.clear()
    }

    override fun getFilter(): Filter {
        return NonFilter()
    }

    override fun addAll(collection: MutableCollection<out Skill>) {
        super.addAll(collection)
        keywords.addAll(collection)
    }

    override fun addAll(vararg items: Skill) {
        super.addAll(*items)
        keywords.addAll(arrayListOf(*items))
    }

    inner class NonFilter : Filter() {
        /**
         * The constraint is ignored; publishResults only redraws the view.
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
