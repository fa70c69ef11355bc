/*
 * Pairs an owner object with an integer kind in a no-argument function that, when invoked,
 * performs one screen action picked by that kind. invoke switches on kind, casts owner to the
 * screen or adapter type that branch expects, and calls into it. The actions are back-press
 * handling on the interview and bulk-apply screens, launching the AI interview, starting an auth
 * flow, setting the video CV player's view-model state before starting its background coroutine,
 * and firing an adapter callback. Every handled branch returns Unit, and nothing checks that kind
 * and owner match before the cast.
 */
package com.stripe.hcaptcha.webview

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import androidx.lifecycle.viewModelScope
import io.livekit.android.audio.ViewModelSuspendLambdas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvPlayActivity
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.app.modules.common.bia.adapter.BiaJobListAdapter

/**
 * Runs one of several deferred actions on [owner], chosen by [kind] (the shrinker's merged Function0
 * of app callbacks). Only the cases of built screens are written here; the whole first-commit
 * file waits in src/pending/java (same path) with the cases of screens and library code not built.
 */
class ScreenActionLambdas(@JvmField val owner: Any?, @JvmField val kind: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        // A kind without a branch, such as 17 or 20, reaches else and throws IllegalStateException
        // naming that kind. A null or mismatched owner makes the branch's cast throw instead.
        when (kind) {
            14 -> {
                val activity = owner as JobAudioInterviewActivity
                activity.handleBackPress()
                return Unit
            }
            15 -> {
                val activity = owner as JobTextInterviewActivity
                activity.handleBackPress()
                return Unit
            }
            16 -> {
                val activity = owner as JobVideoInterviewActivity
                activity.handleBackPress()
                return Unit
            }
            18 -> {
                val activity = owner as JobApplyInterviewOptionsActivity
                JobApplyInterviewOptionsActivity.launchAiInterview(activity)
                return Unit
            }
            19 -> {
                val activity = owner as JobApplyPersonalDataActivity
                AuthHelper.startFlow(activity.authHelper, 1)
                return Unit
            }
            21 -> {
                val activity = owner as BulkApplyActivity
                // Going through the dispatcher gives the press to the most recently added enabled
                // callback, falling back to the activity's default back handling only when none is
                // enabled.
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            25 -> {
                // The video CV's removal, confirmed: the player shows it pending, then the answer.
                val viewModel = (owner as VideoCvPlayActivity).viewModelDelegate.value
                // The state is written before the launch, so observers see the new value before
                // the IO coroutine of kind 23 can change it. That coroutine belongs to
                // viewModelScope and is cancelled when the view model is cleared.
                viewModel.uiState.value = EmptyApiResult()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelSuspendLambdas(viewModel, null, 23))
                return Unit
            }
            29 -> {
                val callback = (owner as BiaJobListAdapter).callback
                // A null callback is skipped, and the branch still returns Unit.
                callback?.invoke()
                return Unit
            }
            else -> throw IllegalStateException("case $kind is not in the build")
        }
    }
}
