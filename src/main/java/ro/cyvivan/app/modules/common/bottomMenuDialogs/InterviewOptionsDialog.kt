/*
 * Shows the interview type choices as a bottom sheet and forwards the selected BottomFabActions
 * value through the CallbackDispatcher given by its creator.
 */
package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ro.cyvivan.androidapp.databinding.DialogInterviewOptionsBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher

class InterviewOptionsDialog(
    activity: AppCompatActivity,
    val success: CallbackDispatcher
) : BottomSheetDialog(activity) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding : ro.cyvivan.androidapp.databinding.DialogInterviewOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ro.cyvivan.androidapp.databinding.DialogInterviewOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Indices 0, 1 and 2 map to video, audio and text. Index 2 reaches the listener's else
        // branch, so any new row index would also yield text. No view here dismisses the sheet
        // without a choice.
        binding.videoInterview.setSafeOnClickListener { InterviewOptionClickListener(this, 0).invoke(it) }
        binding.audioInterview.setSafeOnClickListener { InterviewOptionClickListener(this, 1).invoke(it) }
        binding.textInterview.setSafeOnClickListener { InterviewOptionClickListener(this, 2).invoke(it) }
    }
}
