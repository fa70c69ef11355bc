/*
 * Answers a pull-to-refresh gesture on a WalletActivity by resetting the view model's paging and
 * then reloading one list, chosen by the mode given at construction.
 */
package ro.cyvivan.app.modules.common.wallet.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * CallbackListener for refreshing wallet
 */
public final class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final WalletActivity activity;

    public WalletRefreshListener(WalletActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Modes 0 and 1 reload the transactions, mode 2 the user's orders and any other value the
        // wallet's orders.
        switch (this.mode) {
            case 0 -> {
                final WalletActivity walletActivity = this.activity;

                // In every branch resetPaging is called before the load, so the load always runs
                // against the reset paging state.
                walletActivity.getViewModel().resetPaging();
                walletActivity.getViewModel().loadTransactions();
            }

            case 1 -> {
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetPaging();
                walletActivity.getViewModel().loadTransactions();
            }

            // Mode 2 calls refreshOrders while the default calls loadOrders, so the two order
            // refreshes use different view model entry points.
            case 2 -> {
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetPaging();
                walletActivity.getViewModel().refreshOrders();
            }

            // Default Case
            default -> {
                // Any mode other than 0, 1 or 2, including negative values, lands here.
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetPaging();
                walletActivity.getViewModel().loadOrders();
            }
        }
    }
}
