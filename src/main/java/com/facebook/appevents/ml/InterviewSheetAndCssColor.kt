package com.facebook.appevents.ml

import androidx.compose.runtime.Composable
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.WizardActionMarker
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view.JobApplyInterviewOptionsBottomSheet

/**
 * Static members the shrinker merged under this name (app code, not Facebook's): [cssColor], the
 * colour-string outline (a colour's six hex digits as a CSS colour, e.g. "1e88e5" -> "#1e88e5");
 * [InterviewOptionsSheet], the apply wizard's interview options sheet.
 */
object InterviewSheetAndCssColor {
    @Composable
    @JvmStatic
    fun InterviewOptionsSheet(onDismiss: () -> Unit, onAction: (WizardActionMarker) -> Any?, onVideoInterview: () -> Any?) =
        JobApplyInterviewOptionsBottomSheet(onDismiss, onAction, onVideoInterview)

    @JvmStatic
    fun cssColor(hex: String): String = "#$hex"
}
