package ro.cyvivan.app.modules

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.auth.AuthManager

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsThroughItsHiltGraph() {
        // Robolectric creates the manifest's application and runs its onCreate.
        val app = ApplicationProvider.getApplicationContext<CyviVanApp>()

        // The data store comes from the singleton component's scoped provider.
        val component = app.generatedComponent() as AppComponent
        assertSame(component.dataStoreManagerProvider.get(), app.dataStoreManager)
        assertNotNull(AuthManager.get())
        assertNotNull(org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen.preferences)
    }
}
