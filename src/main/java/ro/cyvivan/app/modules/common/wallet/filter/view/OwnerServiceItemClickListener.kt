/*
 * Handles a pick from one of the wallet filter dropdowns. It copies the chosen text into the
 * field, writes the choice into the dialog's shared filter, and restores the container's stroke
 * and hint colors. Mode 0 reads rows as plain owner strings. Any other mode expects GeneralData
 * rows and stores the item's id.
 */
package ro.cyvivan.app.modules.common.wallet.filter.view

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.GeneralData

class OwnerServiceItemClickListener(private val autoCompleteView: AutoCompleteTextView, private val dialog: WalletFilterDialog, private val mode: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val name = parent.getItemAtPosition(position).toString()
                autoCompleteView.setText(name)
                val filter = dialog.filter
                val activity = dialog.activity
                // Account type 5 writes the name into userSlug and 4 into owner; any other type,
                // or a null filter, leaves the filter unchanged even though the field still shows
                // the name.
                when (dialog.accountType) {
                    5 -> {
                        filter?.userSlug = name
                    }
                    4 -> {
                        filter?.owner = name
                    }
                }
                // The stroke color is applied only when the color resource resolves, while the
                // hint color is set either way.
                ContextCompat.getColorStateList(activity, R.color.onSurfaceLight)?.let {
                    (dialog.binding.listView as TextInputLayout).setBoxStrokeColorStateList(it)
                }
                (dialog.binding.listView as TextInputLayout).setHintTextColor(ContextCompat.getColorStateList(activity, R.color.onSurfaceMedium))
                (dialog.binding.listView as TextInputLayout).tag = false
            }
            else -> {
                // This cast holds only when the adapter contains GeneralData, as the service type
                // adapter built in WalletFilterDialog does.
                val item = parent.getItemAtPosition(position) as GeneralData
                val name = item.name
                autoCompleteView.setText(name)
                // A null id is stored as an empty serviceType rather than skipped.
                val code = item.id ?: ""
                val filter = dialog.filter
                val activity = dialog.activity
                filter?.serviceType = code
                ContextCompat.getColorStateList(activity, R.color.onSurfaceLight)?.let {
                    (dialog.binding.fab as TextInputLayout).setBoxStrokeColorStateList(it)
                }
                (dialog.binding.fab as TextInputLayout).setHintTextColor(ContextCompat.getColorStateList(activity, R.color.onSurfaceMedium))
                (dialog.binding.fab as TextInputLayout).tag = false
            }
        }
    }
}
