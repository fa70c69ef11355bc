/*
 * Inflates activity_ai_interview_video_list and holds its video list and three buttons as fields.
 * Each field is looked up once, while the binding is built, so inflate returns a binding that has
 * every view, or it throws. recyclerView is only a second name for rvVideoList and reads the same
 * object.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of activity_ai_interview_video_list (AiInterviewVideoListActivity and its helpers). */
class ActivityAiInterviewVideoListBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Finds the view under the root and casts it to the declared field type. A missing id throws a
     * NullPointerException whose message holds the id's resource name, so the log shows which view
     * the layout lacks.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val rvVideoList: RecyclerView = v(R.id.rv_video_list)
    /** The list under the name the playback listener and the scroll task use. */
    val recyclerView: RecyclerView get() = rvVideoList
    val btnBack: View = v(R.id.btn_back)
    val btnBackward: View = v(R.id.btn_backward)
    val btnForward: View = v(R.id.btn_forward)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAiInterviewVideoListBinding =
            ActivityAiInterviewVideoListBinding(inflater.inflate(R.layout.activity_ai_interview_video_list, null, false) as FrameLayout)
    }
}
