package com.facebook.appevents.ml

import androidx.compose.runtime.Composable
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.WizardActionMarker
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view.JobApplyInterviewOptionsBottomSheet

/**
 * Static members the shrinker merged under this name (app code, not Facebook SDK code): j, the
 * colour-string outline (a colour's six hex digits as a CSS colour, e.g. "1e88e5" -> "#1e88e5");
 * a, the apply wizard's interview options sheet.
 */
object g {
    @Composable
    @JvmStatic
    fun a(onDismiss: () -> Unit, onAction: (WizardActionMarker) -> Any?, onVideoInterview: () -> Any?) =
        JobApplyInterviewOptionsBottomSheet(onDismiss, onAction, onVideoInterview)

    @JvmStatic
    fun j(hex: String): String = "#$hex"
}
