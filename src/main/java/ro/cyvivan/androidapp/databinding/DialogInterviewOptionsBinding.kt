/*
 * Inflates the interview options dialog and looks up its three option views when it is built. A
 * missing id makes inflate throw through v. getRoot returns the LinearLayout root for the dialog
 * to show.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of dialog_interview_options (InterviewOptionsDialog): the video, audio and text interview options. */
class DialogInterviewOptionsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Properties initialize in declaration order, so if a layout lacks several ids and
     * video_interview is among them, that is the one reported first.
     */
    val videoInterview: TextView = v(R.id.video_interview)
    val audioInterview: TextView = v(R.id.audio_interview)
    val textInterview: TextView = v(R.id.text_interview)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            DialogInterviewOptionsBinding(inflater.inflate(R.layout.dialog_interview_options, null, false) as LinearLayout)
    }
}
