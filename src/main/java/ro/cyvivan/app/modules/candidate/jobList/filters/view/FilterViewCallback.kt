package ro.cyvivan.app.modules.candidate.jobList.filters.view

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.navigation.BottomFabActions
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import kotlin.reflect.KClass

/**
 * Merged one-argument lambda class of the minified build: [kind] picks the body. Only the app
 * shell's case is written here: 14, the FAB options of BaseScreen's bottom bar ([first] the
 * Context, [second] the KClass of the screen showing the bar), which start the interview the user
 * picks, as BaseNavActivity's bar does (CallbackDispatcher case 6).
 */
@Suppress("UNCHECKED_CAST")
class FilterViewCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            14 -> {
                val context = first as Context
                val authenticated = AuthManager.get().isAuthenticated
                when (value as BottomFabActions) {
                    BottomFabActions.VideoInterview -> if (authenticated) {
                        context.startActivity(Intent(context, AiInterviewActivity::class.java))
                    } else {
                        // Sign-in first; AuthActivity hands the pending action on after it.
                        val intent = Intent(context, AuthActivity::class.java)
                        intent.putExtra("bottom_fab_action", "start_video_interview")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(intent)
                    }
                    BottomFabActions.AudioInterview -> if (authenticated) {
                        context.startActivity(Intent(context, JobAudioInterviewActivity::class.java))
                    } else {
                        val intent = Intent(context, AuthActivity::class.java)
                        intent.putExtra("bottom_fab_action", "start_audio_interview")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(intent)
                    }
                    BottomFabActions.TextInterview -> {
                        val intent = Intent(context, BiaChatActivity::class.java)
                        // The talent-context check uses the class of the screen showing the bar.
                        if (RedirectHelper().isTalentContext(second as KClass<out Activity>)) {
                            intent.putExtra("from_audio_interview", true)
                        }
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
