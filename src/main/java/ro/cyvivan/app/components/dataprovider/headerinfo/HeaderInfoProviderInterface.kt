/*
 * Declares a readable, writable header value plus an explicit persist call.
 */
package ro.cyvivan.app.components.dataprovider.headerinfo

interface HeaderInfoProviderInterface<HeaderInfo> {
    var headerInfo: HeaderInfo

    /**
     * Persists
     */
    fun persist()
}
