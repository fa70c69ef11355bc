package ro.cyvivan.app.modules.common.wallet.helper

/**
 * The platforms whose credits the wallet counts, in the order their amounts show on an operation's
 * row (WalletOperationViewHolder); the names are those the server sends in Platform.platformName.
 */
enum class WalletPlatform(val platformName: String) {
    CYVIVAN("cyvivan"), VIVRE("vivre"), HIPCAR("hip.car");

    companion object {
        val all = values().toList()
    }
}
