/*
 * Turns a tap on one of the CV options into an action name by index: 0 is unlock, 1 is download, 2
 * is call, and any other value is message. Each branch sets actionTaken before calling
 * actionCallBack and dismissing, so the flag is already true when the dismiss happens.
 */
package ro.cyvivan.app.modules.company.cvView.dialog

import android.view.View

class DialogOptionListener(
    val dialog: CvOptionsDialog,
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                dialog.actionTaken = true
                dialog.actionCallBack("unlock")
                dialog.dismiss()
            }

            1 -> {
                dialog.actionTaken = true
                dialog.actionCallBack("download")
                dialog.dismiss()
            }

            2 -> {
                dialog.actionTaken = true
                dialog.actionCallBack("call")
                dialog.dismiss()
            }

            else -> {
                dialog.actionTaken = true
                dialog.actionCallBack("message")
                dialog.dismiss()
            }
        }
    }

}
