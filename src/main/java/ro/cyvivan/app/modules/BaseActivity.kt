package ro.cyvivan.app.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.google.android.material.snackbar.Snackbar
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.account.ConfirmPhoneNumberActivity

/**
 * Base of the plain (no bottom bar) screens: the app's storage and session, and the back and
 * finish paths that the screens override.
 *
 * The 4.6.2 screens build on it too: they reach the application's state through getApp(), set
 * a layout (under the app bar that getAppBarLayoutResId() names) whose views ButterKnife binds,
 * and override the must-have and phone-confirmation checks.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** Set by injection when there is one; otherwise made from the application context. */
    lateinit var dataStoreManager: DataStoreManager

    /** The screen's log tag, which the 4.6.2 screens log under. */
    @JvmField
    protected val TAG: String = javaClass.simpleName

    val authManager: AuthManager by lazy { AuthManager.init(dataStoreManager) }

    /** The signed-in session (its header info). */
    val session: AuthManager get() = authManager

    /** The toolbar layout shown above the content; 0 for none. */
    open val toolbarMode: Int = 0

    /** The toolbar menu of a 7.13 screen; 0 for none. */
    open fun getToolbarMenuId(): Int = 0

    /** Whether the toolbar collapses as the content scrolls; these screens' toolbars stay. */
    open fun isToolbarCollapsible(): Boolean = false

    /** These screens show no bottom bar; a screen says so where it asks. */
    open fun isBottomNavEnabled(): Boolean = false

    /** The content under the toolbar that toolbarMode names, which becomes the action bar. */
    override fun setContentView(view: View?) {
        if (toolbarMode == 0 || view == null) return super.setContentView(view)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val bar = LayoutInflater.from(this).inflate(toolbarMode, root, false)
        root.addView(bar)
        root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        super.setContentView(root)
        if (bar is Toolbar) {
            setSupportActionBar(bar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::dataStoreManager.isInitialized) dataStoreManager = DataStoreManager(applicationContext)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The system back button. */
    open fun handleBackPress() {
        navigateBack()
    }

    /** The toolbar's back arrow and the screens' own back buttons. */
    open fun navigateBack() {
        onNavigationBack()
    }

    /** What going back does on the 7.13 screens: close (a filter screen may report a result first). */
    open fun onNavigationBack() {
        finish()
    }

    /** Hands [value] back under [option] to the screen that opened this one, and closes. */
    fun result(option: String, value: Any?) {
        val data = Intent()
        when (value) {
            is List<*> -> data.putStringArrayListExtra(option, ArrayList(value.map { it.toString() }))
            else -> data.putExtra(option, value?.toString())
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /** The signed-in principal (its user, roles and authentication). */
    fun getSecurityPrincipal(): SecurityUserProvider = SecurityUserProvider

    /** Opens the sign-in screen. */
    fun redirectToLogin() {
        startActivity(Intent(this, AuthActivity::class.java))
    }

    /** Whether the app bar shows the back arrow; the 7.13 screens name it three ways. */
    open fun isHomeEnabled(): Boolean = true
    open fun isBackEnabled(): Boolean = true
    open fun isFeatureEnabled(): Boolean = true
    open fun showsBackButton(): Boolean = true

    /** Whether the screen's list can be pulled to refresh. */
    open fun isRefreshable(): Boolean = true

    /** The empty state of a screen's list: icon, title and promotion text (0 for none). */
    open val emptyIconRes: Int = 0
    open val emptyTitleRes: Int = 0
    open val emptyPromoRes: Int = 0

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!(isHomeEnabled() && isBackEnabled() && isFeatureEnabled() && showsBackButton())) supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /** The loading indicator over the screen's content. */
    private var loader: View? = null

    fun setLoading(loading: Boolean) = if (loading) showLoader() else hideLoader()

    fun showLoader() {
        if (loader != null) return
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        loader = ProgressBar(this).also {
            content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun hideLoader() {
        loader?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loader = null
    }

    /** Closes the screen reporting RESULT_OK to the one that started it. */
    open fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** The application, whose state the 4.6.2 screens share (API client, account, static lists). */
    fun getApp(): CyviVanApp = application as CyviVanApp

    /** The app bar layout shown above the screen's layout; 0 for none. */
    protected open fun getAppBarLayoutResId(): Int = toolbarLayoutId

    /** The 7.13 screens' names for the app bar layout. */
    open fun getToolbarLayoutRes(): Int = R.layout.toolbar
    open val toolbarLayoutId: Int get() = getToolbarLayoutRes()

    /** Whether the screen is one of the main lists that the 4.6.2 app reached from its side menu. */
    protected open fun hasNavigationDrawer(): Boolean = false

    /** The layout under the app bar, its views bound to the screen's fields by ButterKnife. */
    override fun setContentView(layoutResID: Int) {
        val content = LayoutInflater.from(this).inflate(layoutResID, null, false)
        val appBar = getAppBarLayoutResId()
        if (appBar == 0) {
            super.setContentView(content)
        } else {
            val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            val bar = LayoutInflater.from(this).inflate(appBar, root, false)
            root.addView(bar)
            root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            super.setContentView(root)
            if (bar is Toolbar && supportActionBar == null) {
                setSupportActionBar(bar)
                supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)
            }
        }
        ButterKnife.bind(this)
    }

    fun setActivityTitle(title: String?) {
        setTitle(title)
        supportActionBar?.title = title
    }

    /**
     * Whether the account still lacks data that this screen needs, in which case the screen has
     * shown how to add it; the screens that check override it.
     */
    open fun checkMustHaveContent(): Boolean = false

    /** Whether the account must still confirm its phone number. */
    open fun checkPhoneConfirmation(): Boolean = getApp().getMustHave().firstOrNull() == "phoneConfirmation"

    /** Whether the screen closes once it has opened the phone confirmation. */
    protected open fun closeCurrentActivity(): Boolean = false

    /** A reminder to confirm the phone number, whose action opens the confirmation screen. */
    protected open fun showSnackBarForPhone() {
        if (!checkPhoneConfirmation()) return
        val content = findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(content, R.string.account_confirm_phone_intro, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.confirm) {
                startActivity(Intent(this, ConfirmPhoneNumberActivity::class.java))
                if (closeCurrentActivity()) finish()
            }
            .show()
    }

    /** Sets a view's height (a list sized to its rows inside a scrolling layout). */
    open fun setWidthHeight(v: View, height: Int) {
        v.layoutParams = v.layoutParams.apply { this.height = height }
    }

    /** Gives a list inside a scrolling layout the height of all its rows. */
    protected fun setListViewHeightBasedOnChildren(listView: ListView) {
        val adapter = listView.adapter ?: return
        val widthSpec = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.UNSPECIFIED)
        var height = 0
        for (i in 0 until adapter.count) {
            val item = adapter.getView(i, null, listView)
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
            height += item.measuredHeight
        }
        listView.layoutParams = listView.layoutParams.apply {
            this.height = height + listView.dividerHeight * (adapter.count - 1).coerceAtLeast(0)
        }
        listView.requestLayout()
    }
}
