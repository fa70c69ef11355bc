package ro.cyvivan.app.modules

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager

/**
 * Base of the plain (no bottom bar) screens: the app's storage and session, and the back and
 * finish paths that the screens override.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** Set by injection when there is one; otherwise made from the application context. */
    lateinit var dataStoreManager: DataStoreManager

    val authManager: AuthManager by lazy { AuthManager.init(dataStoreManager) }

    /** The signed-in session (its header info). */
    val session: AuthManager get() = authManager

    /** The toolbar layout shown above the content; 0 for none. */
    open val toolbarMode: Int = 0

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
        finish()
    }

    /** Closes the screen reporting RESULT_OK to the one that started it. */
    open fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
