package ro.cyvivan.app.modules.common.checkout.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi

/**
 * Places suggested for a location field; [update] replaces them. The suggestions are already those
 * of the text typed, so the field's filter keeps them all.
 */
class LocationSuggestionAdapter(context: Context, locations: Array<LocationTooltipOpenApi>) :
    ArrayAdapter<LocationTooltipOpenApi>(context, android.R.layout.simple_dropdown_item_1line, locations.toMutableList()) {

    fun update(locations: List<LocationTooltipOpenApi>) {
        setNotifyOnChange(false)
        clear()
        addAll(locations)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { count = this@LocationSuggestionAdapter.count }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?) = (resultValue as? LocationTooltipOpenApi)?.locality.orEmpty()
    }
}
