/*
 * Narrows the adapter's languages by a case-insensitive substring match on the name only. The
 * level plays no part.
 */
package ro.cyvivan.app.modules.common.search.adapter

import android.widget.Filter
import java.util.ArrayList
import java.util.Locale
import ro.cyvivan.app.entity.candidate.SpokenLanguage

class SpokenLanguageFilter(
    private val adapter: SpokenLanguageAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filtered = if (constraint.isNullOrEmpty()) {
            // A null or empty query hands back the full list itself, not a copy.
            adapter.allLanguages
        } else {
            val query = constraint.toString().lowercase(Locale.getDefault())
            ArrayList(adapter.allLanguages.filter {
                it.name.lowercase(Locale.getDefault()).contains(query)
            })
        }

        return FilterResults().apply { values = filtered }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Filter calls this on the main thread after performFiltering, which it runs off that
        // thread.
        adapter.filteredLanguages = results.values as List<SpokenLanguage>
        adapter.notifyDataSetChanged()
    }
}
