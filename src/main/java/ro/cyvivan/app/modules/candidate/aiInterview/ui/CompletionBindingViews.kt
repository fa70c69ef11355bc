package ro.cyvivan.app.modules.candidate.aiInterview.ui

import android.view.View
import ro.cyvivan.androidapp.databinding.AddButtonBinding

// activity_ai_interview_completion's views in AddButtonBinding (variant 1): the close button is its
// logo, the description its root and the find-jobs button its content.
val AddButtonBinding.addButton: View get() = logo
val AddButtonBinding.subtitleView get() = root
val AddButtonBinding.titleView get() = content as View
