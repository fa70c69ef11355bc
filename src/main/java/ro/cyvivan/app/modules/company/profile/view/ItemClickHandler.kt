package ro.cyvivan.app.modules.company.profile.view

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import ro.cyvivan.app.entity.Place

/** A suggestion picked in the location field (a place: its name) or in the name field. */
class ItemClickHandler(private val field: AutoCompleteTextView, private val activity: EditProfileActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) ?: return
        val text = (item as? Place)?.name ?: item.toString()
        if (field === activity.binding.actvLocation) activity.viewModel.locationData.value = text
        else activity.viewModel.nameData.value = text
    }
}
