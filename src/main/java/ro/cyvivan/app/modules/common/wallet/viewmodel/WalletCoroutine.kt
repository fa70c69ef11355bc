package ro.cyvivan.app.modules.common.wallet.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The wallet's suspend lambda in the form its callers launch: WalletCoroutine(viewModel,
 * continuation, kind). Kind 1 loads the company's billing data (the business wallet's billing tab),
 * kind 6 saves it (the form's save button).
 */
class WalletCoroutine(private val viewModel: WalletViewModel, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) viewModel.loadCompany() else viewModel.saveCompany()
    }
}
