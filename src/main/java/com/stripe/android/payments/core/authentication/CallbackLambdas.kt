package com.stripe.android.payments.core.authentication

import android.content.Intent
import androidx.compose.runtime.MutableState
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity

/**
 * The shrinker's merged Function0 of the app's dialog and click lambdas (app code, not Stripe's):
 * one per kind. Kind 18: the apply wizard's interview options sheet is dismissed; it is
 * hidden and the wizard ends there. Kind 25: a story's candidate opens on the CV view. The other
 * kinds come with their screens.
 */
class CallbackLambdas(private val kind: Int, private val owner: Any?, private val state: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            18 -> {
                (state as MutableState<Boolean>).value = false
                JobApplyInterviewOptionsActivity.handleBackAction(owner as JobApplyInterviewOptionsActivity)
            }
            25 -> {
                // A story's candidate: the CV opens; the stories reload when it reports a change.
                val activity = owner as StoriesActivity
                val resume = state as ResumeDataForList
                activity.refreshLauncher.launch(Intent(activity, EmployerCvViewActivity::class.java).putExtra("user_slug", resume.slug))
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
