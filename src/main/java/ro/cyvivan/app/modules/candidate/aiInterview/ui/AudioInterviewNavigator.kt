/*
 * Leaves the AI interview screen when invoked as a view callback: kind 0 opens the job audio
 * interview, any other kind opens the chat screen with a from_audio_interview flag, and both
 * finish the current activity.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import android.content.Intent
import android.view.View
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity

class AudioInterviewNavigator(
	private val activity: AiInterviewActivity,
	private val kind: Int
): (View) -> Unit {
	override fun invoke(p1: View) {
		when (kind) {
			0 -> {
				val intent = Intent(activity, JobAudioInterviewActivity::class.java)
					activity.startActivity(intent)
					activity.finish()
			}
			else -> {
				val intent = Intent(activity, BiaChatActivity::class.java).apply {
					putExtra("from_audio_interview", true)
				}
					activity.startActivity(intent)
					activity.finish()
			}
		}
	}
}
