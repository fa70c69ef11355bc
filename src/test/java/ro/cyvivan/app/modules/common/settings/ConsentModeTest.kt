/*
 * One Robolectric test launches ConsentModeActivity, checks that its single toggleable node starts
 * on, turns it off and, after the screen closes, reads the stored consent value from AppStorage.
 */
package ro.cyvivan.app.modules.common.settings

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity

/** Data consent: turning the switch off keeps the denial in the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class ConsentModeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun turningConsentOffIsStored() {
        ActivityScenario.launch(ConsentModeActivity::class.java).use {
            // onNode fails on interaction if more than one toggleable node exists, so the screen
            // must show exactly one switch.
            val switch = compose.onNode(isToggleable())
            switch.assertIsOn()
            switch.performClick()
            switch.assertIsOff()
        }
        // The default is true, so reading false proves a false value was written, not just that
        // the key is missing.
        assertFalse(AppStorage.getBoolean(ConsentModeHelper.KEY_NAME, true))
    }
}
