/*
 * Hands out two lazily built Coil image loaders. The shared one uses memory, disk and HTTP caching
 * for normal images; the preview one has every cache turned off. get picks a loader by isPreview
 * and builds each one at most once, using double-checked locking on the object. As a result, the
 * context from the first call for a given loader is the one that loader keeps.
 */
package ro.cyvivan.app.components.util.image

import android.content.Context
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.ConnectivityChecker
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import okio.Path.Companion.toPath

object ImageLoaderProvider {

    @Volatile
    private var sharedInstance: ImageLoader? = null

    @Volatile
    private var previewInstance: ImageLoader? = null

    /**
     * Called as ImageLoaderProvider[context] or ImageLoaderProvider[context, true]. The unlocked
     * read skips locking once a loader exists. The second read inside the lock stops two threads
     * that both saw null from building two loaders.
     */
    operator fun get(context: Context, isPreview: Boolean = false): ImageLoader {
        return if (isPreview) {
            previewInstance ?: synchronized(this) {
                previewInstance ?: buildPreviewImageLoader(context).also { previewInstance = it }
            }
        } else {
            sharedInstance ?: synchronized(this) {
                sharedInstance ?: buildImageLoader(context.applicationContext).also {
                    sharedInstance = it
                }
            }
        }
    }

    private fun buildImageLoader(context: Context): ImageLoader {
        // Coil's disk cache and OkHttp's HTTP cache each own a separate directory under cacheDir.
        val diskCacheDir = File(context.cacheDir, "coil_image_cache").absolutePath.toPath()

        val okHttpClient = OkHttpClient.Builder()
            .cache(Cache(
                directory = File(context.cacheDir, "http_image_cache").apply { mkdirs() },
                maxSize = 50L shl 20 // 50MB
            ))
            .retryOnConnectionFailure(true)
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

        return ImageLoader.Builder(context)
            .memoryCache {
                // Caps the in-memory cache at a quarter of the memory Coil computes as available
                // to the app.
                MemoryCache.Builder()
                    .maxSizePercent(context, 0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(diskCacheDir)
                    .maxSizeBytes(100L * 1024 * 1024) // 100MB
                    .cleanupCoroutineContext(EmptyCoroutineContext)
                    .build()
            }
            .components {
                add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = { okHttpClient },
                        connectivityChecker = { ctx -> ConnectivityChecker(ctx) }
                    )
                )
            }
            .build()
    }

    /**
     * Builds a loader that keeps nothing between requests. Besides the null caches below, its
     * OkHttp client has no HTTP cache, so each preview load is fetched again. Unlike the shared
     * loader, it is built from the context as passed rather than the application context.
     */
    private fun buildPreviewImageLoader(context: Context): ImageLoader {
        // Client simplu pentru preview, fără cache
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        return ImageLoader.Builder(context)
            .memoryCache(null) // Dezactivează cache-ul de memorie pentru preview
            .diskCache(null) // Dezactivează cache-ul de disk pentru preview
            .components {
                add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = { okHttpClient },
                        connectivityChecker = { ctx -> ConnectivityChecker(ctx) }
                    )
                )
            }
            .build()
    }
}
