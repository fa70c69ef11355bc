/*
 * Holds views that its creator has already found and passed in through the public constructor. It
 * does no lookups, and getRoot returns the FrameLayout it was given.
 */
package ro.cyvivan.androidapp.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Binding of activity_job_apply_interview (JobApplyInterviewActivity binds it itself). */
class JobApplyInterviewBinding(
    private val rootView: FrameLayout,
    val bottomSpacing: View,
    val fabSave: ExtendedFloatingActionButton,
    val rvQAndA: RecyclerView,
    val skip: ImageView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
