/*
 * Handles two-argument clicks from the wallet lists, with the constructor's kind choosing the
 * branch. Kind 0 takes an order item and an Int code; only code 50 does anything, showing an OK
 * dialog with the payment-maintenance message, and every other code is ignored. Any other kind
 * takes an operation item and a platform. It matches the platform name in lowercase, so letter
 * case in the data does not matter. The first platform name opens one of two screens in this app,
 * chosen by the item identifier. The other two each open an external app by a package name kept in
 * string resources.
 */
package ro.cyvivan.app.modules.common.wallet.view

import android.content.Intent
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.Platform
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction
import ro.cyvivan.app.modules.common.util.DialogUtils

class WalletItemHandler(
    private val activity: WalletActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                p1 as OrderListItem
                // A null or non-Int code fails this cast before the when is reached.
                p2 as Int
                when (p2) {
                    50 -> {
                        // The dialog has no title (null), and confirming it runs
                        // ProviderFunction(7).
                        DialogUtils.showOkDialog(
                            activity,
                            null,
                            activity.getString(R.string.payment_service_maintenance),
                            { ProviderFunction(7)() }
                        )
                    }
                }
            }

            else -> {
                p1 as WalletOperationItem
                p2 as Platform
                // A null platformName matches no branch, as does any name other than the three
                // listed, so the click does nothing.
                when (p2.platformName?.lowercase()) {
                    "cyvivan" -> {
                        // Only the identifiers "company-review" and "phone-confirm" open
                        // EditCvActivity; every other identifier, including null, opens
                        // FreshJobsActivity.
                        when (p1.identifier) {
                            "company-review", "phone-confirm" -> {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        EditCvActivity::class.java
                                    )
                                )
                            }

                            else -> activity.startActivity(
                                Intent(
                                    activity,
                                    FreshJobsActivity::class.java
                                )
                            )
                        }
                    }

                    "vivre" -> {
                        val packageName = activity.getString(R.string.vivre_package_name)
                        // The package name comes from resources, so the target app can change
                        // without changing this code.
                        activity.openAppOrStore(packageName)
                    }

                    "hipcar" -> {
                        val packageName = activity.getString(R.string.hipcar_package_name)
                        activity.openAppOrStore(packageName)
                    }
                }
            }
        }
    }
}
