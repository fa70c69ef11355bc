package ro.cyvivan.app.modules.company.myPremium

import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.SubscriptionApi

/** J22: a company's premium subscription, with its upgrades and its closing at the end of the period. */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private lateinit var server: ApiServer
    private lateinit var company: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        company = server.store.newUser("hr@acme.example", "secret123", "business")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        SubscriptionApi.data(server.store).current[company.id] = 2
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun tap(v: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    @Test
    fun theSubscriptionShowsWithItsUpgradeAndIsClosedAtTheEndOfThePeriod() {
        ActivityScenario.launch(MyPremiumActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.subscriptionWrapper.isShown && a.binding.upgradeSubscription.isShown }
                assertEquals("Business", a.binding.locationInput.text.toString())
                assertEquals(true, a.binding.emptyView.text.contains("Talent search alerts"))
                tap(a.binding.cancelSubscription)
                await { a.binding.closeCancelSubscription.isShown }
                assertNotNull(SubscriptionApi.data(server.store).closeRequested[company.id])
                tap(a.binding.closeCancelSubscription)
                await { a.binding.cancelSubscription.isShown }
            }
        }
        assertEquals(null, SubscriptionApi.data(server.store).closeRequested[company.id])
    }
}
