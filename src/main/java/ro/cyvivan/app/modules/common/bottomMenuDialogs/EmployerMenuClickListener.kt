/*
 * Turns an employer menu option into a destination activity class, passes it to the dialog's
 * success callback, then dismisses the dialog.
 */
package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.view.View

import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity

class EmployerMenuClickListener(
    val dialog: EmployerMenuDialog,
    val option: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Option 0 sends MyJobsActivity; any other value, 1 included, sends AddEditJobActivity.
        when (option) {
            0 -> {
                dialog.success(MyJobsActivity::class.java)
                dialog.dismiss()
            }
            else -> {
                dialog.success(AddEditJobActivity::class.java)
                dialog.dismiss()
            }
        }
    }
}
