/*
 * Adapts an ActionDialog to a one-argument callback: variant 0 takes a clicked View and dismisses
 * the dialog, and any other variant takes an Int index and selects it.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.view.View

class DialogActionHandler(private val variant: Int, private val dialog: ActionDialog) : Function1<Any?, Unit>
    {
        override fun invoke(p1: Any?) {
                when (variant) {
                0 -> {
                    p1 as View
                    dialog.dismiss()
                }
                else -> {
                    val which = p1 as Int
                    dialog.select(which)
                }
            }
        }

}
