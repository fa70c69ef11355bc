/*
 * Reports the billing client's setup result by setting a boolean flag that the caller owns and
 * reads.
 */
package ro.cyvivan.app.modules.common.billing.helper

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref

class BillingSetupListener(
    private val connected: Ref.BooleanRef
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        // Code 0 is the billing library's OK response. Any other code leaves the flag untouched,
        // and a later disconnect does not reset it either.
        if (result.responseCode == 0) {
            connected.element = true
            org.hamcrest.TimberLog.d()
        } else {
            org.hamcrest.TimberLog.i()
        }
    }

    override fun onBillingServiceDisconnected() {
        // No action needed here.
    }
}
