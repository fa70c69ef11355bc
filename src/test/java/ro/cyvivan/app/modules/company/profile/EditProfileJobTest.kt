package ro.cyvivan.app.modules.company.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.common.bottomMenuDialogs.ProfileMenuDialog
import ro.cyvivan.app.modules.common.compose.launchActivity
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.company.profile.view.EditProfileActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.StorageApi
import ro.cyvivan.app.testing.Screens

/**
 * A company opens its employer profile from the profile menu, renames it, picks two benefits
 * and saves; an empty name is refused by the server with its message, the new name is stored, the
 * view item opens the saved page, which lists the benefits, and the reopened editor shows them picked.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    @get:Rule
    val screens = Screens()

    private val server = ApiServer.start(0)
    private val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))

    @After
    fun tearDown() {
        auth.clear()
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

    private fun chips(v: View): List<Chip> =
        if (v is Chip) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { chips(v.getChildAt(it)) } else listOf()

    /** The benefit chips the editor shows, each with whether it is drawn picked (its stroke is the picked colour). */
    private fun benefitChips(a: EditProfileActivity): Map<String, Boolean> =
        chips(a.binding.rvBenefitFilterList.apply { measure(0, 0); layout(0, 0, 1000, 2000) })
            .associate { it.text.toString() to (it.chipStrokeColor?.defaultColor == a.getColor(R.color.secondary50)) }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf()

    @Test
    fun aCompanyRenamesItsEmployerProfile() {
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val user = server.store.newUser("hr@robotics.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))

        // The Profile tab's menu, as the bottom bar opens it: its item starts the editor.
        val host = screens.build(AppCompatActivity::class.java)
        val menu = ProfileMenuDialog(host) { launchActivity(host, it.kotlin) }.apply { show() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        menu.binding.menuEditProfile.performClick()
        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, started.component?.className)
        val benefits = listOf("Meal tickets", "Performance bonus")
        lateinit var page: Intent

        ActivityScenario.launch<EditProfileActivity>(started).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.etCompany.text.toString() == "robotics.example" }
                fun save(name: String, message: String) {
                    // The name is taken once typing pauses in the focused field.
                    a.binding.etCompany.requestFocus()
                    a.binding.etCompany.setText(name)
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    a.binding.txtSaveProfile.performClick()
                    await { ShadowToast.getTextOfLatestToast() == message }
                    assertEquals(name, a.viewModel.nameData.value)
                }
                save("", "Please enter the employer's name.")
                // A logo picked on the phone is uploaded, and its address gives it back.
                val picked = java.io.File(a.cacheDir, "logo.png").apply {
                    outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
                }
                a.viewModel.handleLogoResult(a, android.net.Uri.fromFile(picked))
                await { a.viewModel.logoData.value?.isNotEmpty() == true }
                val logo = a.viewModel.logoData.value!!
                val stored = StorageApi.data(server.store).bytes.entries.single { logo.endsWith(it.key.substringAfterLast('/')) }.value
                assertTrue(stored.isNotEmpty() && stored.contentEquals(java.net.URL(logo).readBytes()))
                // The first benefit group's chips (no other group is shown): two are picked.
                await { benefitChips(a) == benefits.associateWith { false } }
                for (name in benefits) {
                    chips(a.binding.rvBenefitFilterList).single { it.text == name }.performClick()
                    await { benefitChips(a)[name] == true }
                }
                save("Robotics Works", "The profile is saved.")
                // The view item opens the saved page.
                await { a.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_eye)?.isVisible == true }
                shadowOf(a).clickMenuItem(R.id.action_eye)
                page = shadowOf(a).nextStartedActivity
                assertEquals(ViewEmployerProfileActivity::class.java.name, page.component?.className)
                assertEquals(server.store.companies.values.single { it.name() == "Robotics Works" }.slug(), page.getStringExtra("slug"))
            }
        }
        // The account's profile is renamed, not a second one made.
        val names = server.store.companies.values.map { it.name() }
        assertTrue("Robotics Works" in names && "robotics.example" !in names)
        // Reopened, the editor shows the two benefits picked; the public page lists them.
        ActivityScenario.launch<EditProfileActivity>(started).use { scenario ->
            scenario.onActivity { a -> await { benefitChips(a) == benefits.associateWith { true } } }
        }
        ActivityScenario.launch<ViewEmployerProfileActivity>(page).use { scenario ->
            scenario.onActivity { v -> await { texts(v.binding.rvBenefits.apply { measure(0, 0); layout(0, 0, 1000, 2000) }).containsAll(benefits) } }
        }
    }
}
