package com.stripe.android.payments.core.authentication

import androidx.compose.runtime.MutableState
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity

/**
 * The shrinker's merged Function0 of the app's dialog and click lambdas (app code, not Stripe's):
 * a(kind, owner, state). Kind 18: the apply wizard's interview options sheet is dismissed; it is
 * hidden and the wizard ends there. The other kinds come with their screens.
 */
@Suppress("ClassName")
class a(private val kind: Int, private val owner: Any?, private val state: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            18 -> {
                (state as MutableState<Boolean>).value = false
                JobApplyInterviewOptionsActivity.handleBackAction(owner as JobApplyInterviewOptionsActivity)
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
