/*
 * Inflates the employer menu and looks up its my-jobs entry, add-job entry and close button at
 * construction, so inflate throws through v when any id is missing.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of employer_menu_layout (EmployerMenuDialog): my jobs, add a job and the close button. */
class EmployerMenuLayoutBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val menuMyJobs: TextView = v(R.id.menu_my_jobs)
    val menuAddJob: TextView = v(R.id.menu_add_job)
    /**
     * close is typed as plain View. Only the two entries are TextViews, so only their text can be
     * set without a cast.
     */
    val close: View = v(R.id.close)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            EmployerMenuLayoutBinding(inflater.inflate(R.layout.employer_menu_layout, null, false) as LinearLayout)
    }
}
