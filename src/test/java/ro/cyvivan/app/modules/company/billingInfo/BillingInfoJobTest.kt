/*
 * Drives the company billing data dialog, shown over a host activity, against a stub server seeded
 * with another company's billing record. The dialog is created through ServiceFactory on the main
 * thread and fetched as the latest dialog. The test waits for the company lookup to leave its
 * empty state, types an identifier and taps the field's end icon to fetch the matching data. It
 * then types a company name and a contact person and saves. The outcome is read from the stub's
 * wallet store under the signed-in user's id, along with the success toast. A shared await helper
 * advances the looper and sleeps until a condition holds or ten seconds pass.
 */
package ro.cyvivan.app.modules.company.billingInfo

import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.ServiceFactory
import ro.cyvivan.app.modules.company.addJob.view.ActivationServiceListsActivity
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.Wallets

/**
 * The company's billing data dialog (ServiceFactory kind 2, which nothing in the app creates yet):
 * the tax identifier looks up a known company's address; the data filled in is saved.
 */
@RunWith(RobolectricTestRunner::class)
class BillingInfoJobTest {
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    /**
     * Kept so the saved billing record can be looked up by this user's id after saving.
     */
    private lateinit var user: Store.User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        auth = AuthManager.init(DataStoreManager(app))
        user = server.store.newUser("hr@acme.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        // Another company's billing data, found by its identifier.
        Wallets.of(server.store).companies[9999] = Store.map("identifier", "RO123", "companyName", "Acme SRL",
            "locationName", "Str. Lunga 1, Cluj-Napoca", "registrationNumber", "J12/1/2020")
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Each pass first fails the test once ten seconds are spent, then runs 100 ms of main-looper
     * time and sleeps 20 ms so network threads can answer.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theIdentifierFillsTheAddressAndTheDataFilledInIsSaved() {
        ActivityScenario.launch<ActivationServiceListsActivity>(Intent(app, ActivationServiceListsActivity::class.java)).use { scenario ->
            lateinit var dialog: BillingInfoDialog
            scenario.onActivity { a ->
                ServiceFactory(a, 2)()
                dialog = ShadowDialog.getLatestDialog() as BillingInfoDialog
            }
            // No billing data yet: the form opens empty once the company's answer (none) is in.
            await { !dialog.viewModel.companyState.value.let { it is ro.cyvivan.components.network.api.EmptyApiResult } }
            scenario.onActivity {
                // "RO123" matches the identifier of the record seeded in setUp.
                dialog.findViewById<EditText>(R.id.identifier_input)!!.setText("RO123")
                // The lookup starts from the end icon of the identifier's TextInputLayout, found
                // by Material's internal icon id, not from typing alone.
                dialog.findViewById<TextInputLayout>(R.id.identifier_layout)!!.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
            }
            val address = dialog.findViewById<AutoCompleteTextView>(R.id.address_input)!!
            // The address field takes the seeded record's locationName once the lookup answers.
            await { address.text.toString() == "Str. Lunga 1, Cluj-Napoca" }
            scenario.onActivity {
                val name = dialog.findViewById<AutoCompleteTextView>(R.id.employer_name_input)!!
                // The name field is focused before typing, and the next wait lets the typed value
                // reach the view model's company model.
                name.requestFocus()
                name.setText("Pop Consulting SRL")
            }
            // Without this wait the company name the dialog holds could still be the looked-up one
            // when save is pressed.
            await { dialog.viewModel.company.companyName == "Pop Consulting SRL" }
            scenario.onActivity {
                dialog.findViewById<EditText>(R.id.first_name_input)!!.setText("Ana")
                dialog.findViewById<EditText>(R.id.last_name_input)!!.setText("Pop")
                // A second of looper time runs anything due before the save button is clicked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                dialog.findViewById<android.view.View>(R.id.btn_save)!!.performClick()
            }
            // The dialog is dismissed only after the save finishes, which is what this waits for.
            await { !dialog.isShowing }
            assertEquals(app.getString(R.string.msg_succes), ShadowToast.getTextOfLatestToast())
            val saved = Wallets.of(server.store).companies[user.id]!!
            // The saved record mixes sources. The identifier was typed, and the company name typed
            // over the looked-up "Acme SRL". The address and registration number come from the
            // seeded record, and first and last name were typed.
            assertEquals(listOf("RO123", "Pop Consulting SRL", "Str. Lunga 1, Cluj-Napoca", "J12/1/2020", "Ana", "Pop"),
                listOf("identifier", "companyName", "locationName", "registrationNumber", "firstName", "lastName").map { saved[it] })
            assertFalse(dialog.isShowing)
        }
    }
}
