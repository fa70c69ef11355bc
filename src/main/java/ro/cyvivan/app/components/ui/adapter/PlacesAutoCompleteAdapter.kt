/*
 * Supplies Place suggestions for an autocomplete view and shows each Place's name in the text1
 * view of the given layout. The keywords list mirrors the ArrayAdapter's items through every add
 * and clear. NonFilter returns that list unchanged, so typing never hides a suggestion. getView
 * reuses recycled rows through a ViewHolder stored in each row's tag.
 */
package ro.cyvivan.app.components.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import ro.cyvivan.app.entity.Place

class PlacesAutoCompleteAdapter(context: Context, private val resource: Int,vararg items: Place) : ArrayAdapter<Place>(context, resource) {

    private val keywords = ArrayList<Place>()

    init {
        addAllInternal(*items)
    }

    /**
     * Fills keywords and the superclass list directly with the constructor's items.
     */
    private fun addAllInternal(vararg items: Place) {
        keywords.addAll(items)
        super.addAll(*items)
    }

    override fun clear() {
        super.clear()
        keywords.clear()
    }

    override fun getFilter(): Filter {
        return NonFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder

        if (view == null) {
            // The layout passed as resource must contain android.R.id.text1, or the !! below
            // throws on the first new row.
            view = LayoutInflater.from(context).inflate(resource, parent, false)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            holder = ViewHolder(textView!!)
            view.tag = holder
        } else {
            // The tag is set when a row is inflated, so this cast holds for rows this adapter
            // created.
            holder = view.tag as ViewHolder
        }

        val city = getItem(position)
        // A null item shows as an empty name instead of failing.
        holder.nameTextView.text = city?.name ?: ""

        return view!!
    }


    override fun addAll(collection: Collection<Place>) {
        keywords.addAll(collection)
        super.addAll(collection)
    }

    override fun addAll(vararg items: Place) {
        keywords.addAll(items)
        super.addAll(*items)
    }

    inner class NonFilter : Filter() {
        /**
         * Returns every Place whatever the constraint; publishResults only redraws, so the list
         * shown is always the full one.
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

    class ViewHolder(val nameTextView: TextView)
}
