package ro.cyvivan.app.modules.company.addJob.view

import android.view.View
import android.widget.AdapterView

/**
 * The other employers' selector of CompanySelectorActivity: a name picked (not the placeholder at
 * position 0) becomes the job's employer.
 */
class OtherEmployerSelectedListener(
    private val activity: CompanySelectorActivity,
    private val names: List<String>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position <= 0) return
        activity.viewModel.updateCompanyName(names[position])
        activity.binding.workplaceName.setText(names[position], false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
