package com.stripe.android.financialconnections.lite

import android.content.DialogInterface

/**
 * Merged class of the minified build (not Stripe's), picked by kind: dialog button listeners of
 * the app. Only kind 3 is written: the OK of the job detail's "External application" dialog, which
 * closes it (its shown dialog takes the button over, ApplyDialogShowListener).
 */
class DialogButtonListeners(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> dialog?.dismiss()
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
