/*
 * Passes the URL straight on to DeepLinkHelper.manualClick.
 */
package ro.cyvivan.app.components.helpers

internal suspend fun processUrlManualClick(url: String) {
    DeepLinkHelper.manualClick(url)
}
