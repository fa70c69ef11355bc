/*
 * Shows spoken languages as "name: level" dropdown rows. SpokenLanguageFilter swaps
 * filteredLanguages and notifies, and getCount, getItem and getView all read that list rather than
 * the list handed to ArrayAdapter.
 */
package ro.cyvivan.app.modules.common.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import ro.cyvivan.app.entity.candidate.SpokenLanguage

class SpokenLanguageAdapter(context: Context, languageList: ArrayList<SpokenLanguage>) :
    ArrayAdapter<SpokenLanguage>(context, android.R.layout.simple_spinner_dropdown_item, languageList),
    Filterable {

    private val dropDownLayoutRes: Int = android.R.layout.simple_spinner_dropdown_item
    val allLanguages: ArrayList<SpokenLanguage> = languageList
    /**
     * This starts as the very list held in allLanguages. The filter later replaces it with a
     * narrowed copy, or with that full list again.
     */
    var filteredLanguages: List<SpokenLanguage> = languageList

    override fun getCount(): Int = filteredLanguages.size

    override fun getItem(position: Int): SpokenLanguage? = filteredLanguages[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is given. The cast relies on the framework layout's
        // root being a TextView.
        val view = (convertView as TextView?) ?: (LayoutInflater.from(context)
            .inflate(dropDownLayoutRes, parent, false) as TextView)

        val languageName = filteredLanguages[position].name
        val languageLevel = filteredLanguages[position].level.name
        // For example, a language named French whose level's name is B2 shows as "French: B2".
        view.text = String.format("%s: %s", languageName, languageLevel)

        return view
    }

    override fun getFilter(): Filter = SpokenLanguageFilter(this)
}
