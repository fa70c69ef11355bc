/*
 * Shows the splash screen, loads header info in the background and then routes the user. The
 * ViewModel posts its result to liveData. On an error result the observer clears the auth state,
 * and on a message result it stores any header info. It then passes the launching intent's link to
 * DeepLinkHelper with a SplashActionHandler. While the screen is active, a
 * ResponseStatusInterceptor sits in the shared JobsApiClient's extraHeaders list. It is added in
 * onCreate and onResume and removed in onPause, and interceptorAttached keeps it from being added
 * or removed twice.
 */
package ro.cyvivan.app.modules.common.splash.ui

import ro.cyvivan.components.network.api.JobsApiClient

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.DeepLinkHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.common.splash.viewModel.loadHeaderInfo
import ro.cyvivan.app.modules.common.splash.viewModel.SplashViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.interceptor.ResponseStatusInterceptor

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivityBase() {

    /**
     * Built on first use from dataStoreManager, a lateinit property. It must be assigned before a
     * result arrives, or reading it throws UninitializedPropertyAccessException.
     */
    private val authManager: AuthManager by lazy {
        return@lazy AuthManager.init(dataStoreManager)
    }

    private var interceptorAttached: Boolean = false
    private val viewModel: SplashViewModel by viewModels()
    /**
     * A single instance per activity, so the remove call in onPause finds the same object that was
     * added.
     */
    private val interceptor: ResponseStatusInterceptor by lazy { return@lazy ResponseStatusInterceptor(this) }
    lateinit var dataStoreManager: DataStoreManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachInterceptor()
        viewModel.liveData.observe(this, Observer<Any?> { valueContainer ->
            when (valueContainer) {
                is EmptyApiResult -> {
                    // nothing to do for this result
                }

                is ApiErrorResult -> {
                    // A failed load clears the stored auth data before routing, so no stale state
                    // is kept.
                    authManager.clear()
                    val uri = intent.data
                    DeepLinkHelper.processUrl(
                        uri,
                        SplashActionHandler(this)
                    )
                }

                is ApiMessageResult -> {
                    // A null payload skips the update but still routes. A payload that is not a
                    // HeaderInfo makes the cast throw.
                    valueContainer.data?.also { headerInfo -> authManager.updateHeaderInfo(headerInfo as HeaderInfo) }

                    val uri = intent.data
                    DeepLinkHelper.processUrl(
                        uri,
                        SplashActionHandler(this)
                    )
                }
            }
        })

        // load the header info
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, and its result reaches the screen only through the
            // liveData observer.
            viewModel.loadHeaderInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        if (interceptorAttached) {
            JobsApiClient.instance.apply {
                // The list is copied, edited and assigned back rather than changed in place.
                val interceptors = extraHeaders.toMutableList()
                interceptors.remove(interceptor)
                extraHeaders = interceptors
            }
            interceptorAttached = false
        }
    }

    override fun onResume() {
        super.onResume()
        attachInterceptor()
    }

    // registers the interceptor on the shared API client while the screen is active
    private fun attachInterceptor() {
        if (!interceptorAttached) {
            JobsApiClient.instance.apply {
                val interceptors = extraHeaders.toMutableList()
                // Checks the client's list as well as the flag, so the same instance is never
                // added twice.
                if (!interceptors.contains(interceptor)) {
                    interceptors.add(interceptor)
                    extraHeaders = interceptors
                }
            }
            interceptorAttached = true
        }
    }
}
