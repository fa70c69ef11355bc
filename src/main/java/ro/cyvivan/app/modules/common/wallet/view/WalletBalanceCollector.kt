/*
 * Passes each collected balance to activity.showBalance, with the flag true only when walletState
 * is 2, 3, 4 or 5.
 */
package ro.cyvivan.app.modules.common.wallet.view

class WalletBalanceCollector(private val activity: WalletActivity) {
    suspend operator fun invoke(amount: Double) {
        val state = activity.walletState
        activity.showBalance(
            amount,
            state == 5 || state == 3 || state == 2 || state == 4
        )
    }
}
