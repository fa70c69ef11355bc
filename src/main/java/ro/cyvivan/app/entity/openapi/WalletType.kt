/*
 * Two wallet kinds, each carrying its lowercase string form in type.
 */
package ro.cyvivan.app.entity.openapi

enum class WalletType(val type: String) {
    PERSONAL("personal"),
    BUSINESS("business")
}
