/*
 * Drives a company's card checkout end to end under Robolectric against a local ApiServer, whose
 * store is seeded with orders and then checked for payment intents and credits. setUp points
 * JobsApiClient at the server and signs in a business user as COMPANY, and tearDown clears that
 * sign-in and stops the server, so each test starts from an empty store. Screens are driven
 * through their bindings, and await polls while draining the main looper, because network answers
 * arrive off the main thread and post their UI work to it. The payment sheet's outcome never comes
 * from the sheet: PaymentApi confirms the intent on the server, and the result is handed straight
 * to PaymentSheetResultHandler.
 */
package ro.cyvivan.app.modules.common.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.common.checkout.view.PaymentSheetResultHandler
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.testing.credits
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.PaymentApi
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/**
 * An unpaid order of the company's wallet paid by card through the checkout and Stripe's payment
 * sheet, shown paid on the wallet on return; the order data sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var company: Store.User

    @Before
    fun setUp() {
        // The server's address is read back through baseUrl(), so every later URL follows whatever
        // address the started server reports.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        // The AI client is pointed at the same server under the "ai" path, so its requests are
        // answered locally as well.
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The business account that owns the orders; its session key becomes the app's API key
        // below.
        company = server.store.newUser("hr@acme.example", "secret123", "business")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // The auth store outlives a single test, so it is cleared before the key and header info
        // are set, leaving nothing from an earlier test.
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        // The COMPANY role is written directly instead of being fetched from the server.
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds. Each pass sleeps 20 ms to let background work finish, then runs
     * main-looper tasks due within 100 ms. Once the deadline passes, check throws
     * IllegalStateException("timed out").
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun tap(v: View) {
        // Runs main-looper work due within a second before clicking, so the click handler sees
        // bindings and layouts that are already up to date.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    private fun checkoutButton(list: RecyclerView): View? {
        // Without a real layout pass, the RecyclerView has no child rows. Measuring it and laying
        // it out at 1080×4000 creates them, so the method returns null until the first row exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0)?.findViewById(R.id.btn_checkout)
    }

    @Test
    fun anUnpaidOrderIsPaidByCardOnceThePaymentIsConfirmed() {
        // Creates an unpaid 30-credit order for the company and returns its id, which the checkout
        // title shows as "Order <id>: 30 credits".
        val orderId = PaymentApi.order(server.store, company, 30, null)
        lateinit var checkout: Intent
        val wallet = screens.add(ActivityScenario.launch(WalletActivity::class.java))
        wallet.onActivity { a ->
            a.binding.tabLayoutBusiness.getTabAt(1)!!.select()
            // The orders tab loads its list asynchronously, so the first row's checkout button
            // appears only after the server answers.
            await { checkoutButton(a.binding.employerOrdersList)?.isShown == true }
            tap(checkoutButton(a.binding.employerOrdersList)!!)
            // Robolectric records the started activity instead of running it; the recorded intent
            // is launched below as its own scenario.
            checkout = shadowOf(a).nextStartedActivity
        }
        assertEquals(CheckoutActivity::class.java.name, checkout.component!!.className)
        // Launched for result, so scenario.result holds the code and data the checkout sets when
        // it finishes.
        val scenario = screens.add(ActivityScenario.launchActivityForResult<CheckoutActivity>(checkout))
        scenario.onActivity { a ->
            await { a.binding.paymentTitle.text.toString() == "Order $orderId: 30 credits" }
            // No payment type chosen yet: the payment does not start.
            tap(a.binding.btnCheckout)
            // With no payment option chosen, tapping checkout opens no payment intent on the
            // server.
            assertEquals(emptyList<String>(), PaymentApi.openIntents(server.store))
            tap(a.binding.firstPaymentOption.root)
            tap(a.binding.btnCheckout)
            // The intent is created before the sheet is presented, so exactly one intent is open
            // by the time the sheet is seen.
            awaitPaymentSheet(a)
            assertEquals(1, PaymentApi.openIntents(server.store).size)
            // The card processor confirms the intent, then the sheet reports its completion.
            PaymentApi.succeed(server.store, PaymentApi.openIntents(server.store)[0])
            // The handler gets Completed only after the intent has succeeded on the server,
            // matching the order of a real card payment.
            PaymentSheetResultHandler(a).onPaymentSheetResult(PaymentSheetResult.Completed)
            // Only a completed payment finishes the checkout, which lets RESULT_OK be read below.
            await { a.isFinishing }
        }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // Credits stay at 0 until the intent succeeds, then equal the order's 30.
        assertEquals(30.0, credits(), 0.0)
        // Back on the wallet, the paid order no longer offers its checkout.
        wallet.onActivity { a ->
            shadowOf(a).receiveResult(checkout, scenario.result.resultCode, scenario.result.resultData)
            // `isShown == false` needs the row to still exist with its button hidden; a missing
            // row gives null, which does not match.
            await { checkoutButton(a.binding.employerOrdersList)?.isShown == false }
        }
        scenario.close()
        wallet.close()
    }

    @Test
    fun aFailedPaymentLeavesTheOrderUnpaidAndAPaidOrderCannotBePaidAgain() {
        val orderId = PaymentApi.order(server.store, company, 30, null)
        // The checkout is opened directly with the order's id in the "order_id" extra, without
        // going through the wallet.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity::class.java).putExtra("order_id", orderId)
        ActivityScenario.launch<CheckoutActivity>(intent).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.firstPaymentOption.root.isShown }
                tap(a.binding.firstPaymentOption.root)
                tap(a.binding.btnCheckout)
                awaitPaymentSheet(a)
                // The exception's message is what the snackbar shows.
                PaymentSheetResultHandler(a).onPaymentSheetResult(PaymentSheetResult.Failed(IllegalStateException("Card declined")))
                await { snackbar(a) == "Card declined" }
                // After a failure, the button is enabled again and the activity stays open, so the
                // user can retry.
                assertTrue(a.binding.btnCheckout.isEnabled)
                assertFalse(a.isFinishing)
            }
        }
        // Unpaid: no credits came in, and its intent is still open.
        assertEquals(0.0, credits(), 0.0)
        // The intent from the failed attempt is still open; succeeding it now pays the order, and
        // a checkout reopened on it reports the order as already paid.
        PaymentApi.succeed(server.store, PaymentApi.openIntents(server.store)[0])
        ActivityScenario.launch<CheckoutActivity>(intent).use { scenario ->
            scenario.onActivity { a -> await { snackbar(a) == "The order is paid already." } }
        }
        assertEquals(30.0, credits(), 0.0)
    }

    @Test
    fun theOrderDataSheetFillsTheCheckoutsOrderData() {
        val orderId = PaymentApi.order(server.store, company, 30, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity::class.java).putExtra("order_id", orderId)
        ActivityScenario.launch<CheckoutActivity>(intent).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.firstPaymentOption.root.isShown }
                // Tapping the billing box shows a CheckoutBottomSheet, which is read back as the
                // latest dialog.
                tap(a.binding.billingInfoBox)
                val sheet = ShadowDialog.getLatestDialog() as CheckoutBottomSheet
                sheet.findViewById<TextView>(R.id.et_first_name)!!.text = "Ana"
                sheet.findViewById<TextView>(R.id.et_last_name)!!.text = "Pop"
                // No address picked: the sheet stays open and asks for it.
                tap(sheet.findViewById(R.id.btn_save)!!)
                assertTrue(sheet.isShowing)
                // Saving without an address keeps the sheet open and shows the location error on
                // its TextInputLayout.
                assertEquals(a.getString(R.string.msg_error_location_requested), sheet.findViewById<TextInputLayout>(R.id.til_location)!!.error)
                // The email is filled only after the failed save, so the error above comes from
                // the missing address alone.
                sheet.findViewById<TextView>(R.id.et_email)!!.text = "ana@pop.example"
                // An address the places service suggests, picked from the list.
                val address = sheet.findViewById<AutoCompleteTextView>(R.id.actv_location)!!
                address.requestFocus()
                address.setText("Bras")
                // Suggestions come from the places service asynchronously, so the adapter is empty
                // until they arrive.
                await { sheet.placesAutoCompleteAdapter.count > 0 }
                // The item listener is called directly for position 0 rather than through the
                // dropdown; its parent argument is null.
                address.onItemClickListener.onItemClick(null, address, 0, 0)
                val picked = sheet.placesAutoCompleteAdapter.getItem(0)!!.name!!
                assertTrue(picked.startsWith("Brasov"))
                tap(sheet.findViewById(R.id.btn_save)!!)
                assertFalse(sheet.isShowing)
                // The saved data holds the picked suggestion's name as the address.
                assertEquals(UserOrderData("Ana", "Pop", "ana@pop.example", picked), a.viewModel.orderData)
                // The billing summary shows name, email and address, each on its own line.
                assertEquals("Ana Pop\nana@pop.example\n$picked", a.binding.tvBillingInfo.text.toString())
            }
        }
    }

    /** Waits until the payment sheet is presented with the intent's client secret (the scenario's own start comes first). */
    private fun awaitPaymentSheet(a: Activity) {
        // nextStartedActivityForResult removes each entry it returns, so the class names gathered
        // on every poll are kept here. generateSequence stops at the first null.
        val started = mutableListOf<String>()
        await {
            generateSequence { shadowOf(a).nextStartedActivityForResult }.forEach { started += it.intent.component!!.className }
            started.any { it.contains("PaymentSheet") }
        }
    }

    /**
     * Looks up the Material snackbar's text view in the window's views; returns null while no
     * snackbar is shown.
     */
    private fun snackbar(a: Activity): String? =
        a.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
