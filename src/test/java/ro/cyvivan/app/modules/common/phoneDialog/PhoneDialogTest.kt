/*
 * Robolectric tests for PhoneDialog, which sets an account's phone number only after a code sent
 * to that number is typed back. Each test signs in a user whose number is +40711000111 on a local
 * ApiServer, builds a host activity through the Screens rule and drives the dialog's views by id.
 * A number in PhoneNumberView plus a confirm tap makes the server record a code in the Resumes
 * part's sentCodes; that code in PinView plus a second confirm tap sets the number. Results are
 * read from the dialog's first callback, the user's phone in the server's store and, in the first
 * test, the wallet credits returned by the API.
 */
package ro.cyvivan.app.modules.common.phoneDialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.components.view.PhoneNumberView
import ro.cyvivan.app.components.view.PinView
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/**
 * The phone dialog's rules: a number is set only with the code that was sent to it; a wrong code
 * is refused on the dialog and leaves the account's number as it was.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDialogTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        // The account's current number, which the dialog is expected to load into its field when
        // shown.
        user.phone = "+40711000111"
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() {
        // The saved session is also cleared after each test, so its key does not outlive the
        // server that issued it.
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds, running the main looper's pending tasks before each 20 ms sleep;
     * a timeout fails as an assertion, not an exception.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A tap after the one-second guard of the app's click listeners. */
    private fun tap(view: android.view.View) {
        // Moves the main looper's clock 1.1 s forward, just past the one-second guard, and runs
        // whatever came due before clicking.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        view.performClick()
    }

    /** Types [typed] into the dialog's number field and confirms it with the code that the server sent to it. */
    private fun confirm(dialog: PhoneDialog, typed: String) {
        // sentCodes is keyed by the number without spaces: "0733 444 555" is looked up as
        // "0733444555".
        val digits = typed.replace(" ", "")
        dialog.findViewById<PhoneNumberView>(R.id.phone_number_view)!!.setPhoneNumber(typed)
        tap(dialog.findViewById(R.id.phone_confirm)!!)
        // The map is kept and polled below, so a code the server records after the tap shows up in
        // it.
        val codes = server.store.part(Resumes::class.java) { Resumes() }.sentCodes
        val code = dialog.findViewById<PinView>(R.id.phone_code)!!
        // Both the sent code and a visible code field are needed before the code can be typed.
        waitUntil { codes.containsKey(digits) && code.isShown }
        code.setText(codes[digits])
        tap(dialog.findViewById(R.id.phone_confirm)!!)
    }

    @Test
    fun aNumberIsSetOnlyWithTheCodeSentToIt() {
        val activity = screens.build(AppCompatActivity::class.java)
        var set: PhoneCompatibilityHelper? = null
        // The first callback stores the confirmed number; set stays null until the dialog reports
        // one.
        val dialog = PhoneDialog(activity, { set = it }, { })
        dialog.show()
        val number = dialog.findViewById<PhoneNumberView>(R.id.phone_number_view)!!
        // The account's number fills the field.
        waitUntil { number.getPhoneNumber() == "+40711000111" }
        // A local number with spaces; the server records it with the spaces removed.
        number.setPhoneNumber("0722 333 444")
        tap(dialog.findViewById(R.id.phone_confirm)!!)
        val codes = server.store.part(Resumes::class.java) { Resumes() }.sentCodes
        waitUntil { codes.containsKey("0722333444") }

        val code = dialog.findViewById<PinView>(R.id.phone_code)!!
        // Chooses a code that differs from the one sent: "1111" when the sent code is "0000",
        // otherwise "0000".
        code.setText(if (codes["0722333444"] == "0000") "1111" else "0000")
        tap(dialog.findViewById(R.id.phone_confirm)!!)
        val message = dialog.findViewById<TextView>(R.id.phone_message)!!
        waitUntil { message.text.toString() == "The code is not valid." }
        // A refused code leaves the callback uncalled and the server's number as it was.
        assertNull(set)
        assertEquals("+40711000111", user.phone)

        code.setText(codes["0722333444"])
        tap(dialog.findViewById(R.id.phone_confirm)!!)
        waitUntil { set != null }
        // Stored as typed without spaces, with no country prefix added.
        assertEquals("0722333444", user.phone)
        // The confirmed number earns what the wallet's earn list promises for it.
        val api = JobsApiClient.instance.getApi()
        // single() fails unless exactly one earn operation has the "phone-confirm" identifier; its
        // single platform's amount is the promised reward.
        val promised = runBlocking { api.getWalletOperations("earn") }.body()!!.items!!.single { it.identifier == "phone-confirm" }
        // With a delta of 0.0, the credits must equal exactly one reward's amount.
        assertEquals(promised.platforms!!.single().amount!!, runBlocking { api.getHeaderInfo("personal") }.body()!!.walletCredits!!, 0.0)
        // The callback gets the number split into its national part (leading 0 dropped), the +40
        // prefix, the full international form, and the country code and name.
        assertEquals(PhoneCompatibilityHelper("722333444", "+40", "+40722333444", "RO", "Romania"), set)
        assertFalse(dialog.isShowing)

        // Opened again on the same screen, the dialog asks for a number, and another confirmed number earns nothing more.
        set = null
        // A second dialog on the same activity; its number field must be shown right away.
        val again = PhoneDialog(activity, { set = it }, { })
        again.show()
        val field = again.findViewById<PhoneNumberView>(R.id.phone_number_view)!!
        assertTrue(field.isShown && again.isShowing)
        confirm(again, "0733 444 555")
        waitUntil { set != null }
        assertEquals("0733444555", user.phone)
        // The credits still equal one reward after a second confirmed number.
        assertEquals(promised.platforms!!.single().amount!!, runBlocking { api.getHeaderInfo("personal") }.body()!!.walletCredits!!, 0.0)
    }

    @Test
    fun aClosedDialogIsNotGivenTheNumberSetInTheNextOne() {
        val activity = screens.build(AppCompatActivity::class.java)
        var closedOneSet = 0
        val closed = PhoneDialog(activity, { closedOneSet++ }, { })
        closed.show()
        // Waits until the first dialog has loaded the account's number, so its start-up request
        // has finished before it is dismissed.
        waitUntil { closed.findViewById<PhoneNumberView>(R.id.phone_number_view)!!.getPhoneNumber() == "+40711000111" }
        closed.dismiss()

        var set: PhoneCompatibilityHelper? = null
        val dialog = PhoneDialog(activity, { set = it }, { })
        dialog.show()
        waitUntil { dialog.findViewById<PhoneNumberView>(R.id.phone_number_view)!!.getPhoneNumber() == "+40711000111" }
        confirm(dialog, "0722 333 444")
        waitUntil { set != null }
        assertEquals("0722333444", user.phone)
        // Zero means only the open dialog's callback ran when the number was confirmed.
        assertEquals(0, closedOneSet)
    }
}
