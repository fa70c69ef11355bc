/*
 * Maps an interview option to a BottomFabActions value, passes it to the dialog's success
 * dispatcher, then dismisses the dialog.
 */
package ro.cyvivan.app.modules.common.bottomMenuDialogs

import android.view.View

import ro.cyvivan.app.components.compose.navigation.BottomFabActions

class InterviewOptionClickListener(val dialog: InterviewOptionsDialog, val option: Int) :
    (View) -> Unit {

    override fun invoke(it: View) {
        // 0 gives VideoInterview, 1 gives AudioInterview, and any other value gives TextInterview.
        when (option) {
            0 -> {
                dialog.success.invoke(BottomFabActions.VideoInterview)
                dialog.dismiss()
            }

            1 -> {
                dialog.success.invoke(BottomFabActions.AudioInterview)
                dialog.dismiss()
            }

            else -> {
                dialog.success.invoke(BottomFabActions.TextInterview)
                dialog.dismiss()
            }
        }
    }
}
