package ro.cyvivan.app.modules.company.addJob.view

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.modules.company.addJob.adapter.ActivationServiceAdapter

/**
 * The job's activation packages (the job editor's package field): the packages of the form's
 * values, the chosen one selected; a tap on an available package reports its id and closes.
 */
class ActivationServiceDialog(
    context: Context,
    private val packageId: String?,
    private val lists: ActivationServiceLists,
    private val onSelected: (String) -> Unit
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = ActivationServiceAdapter().apply {
            itemClickListener = { service ->
                if (service.available != false && service.packageId != null) {
                    onSelected(service.packageId!!)
                    dismiss()
                }
            }
        }
        list.adapter = adapter
        setContentView(list)
        // The package in use is the one shown selected.
        adapter.submitList(lists.bundles.orEmpty().map { it.copy(selected = if (packageId.isNullOrBlank()) it.selected else it.packageId == packageId) })
    }
}
