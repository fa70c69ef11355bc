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
        // Modes 0 and 1 reload items, mode 2 reloads history and any other value reloads pending
        // entries.
        switch (this.mode) {
            case 0 -> {
                final WalletActivity walletActivity = this.activity;

                // Every mode resets before loading, so the load always starts from a reset list.
                walletActivity.getViewModel().resetList();
                walletActivity.getViewModel().loadItems();
            }

            case 1 -> {
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetList();
                walletActivity.getViewModel().loadItems();
            }

            case 2 -> {
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetList();
                walletActivity.getViewModel().loadHistory();
            }

            // Default Case
            default -> {
                final WalletActivity walletActivity = this.activity;

                walletActivity.getViewModel().resetList();
                walletActivity.getViewModel().loadPending();
            }
        }
    }
}
