package ro.cyvivan.app.modules

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.input.internal.selection.CardAndTabCallbacks
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.navigation.AppNavigationItems
import ro.cyvivan.app.components.compose.navigation.BottomNavigationBarWithIds
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.filters.view.FilterViewCallback
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.NetworkConnectivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.interceptor.ResponseStatusInterceptor

/**
 * Base of the screens under the bottom bar. It frames the screen's content: the toolbar layout
 * that getToolbarMode() names (none for 0) above it, a progress indicator over it, and the compose
 * bottom bar (components/compose/navigation) below it when isBottomNavEnabled() and
 * showBottomNavbar() allow and the content is not a compose screen (those draw it in BaseScreen).
 *
 * The Hilt base InjectableActivity injects dataStoreManager as soon as the activity has a context.
 */
abstract class BaseNavActivity : InjectableActivity() {
    /** Set by injection (InjectableActivity.inject, from the singleton component). */
    lateinit var dataStoreManager: DataStoreManager

    val authManager: AuthManager by lazy { AuthManager.init(dataStoreManager) }

    val authHelper: AuthHelper by lazy { ServiceFactory(this, 6)() as AuthHelper }

    /** Sends the app to the splash screen on a 401, as SplashActivity's does (see onResume). */
    val responseStatusInterceptor: ResponseStatusInterceptor by lazy { ServiceFactory(this, 7)() as ResponseStatusInterceptor }

    /**
     * The shared main view model: the missing-info answers (uiState) that LaunchCollectorCoroutine 1
     * collects, and the screen a company opens once they allow it (walletClass).
     */
    val mainViewModel: WalletViewModel by viewModels()
    /** The prompt this screen shows at its bottom (the terms to accept, LaunchCollectorCoroutine 1). */
    var snackbar: Snackbar? = null
    /** The app event the gate's prompt sends (dispatchAppEvent): the billing data's dialog, ServiceFactory 2. */
    private val companyEditProfile: (Event) -> Unit = { ServiceFactory(this, 2)() }
    /** The app event of the terms prompt's "View" (LaunchCollectorCoroutine 1): the terms screen, which accepts them. */
    private val termsConditions: (Event) -> Unit = { navigateToActivity(TermsAndConditionsActivity::class.java, false) }
    /** The network check of the no-connection dialog (LaunchCollectorCoroutine 0). */
    val connectivityHelper: Lazy<NetworkConnectivity> = lazy { ServiceFactory(this, 9)() as NetworkConnectivity }

    /** The dialog this screen shows over its content (the no-connection dialog). */
    var dialog: AlertDialog? = null

    private var content: FrameLayout? = null
    private var progress: ProgressBar? = null
    private var bottomBar: FrameLayout? = null

    /** The toolbar layout shown above the content; 0 for none. */
    open fun getToolbarMode(): Int = 0

    open fun isBottomNavEnabled(): Boolean = true

    open fun showBottomNavbar(): Boolean = true

    /** Whether a tab of the bottom bar closes this screen when it opens another; the full-screen video list says no. */
    open fun stopOnBottomNav(): Boolean = true

    /** A screen's content layout by id; 0 for a screen that sets its own content (a binding). */
    open fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, HostBackPressCallback(this))
        lifecycleScope.launch { LaunchCollectorCoroutine(0, this@BaseNavActivity) }
        lifecycleScope.launch { LaunchCollectorCoroutine(1, this@BaseNavActivity) }
    }

    // The interceptor runs on the shared API client's calls, and the app events reach this screen,
    // while it is in front.
    override fun onResume() {
        super.onResume()
        JobsApiClient.instance.apply {
            if (responseStatusInterceptor !in extraHeaders) extraHeaders = extraHeaders + responseStatusInterceptor
        }
        EventBus.subscribe(companyEditProfile, Values.APP_EVENT_COMPANY_EDIT_PROFILE)
        EventBus.subscribe(termsConditions, Values.APP_EVENT_TERMS_CONDITIONS)
    }

    override fun onPause() {
        super.onPause()
        JobsApiClient.instance.apply { extraHeaders = extraHeaders - responseStatusInterceptor }
        EventBus.listeners[Values.APP_EVENT_COMPANY_EDIT_PROFILE]?.remove(companyEditProfile)
        EventBus.listeners[Values.APP_EVENT_TERMS_CONDITIONS]?.remove(termsConditions)
    }

    private fun frame(): FrameLayout {
        content?.let { return it }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbarLayout = getToolbarMode()
        if (toolbarLayout != 0) {
            val bar = LayoutInflater.from(this).inflate(toolbarLayout, root, false)
            root.addView(bar)
            if (bar is Toolbar && supportActionBar == null) setSupportActionBar(bar)
        }
        val frame = FrameLayout(this)
        root.addView(frame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val spinner = ProgressBar(this).apply { visibility = View.GONE }
        frame.addView(spinner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The bottom bar's place; setContentView decides whether it shows.
        val bottom = FrameLayout(this).apply { visibility = View.GONE }
        root.addView(bottom, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        super.setContentView(root)
        content = frame
        progress = spinner
        bottomBar = bottom
        return frame
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, frame(), false))
    }

    override fun setContentView(view: View?) {
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val frame = frame()
        // The progress indicator stays last, above the screen's content.
        for (i in frame.childCount - 1 downTo 0) if (frame.getChildAt(i) !== progress) frame.removeViewAt(i)
        frame.addView(view, 0, params)
        // A compose screen draws the bar in its BaseScreen; a screen of views gets it here.
        showBottomBar(view !is ComposeView && isBottomNavEnabled() && showBottomNavbar())
    }

    /** The compose bottom bar (AppNavigationItems) below the content, with BaseScreen's callbacks. */
    private fun showBottomBar(show: Boolean) {
        val bottom = bottomBar ?: return
        bottom.visibility = if (show) View.VISIBLE else View.GONE
        if (!show || bottom.childCount > 0) return
        val screen = this::class
        bottom.addView(ComposeView(this).apply {
            setContent {
                AppTheme {
                    BottomNavigationBarWithIds(
                        currentActivityClass = screen,
                        onItemSelected = CardAndTabCallbacks(9, this@BaseNavActivity, screen),
                        onFabItemClick = { FilterViewCallback(14, this@BaseNavActivity, screen).invoke(it) },
                        items = AppNavigationItems.items
                    )
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The system back button and the toolbar's back arrow. */
    open fun handleBackPress() {
        finish()
    }

    open fun showProgress(show: Boolean) {
        frame()
        progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The name the screens' handlers use for showProgress. */
    fun showLoading(show: Boolean) = showProgress(show)

    open fun showGenericError() {
        Toast.makeText(this, getString(R.string.msg_error_generic_later), Toast.LENGTH_LONG).show()
    }

    /** Starts the app again from its launcher (a signed-out user leaving a screen of the account). */
    fun restartToSplash() {
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Marks the Profile tab as this screen's. The bar under the compose screens selects its tab by
     * the screen's class (AppNavigationItems); this frame's bar place holds no bar, so there is
     * nothing to mark here.
     */
    open fun selectProfileTab() {
    }

    /** Starts the given screen, closing this one when finish is true. */
    fun navigateToActivity(cls: Class<*>, finish: Boolean) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }
}
