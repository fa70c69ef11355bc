/*
 * Checks that AuthManager, once initialized on a DataStoreManager, writes the API key to that
 * store under PREF_API_KEY and exposes header info through its flow, and that clear resets both.
 */
package ro.cyvivan.app.components.auth

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    @Test
    fun keepsTheSessionInStorageAndClearsIt() = runBlocking {
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        val auth = AuthManager.init(store)
        auth.updateApiKey("key-1")
        auth.updateHeaderInfo(HeaderInfo(userId = 7, email = "ana@example.org", role = Role.CANDIDATE.roleName))

        assertTrue(auth.isAuthenticated)
        assertTrue(auth.hasRole(Role.CANDIDATE))
        assertEquals("key-1", store.getString("PREF_API_KEY"))
        assertEquals("ana@example.org", auth.headerInfoFlow().first().email)

        // After clear, the stored key reads back as an empty string, the flow's email reads as
        // null and the authenticated flag is false.
        auth.clear()
        assertFalse(auth.isAuthenticated)
        assertEquals("", store.getString("PREF_API_KEY"))
        assertEquals(null, auth.headerInfoFlow().first().email)
    }
}
