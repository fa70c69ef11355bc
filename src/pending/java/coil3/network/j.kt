/*
 * Produces a network fetcher only for http and https data, so other factories can handle any other
 * scheme. The call factory and disk cache are built lazily, once for all fetchers this factory
 * returns. The network observer is also built once, on the first accepted request, by
 * double-checked locking on a holder that starts with a sentinel value.
 */
package coil3.network

import android.content.Context
import coil3.d0
import coil3.x

public class j(
    callFactory: () -> Any?,
    diskCache: () -> Any?,
    networkObserverFactory: (Context) -> e,
) : coil3.fetch.g<d0> {

    private val callFactoryLazy = lazy(callFactory)
    private val diskCacheLazy = lazy(diskCache)
    /**
     * Field b holds the observer factory until it is used, and field c holds either the sentinel
     * or the created observer.
     */
    private val fetcherHolder = coil3.compose.j(1, false).apply {
        b = networkObserverFactory
        c = coil3.network.internal.b.a
    }

    override fun a(data: d0, request: coil3.request.m, options: x): coil3.fetch.h? {
        // For example, an "ftp" scheme returns null here without creating the observer.
        if (data.c != "http" && data.c != "https") return null
        val imageLoaderLazy = lazy { options }
        val context = request.a
        // the network observer is created once, on first use
        var observer = fetcherHolder.c
        if (observer === coil3.network.internal.b.a) {
            synchronized(fetcherHolder) {
                observer = fetcherHolder.c
                // The check is repeated inside the lock because another thread may have created
                // the observer while this one was waiting.
                if (observer === coil3.network.internal.b.a) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = fetcherHolder.b as (Context) -> e
                    observer = factory(context)
                    fetcherHolder.c = observer
                    // Dropping the factory lets it be collected; later calls never read it because
                    // c no longer holds the sentinel.
                    fetcherHolder.b = null
                }
            }
        }
        return o(
            data.a,
            request,
            callFactoryLazy,
            imageLoaderLazy,
            diskCacheLazy,
            observer as e,
        )
    }
}
