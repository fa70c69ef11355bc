/*
 * Robolectric tests that drive the wallet screen against a local ApiServer stub. setUp points
 * JobsApiClient at the stub, signs in a business user and buys 20 credits, so each test starts
 * with that order among its transactions. Each test launches WalletActivity and polls with await,
 * which idles the main looper, until the list, balance or billing form reaches the expected state.
 * Rows are read by laying the RecyclerView out by hand. Some tests first add data (a CV unlock or
 * more orders), and the billing tests check what the stub's Wallets store received. tearDown
 * clears the auth store and stops the server, so no session carries into the next test.
 */
package ro.cyvivan.app.modules.common.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.AutoCompleteTextView
import android.widget.ListView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.wallet.filter.view.WalletFilterDialog
import ro.cyvivan.app.modules.common.wallet.filter.view.actvServiceType
import ro.cyvivan.app.modules.common.wallet.filter.view.btnConfirm
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.view.PhoneNumberView
import ro.cyvivan.app.components.view.PinView
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.TransactionListItem
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.Wallets

/** A company's wallet: its balance and transactions, and the billing data its orders are invoiced to. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest {
    private lateinit var server: ApiServer
    private lateinit var company: Store.User

    @Before
    fun setUp() {
        // Port 0 is passed, and the URL is always read back with baseUrl() rather than assumed.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        // AI calls go to the same stub under an "ai" path suffix.
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        company = server.store.newUser("hr@acme.example", "secret123", "business")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // Clearing first keeps a key or header left by an earlier test from mixing with this
        // session.
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // This order is the wallet's first transaction. After unlockAnasCv the balance reads
        // 15.00, so the stub charges 5 for an unlock.
        buyCredits(server, company, 20)
    }

    /** Ana Pop's contact data unlocked from her CV (written through her own endpoints), which the wallet pays. */
    private fun unlockAnasCv() {
        val ana = server.store.newUser("ana@example.org", "secret123", "personal")
        callAs(server, ana) {
            val born = GregorianCalendar(1995, 0, 1).time
            // The name set here is what the wallet later labels the unlock with: "CV unlock: Ana
            // Pop".
            assertTrue(savePersonalData(PersonalDataWrite(firstName = "Ana", lastName = "Pop", birthDate = born, resumeLocation = "Iasi")).isSuccessful)
        }
        // This call runs with the company's stored session, outside callAs, so the unlock is
        // charged to the company's wallet.
        assertTrue(runBlocking { JobsApiClient.instance.getApi().checkUnlockContact(ana.slug(), null, OperationJob()) }.isSuccessful)
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds. The condition is checked first, so one that is already true
     * returns at once. Each miss sleeps 20 ms for background threads and then runs 100 ms of
     * main-looper tasks. Past the deadline, check throws IllegalStateException("timed out").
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
        // A second of looper time passes before the click, so queued UI work has run and buttons
        // that drop early taps accept this one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    private fun rows(list: RecyclerView): List<String> {
        // Without a measure and layout pass in a 1080x4000 box, the RecyclerView has no bound
        // children to read.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Each row becomes its direct TextView children's texts joined by " | ", and other child
        // views are skipped. A row with no TextViews gives an empty string.
        return (0 until list.childCount).map { (list.getChildAt(it) as android.view.ViewGroup).let { row ->
            (0 until row.childCount).mapNotNull { i -> (row.getChildAt(i) as? TextView)?.text?.toString() }.joinToString(" | ")
        } }
    }

    @Test
    fun aCompanysWalletListsItsTransactionsWithTheBalance() {
        unlockAnasCv()
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.transactionsList).size == 2 }
                // The first cell of each row is its label.
                val labels = rows(a.binding.transactionsList).map { it.substringBefore(" |") }
                // The unlock, made after setUp's order, is listed above it.
                assertEquals("CV unlock: Ana Pop", labels[0])
                assertTrue(labels[1].startsWith("Order "))
                // 20 credits bought minus the unlock's 5 leaves 15.00.
                assertEquals("Balance: 15.00 credits", a.binding.tvBalance.text.toString())
            }
        }
    }

    @Test
    fun aTransactionWithoutADateIsListedToo() {
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.transactionsList).size == 1 }
                // The item is built with no date. The list is replaced outright, and the null
                // argument means no commit callback.
                a.employerTransactionListAdapter.submitList(listOf(TransactionListItem("7", "cyvivan", "5.0", "deposit", "Refund")), null)
                // The row still renders, with its label first.
                await { rows(a.binding.transactionsList).single().startsWith("Refund |") }
            }
        }
    }

    @Test
    fun aCompanysWalletListsTheLastPageOfItsTransactionsToo() {
        // With the order bought in setUp, 15 transactions: a page of 10 and a last page of 5.
        repeat(14) { buyCredits(server, company, 1) }
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                // Laying the list out shows its end, which asks for the next page.
                await { rows(a.binding.transactionsList).isNotEmpty() && a.binding.transactionsList.adapter!!.itemCount == 15 }
            }
        }
    }

    @Test
    fun theBillingDataIsSavedOnceItsRequiredFieldsAreFilled() {
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val blank = a.viewModel.company
                // Tab index 2 holds the billing form.
                a.binding.tabLayoutBusiness.getTabAt(2)!!.select()
                // A company without billing data yet gets an empty form.
                // The failed load is set on an IO thread; the screen puts its empty company in the form later, on the main looper.
                await { a.binding.billingInfoLayout.isShown && a.viewModel.companyState.value is ApiErrorResult && a.viewModel.company !== blank }
                // Only the identifier is filled, so saving must fail validation.
                a.binding.tilIdentifier.editText!!.setText("RO123")
                tap(a.binding.btnSaveBilling)
                // The missing company name is flagged on its field, and nothing reaches the
                // server.
                await { a.binding.tilCompanyName.error != null }
                assertEquals(null, Wallets.of(server.store).companies[company.id])
                a.binding.tilCompanyName.editText!!.setText("Acme Software")
                a.binding.tilFirstName.editText!!.setText("Ioana")
                a.binding.tilLastName.editText!!.setText("Radu")
                tap(a.binding.btnSaveBilling)
                // After the remaining required fields are filled, the save reaches the stub's
                // Wallets store, and the toast confirms it on screen.
                await { Wallets.of(server.store).companies[company.id] != null }
                await { ShadowToast.getTextOfLatestToast() != null }
            }
        }
        // This is read after the scenario closes, from what the stub stored.
        assertEquals("Acme Software", Wallets.of(server.store).companies[company.id]!!["companyName"])
    }

    @Test
    fun theBillingPhoneIsSetThroughThePhoneDialogAndSavedWithTheData() {
        // The account's phone is preset so the dialog can be seen starting from it.
        company.phone = "+40711000111"
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                a.binding.tabLayoutBusiness.getTabAt(2)!!.select()
                await { a.binding.billingInfoLayout.isShown && a.viewModel.companyState.value is ApiErrorResult }
                tap(a.binding.tvPhone)
                // The tap on the phone field opens a PhoneDialog, which is taken as the latest
                // dialog.
                val dialog = ShadowDialog.getLatestDialog() as PhoneDialog
                // The dialog starts from the account's number.
                val number = dialog.findViewById<PhoneNumberView>(R.id.phone_number_view)!!
                await { number.getPhoneNumber() == "+40711000111" }
                number.setPhoneNumber("0722 333 444")
                tap(dialog.findViewById(R.id.phone_confirm)!!)
                // The stub records each verification code it sends, keyed by the number with its
                // spaces removed ("0722 333 444" becomes "0722333444").
                val codes = server.store.part(Resumes::class.java) { Resumes() }.sentCodes
                // The server keeps the code before it answers; the dialog shows its code step once the answer reaches it.
                await { codes.containsKey("0722333444") && dialog.findViewById<PinView>(R.id.phone_code)!!.isShown }
                // The code the stub sent is typed back as the user would.
                dialog.findViewById<PinView>(R.id.phone_code)!!.setText(codes["0722333444"])
                tap(dialog.findViewById(R.id.phone_confirm)!!)
                // The screen shows the verified number in international form, +40 in place of the
                // leading 0.
                await { a.binding.tvPhone.text.toString() == "+40722333444" }
                a.binding.tilIdentifier.editText!!.setText("RO123")
                a.binding.tilCompanyName.editText!!.setText("Acme Software")
                a.binding.tilFirstName.editText!!.setText("Ioana")
                a.binding.tilLastName.editText!!.setText("Radu")
                tap(a.binding.btnSaveBilling)
                await { Wallets.of(server.store).companies[company.id] != null }
            }
        }
        // The stored phone is a map whose "number" keeps only the national digits, with neither
        // the 0 nor the +40.
        assertEquals("722333444", (Wallets.of(server.store).companies[company.id]!!["phone"] as Map<*, *>)["number"])
    }

    @Test
    fun theTransactionsAreFilteredByTheServiceChosenInTheFilter() {
        unlockAnasCv()
        ActivityScenario.launch(WalletActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.transactionsList).size == 2 && a.binding.btnFilter.isShown }
                tap(a.binding.btnFilter)
                val dialog = ShadowDialog.getLatestDialog() as WalletFilterDialog
                // The binding's field is cast to AutoCompleteTextView to reach its adapter and
                // item listener.
                val services = dialog.binding.actvServiceType as AutoCompleteTextView
                val list = ListView(a).apply { adapter = services.adapter }
                // The position of the service whose GeneralData id is "unlock"; first throws if
                // the adapter has none.
                val unlock = (0 until services.adapter.count).first { (services.adapter.getItem(it) as GeneralData).id == "unlock" }
                // The listener is called directly, with a throwaway ListView sharing the field's
                // adapter, as a tap on the dropdown item would call it.
                services.onItemClickListener.onItemClick(list, list, unlock, 0)
                tap(dialog.binding.btnConfirm as View)
                // Only the unlock passes the filter, and setUp's order row drops out.
                await { rows(a.binding.transactionsList).size == 1 }
                assertEquals("CV unlock: Ana Pop", rows(a.binding.transactionsList)[0].substringBefore(" |"))
            }
        }
    }
}
