/*
 * Exercises the company premium screen against an in-process API server whose subscription,
 * payment and credit data the tests set and read directly. setUp signs in a business account and
 * sets its current package to 2 in the server's subscription data. Some tests change or remove
 * that value before launching. Views are driven by clicking binding views inside onActivity, with
 * await polling and idling the main looper. For the upgrade, activities started for a result are
 * captured from the shadow and launched as further scenarios through the Screens rule. Results are
 * then fed back by hand along the chain of premium screen, package list and checkout.
 */
package ro.cyvivan.app.modules.company.myPremium

import android.app.Activity
import android.content.Intent
import android.view.View
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity
import ro.cyvivan.app.modules.common.checkout.view.PaymentSheetResultHandler
import ro.cyvivan.app.modules.company.subscription.view.SubscriptionListActivity
import ro.cyvivan.stubs.PaymentApi
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.credits
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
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
import ro.cyvivan.app.testing.Screens

/**
 * A company's premium subscription, with its upgrades and its closing at the end of the period;
 * a new company, which has bought none, is on the free package and may upgrade.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    /**
     * The upgrade test passes its package list and checkout scenarios to add, which returns them
     * for use.
     */
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var company: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        company = server.store.newUser("hr@acme.example", "secret123", "business")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // The first test expects this package to be shown as Business.
        SubscriptionApi.data(server.store).current[company.id] = 2
    }

    @After
    fun tearDown() {
        // Clears the session stored in the shared DataStore so the next test starts signed out.
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Polls for at most about 10 seconds. Each round sleeps 20 ms and then runs up to 100 ms of
     * main-looper time, so responses from background work reach the views. check throws
     * IllegalStateException on timeout.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * One second of main-looper time runs before the click, so the tap does not fall in the
     * start-up window where clicks are ignored.
     */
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
                // Asking to cancel records a close request on the server. A button then appears
                // that withdraws it.
                tap(a.binding.cancelSubscription)
                await { a.binding.closeCancelSubscription.isShown }
                assertNotNull(SubscriptionApi.data(server.store).closeRequested[company.id])
                tap(a.binding.closeCancelSubscription)
                await { a.binding.cancelSubscription.isShown }
            }
        }
        // Checked after the scenario closes: withdrawing the cancel removed the close request from
        // the server's data.
        assertEquals(null, SubscriptionApi.data(server.store).closeRequested[company.id])
    }

    @Test
    fun aCompanyThatBoughtNoPackageIsOnTheFreeOneAndOfferedTheUpgrades() {
        // With no package recorded, the screen must read Free.
        SubscriptionApi.data(server.store).current.remove(company.id)
        ActivityScenario.launch(MyPremiumActivity::class.java).use { scenario ->
            scenario.onActivity { a -> await { a.binding.locationInput.text.toString() == "Free" && a.binding.upgradeSubscription.isShown } }
        }
    }

    @Test
    fun aPackagesActiveJobsAndMonthlyCvUnlocksAreWhatItsBenefitsSay() {
        // Package 1 must show as Start. Its limits are then checked against the server, not only
        // against the text.
        SubscriptionApi.data(server.store).current[company.id] = 1
        ActivityScenario.launch(MyPremiumActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.locationInput.text.toString() == "Start" }
                assertTrue(a.binding.emptyView.text.contains("2 active jobs") && a.binding.emptyView.text.contains("5 CV unlocks a month"))
            }
        }
        // Buying credits means the third activation below can fail only on the package's job
        // limit, not on missing funds.
        buyCredits(server, company, 100)
        val api = JobsApiClient.instance.getApi()
        fun activate(title: String) = runBlocking {
            api.submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, JobModel(title = title, vacancies = 1,
                description = "About the $title role.", locations = arrayListOf("Iasi"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"))))
        }
        // Two jobs fit the 2-active-job limit, and the third is refused with status 400.
        assertTrue(activate("Nurse").isSuccessful && activate("Driver").isSuccessful)
        assertEquals(400, activate("Cook").code())
        // Each unlock takes the price the CV shows: none for the month's first five.
        val prices = (1..6).map { i ->
            val candidate = server.store.newUser("c$i@example.org", "secret123", "personal")
            val price = runBlocking { api.getResumePrice(candidate.slug()) }.body()!!.price
            val before = credits()
            assertTrue(runBlocking { api.checkUnlockContact(candidate.slug(), null, OperationJob()) }.isSuccessful)
            // A delta of 0.0 means the balance must drop by exactly the price that was read.
            assertEquals(before - price, credits(), 0.0)
            price
        }
        assertEquals(listOf(0, 0, 0, 0, 0), prices.take(5))
        assertTrue(prices[5] > 0)
    }

    /** The last activity started for a result (the recorded starts are app-wide: the scenarios' own come first). */
    private fun lastStartedForResult(a: Activity): Intent =
        generateSequence { shadowOf(a).nextStartedActivityForResult }.last().intent

    @Test
    fun anUpgradeChosenFromTheListIsPaidByCardAndShownOnThePremiumScreen() {
        ActivityScenario.launch(MyPremiumActivity::class.java).use { premium ->
            lateinit var list: Intent
            premium.onActivity { a ->
                await { a.binding.upgradeSubscription.isShown }
                tap(a.binding.upgradeSubscription)
                list = lastStartedForResult(a)
            }
            assertEquals(SubscriptionListActivity::class.java.name, list.component!!.className)
            // Launched for a result so its finishing result can be read later from
            // subscriptions.result.
            val subscriptions = screens.add(ActivityScenario.launchActivityForResult<SubscriptionListActivity>(list))
            lateinit var checkout: Intent
            subscriptions.onActivity { a ->
                await { a.adapter.itemCount == 2 }
                // Laid out by hand so the list has child rows. Child 1 is the second of the two
                // packages.
                a.binding.subscriptionList.measure(0, 0); a.binding.subscriptionList.layout(0, 0, 1080, 4000)
                tap(a.binding.subscriptionList.getChildAt(1))
                tap(a.binding.btnContinue)
                checkout = lastStartedForResult(a)
            }
            // Choosing the second package sends package_id 3 to checkout.
            assertEquals(3, checkout.getIntExtra("package_id", 0))
            val pay = screens.add(ActivityScenario.launchActivityForResult<CheckoutActivity>(checkout))
            pay.onActivity { a ->
                await { a.binding.paymentTitle.text.toString() == "120 credits" }
                tap(a.binding.firstPaymentOption.root)
                tap(a.binding.btnCheckout)
                // Waits for exactly one open payment intent on the server and a started
                // PaymentSheet activity. generateSequence drains the recorded starts while it
                // searches.
                await { PaymentApi.openIntents(server.store).size == 1 && generateSequence { shadowOf(a).nextStartedActivityForResult }
                    .any { it.intent.component!!.className.contains("PaymentSheet") } }
                // Ordered, not yet paid: the package stays until the card processor confirms.
                assertEquals(2, SubscriptionApi.data(server.store).current[company.id])
                // The payment is marked succeeded on the server, then the handler receives a
                // Completed result, after which the checkout screen is expected to finish.
                PaymentApi.succeed(server.store, PaymentApi.openIntents(server.store)[0])
                PaymentSheetResultHandler(a).onPaymentSheetResult(PaymentSheetResult.Completed)
                await { a.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, pay.result.resultCode)
            // Each result is delivered back up the chain by hand. Checkout's OK goes to the
            // package list, which must then finish with OK. The list's OK goes to the premium
            // screen, which must reload and show Enterprise.
            subscriptions.onActivity { a -> shadowOf(a).receiveResult(checkout, Activity.RESULT_OK, null) }
            assertEquals(Activity.RESULT_OK, subscriptions.result.resultCode)
            premium.onActivity { a ->
                shadowOf(a).receiveResult(list, Activity.RESULT_OK, null)
                await { a.binding.locationInput.text.toString() == "Enterprise" }
            }
        }
    }
}
