package ro.cyvivan.app.modules.common.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ChangePasswordActivity

/** J3 entry: the account settings menu opens the change-password screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun passwordRowOpensChangePassword() {
        ActivityScenario.launch(AccountSettingsActivity::class.java).use { scenario ->
            compose.onNodeWithText("Password").performClick()
            scenario.onActivity {
                assertEquals(ChangePasswordActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className)
            }
        }
    }
}
