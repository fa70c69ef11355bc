/*
 * Shows the employer menu as a bottom sheet and hands the chosen activity class to the success
 * callback its creator supplies; EmployerMenuClickListener does the mapping.
 */
package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.androidapp.databinding.EmployerMenuLayoutBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener

class EmployerMenuDialog(
    activity: AppCompatActivity,
    val success: (destination: Class<*>) -> Unit
) : BottomSheetDialog(activity) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding : ro.cyvivan.androidapp.databinding.EmployerMenuLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ro.cyvivan.androidapp.databinding.EmployerMenuLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each tap builds a listener with the row's option index, 0 for my jobs and 1 for add job.
        binding.menuMyJobs.setSafeOnClickListener { EmployerMenuClickListener(this@EmployerMenuDialog, 0).invoke(it) }
        binding.menuAddJob.setSafeOnClickListener { EmployerMenuClickListener(this@EmployerMenuDialog, 1).invoke(it) }
        // Close dismisses the sheet without calling success.
        binding.close.setOnClickListener { dismiss() }
    }
}
