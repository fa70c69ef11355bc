/*
 * Drives the CV editor under Robolectric, from the home list's Profile tab through its personal
 * data, CV and preferences tabs, with a Compose rule for the home screen's bottom bar. setUp gives
 * one user on the ApiServer names, a phone, ApplyApi details, a saved device location and one
 * experience under key 90, then stores that user's session key. Tests check saves by reading the
 * server's store directly: the user, their Resumes.Resume, and the ApplyApi and StorageApi data.
 * Shared helpers advance the main looper, and lists are measured and laid out by hand so their
 * rows exist to inspect.
 */
package ro.cyvivan.app.modules.candidate.editCv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.camera.CameraActivity
import ro.cyvivan.app.modules.common.camera.CameraPreviewActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.editCv.view.ExperienceActivity
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.EditJobTypePreferencesActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.StorageApi
import ro.cyvivan.stubs.Store

/**
 * The Profile tab: the bottom bar opens the CV editor, which shows the CV the server keeps
 * (personal data, work experience) and saves what is changed (a language, an attachment, a photo
 * taken with the camera, each shown at once); a change the server refuses is shown on its field
 * and leaves the CV as it was.
 */
@RunWith(RobolectricTestRunner::class)
class EditCvJobTest {
    /**
     * An empty Compose rule starts no activity of its own; it attaches to the Compose content of
     * whichever activity a scenario launches, here the home list's bottom bar.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User
    private lateinit var resume: Resumes.Resume

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        // A device location is saved before any screen opens, so screens that read it find one.
        LocationHelper.saveLocation(android.location.Location("test").apply { latitude = 44.43; longitude = 26.10 })
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        user.firstName = "Ana"
        user.lastName = "Pop"
        user.phone = "0722333444"
        resume = server.store.part(Resumes::class.java) { Resumes() }.of(user)
        // Gender, birth date and city go into the user's ApplyApi record, not onto Store.User;
        // later checks read the city back from there.
        ApplyApi.data(server.store).of(user).apply {
            gender = "F"
            birthDate = "1990-05-04T00:00:00+00:00"
            location = "Cluj-Napoca"
        }
        // One experience under key 90 gives the CV tab's list one row and makes the editor treat
        // the CV as having experience.
        resume.experiences[90] = Resumes.Experience().apply { title = "Cook"; company = "Bistro"; start = "2019-01" }
        // The session key is stored last, after all of the user's data is in place.
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 10 seconds: 100 ms of main-looper time plus a 20 ms real sleep each
        // round, failing with "timed out" past the deadline.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun tap(view: View) {
        // Waits 1100 ms of looper time first, past the one-second click guard, so back-to-back
        // taps are all handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    /** The screen the Profile tab of the bottom bar starts (through the profile menu) from the home list. */
    private fun openFromTheBottomBar(): Intent {
        // Captures the intent the menu starts, so each test can launch the editor exactly as the
        // app would, with any extras the menu adds.
        lateinit var started: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // The node must carry the text "Profile" and be selectable, so a plain label with the
            // same text is not matched.
            compose.onNode(hasText("Profile") and isSelectable()).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The tab opens the profile menu; its first item is the CV.
            tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.menu_edit_cv)!!)
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric only records the started activity, so the editor does not actually run
            // here; the home scenario then closes.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        // Fails early if the menu item opened any screen other than the CV editor.
        assertEquals(EditCvActivity::class.java.name, started.component!!.className)
        return started
    }

    @Test
    fun theProfileTabShowsTheCvAndSavesItsPersonalData() {
        ActivityScenario.launch<EditCvActivity>(openFromTheBottomBar()).use { scenario ->
            scenario.onActivity { a ->
                val info = a.binding.personalInfo
                // Waits for the city set in ApplyApi data in setUp, which shows the server's
                // personal data has reached the form.
                waitUntil { info.userLocation.text.toString() == "Cluj-Napoca" }
                assertEquals("Ana", info.inpFirstName.text.toString())
                assertEquals("Pop", info.inpLastName.text.toString())
                // The CV tab lists the work experience.
                a.binding.tabLayout.getTabAt(1)!!.select()
                waitUntil { a.experienceListAdapter.itemCount == 1 }
                val list = a.binding.experience.rvItems
                // A RecyclerView creates view holders only during layout, so it is measured 1080
                // px wide and laid out 2000 px tall before position 0 is read.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                list.layout(0, 0, 1080, 2000)
                val row = (list.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView
                assertEquals("Cook", row.findViewById<TextView>(ro.cyvivan.androidapp.R.id.tv_title)!!.text.toString())
                // Its add button opens the work experience form.
                tap(a.binding.experience.header.add)
                // Only the class of the started intent is checked; the experience form itself does
                // not run.
                assertEquals(ExperienceActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

                a.binding.tabLayout.getTabAt(0)!!.select()
                // Focus before setText mirrors typing, so listeners that track the focused field
                // see the edit.
                info.inpLastName.requestFocus()
                info.inpLastName.setText("Popescu")
                info.inpDetails.setText("Ten years in kitchens.")
                tap(info.save)
            }
            // One save writes to three places: the last name on Store.User, the about text on the
            // resume's details, and the city, unchanged, in ApplyApi data.
            waitUntil { user.lastName == "Popescu" }
            assertEquals("Ten years in kitchens.", resume.details)
            assertEquals("Cluj-Napoca", ApplyApi.data(server.store).of(user).location)
        }
        // Opened again, the form shows the about-me text, and another save keeps it.
        ActivityScenario.launch<EditCvActivity>(openFromTheBottomBar()).use { scenario ->
            scenario.onActivity { a ->
                val info = a.binding.personalInfo
                // The second launch must load the stored about text; the next save, which edits
                // only the last name, must keep it.
                waitUntil { info.inpDetails.text.toString() == "Ten years in kitchens." }
                info.inpLastName.requestFocus()
                info.inpLastName.setText("Pop")
                tap(info.save)
            }
            waitUntil { user.lastName == "Pop" }
            assertEquals("Ten years in kitchens.", resume.details)
        }
    }

    @Test
    fun downloadMyCvGivesTheCvAsAPdfFile() {
        // Details are set before launch so the generated PDF has an about text to check.
        resume.details = "Ten years in kitchens."
        ActivityScenario.launch<EditCvActivity>(openFromTheBottomBar()).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.resumeViewModel.resume.slug != null }
                tap(a.binding.profileActions.tvDownloadResume)
                val downloads = shadowOf(a.getSystemService(android.app.DownloadManager::class.java))
                // The tap enqueues exactly one DownloadManager request; Robolectric records it
                // instead of downloading.
                assertEquals(1, downloads.requestCount)
                // Request ids 0 and 1 are both tried, and firstNotNullOf takes whichever holds the
                // request.
                val request = shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) })
                // The system downloader fetches the address with the app's headers, as it would.
                val file = java.net.URL(request.uri.toString()).openConnection().apply {
                    // Copies every header of the request onto the connection, so the server sees
                    // the same session key the app attached.
                    request.requestHeaders.forEach { setRequestProperty(it.first, it.second) }
                }
                assertEquals("application/pdf", file.contentType)
                // ISO-8859-1 maps each byte to one char, so the binary PDF becomes a string
                // without loss and its text markers can be searched.
                val pdf = file.getInputStream().readBytes().toString(Charsets.ISO_8859_1)
                assertTrue(pdf.startsWith("%PDF-"))
                // PDF text strings sit in parentheses, so "(Ana Pop)" matches the whole name as
                // drawn; for the experience line, only the part up to "Bistro " is matched.
                listOf("(Ana Pop)", "(Ten years in kitchens.)", "(Cook, Bistro ").forEach { assertTrue(it, it in pdf) }
            }
        }
    }

    /** Lays a list out as a phone would and gives its rows' views. */
    private fun rows(list: RecyclerView): List<View> {
        // Same manual layout as the personal-data test; any row outside the 2000 px height has no
        // holder, and the !! then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Taps the row "language: level" of the language field's dropdown. */
    private fun pickLanguage(input: AutoCompleteTextView, text: String) {
        input.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // AutoCompleteTextView keeps its popup in the private field mPopup; reflection reads it to
        // reach the list the dropdown shows.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(input) as ListPopupWindow
        val list = popup.listView!!
        // An exact 4000 px height lays out all 20 rows, so every row has a child view to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // single fails when no row, or more than one row, has the given text.
        val row = (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text.toString() == text }
        val position = list.getPositionForView(row)
        // performItemClick runs the field's item-click listener with the row's position and id, as
        // a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
    }

    @Test
    fun theCvTabAddsALanguageAndAnAttachmentWhichShowAtOnce() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A file written to the app's cache is the document the picker returns; its text is
        // checked again through the download link.
        val picked = File(context.cacheDir, "picked/references.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 references") }
        ActivityScenario.launch<EditCvActivity>(openFromTheBottomBar()).use { scenario ->
            scenario.onActivity { a ->
                a.binding.tabLayout.getTabAt(1)!!.select()
                // Each of the server's 4 languages at each of its 5 levels.
                val input = a.binding.skills.inpLanguage
                // Waits for the language adapter to fill before the dropdown is opened.
                waitUntil { input.adapter?.count == 20 }
                pickLanguage(input, "German: Advanced")
                waitUntil { a.spokenLanguagesAdapter.itemCount == 1 }
                // The picked row is split into a language name and a level name on the added
                // entry.
                assertEquals("German", a.spokenLanguagesAdapter.getList()[0].name)
                assertEquals("Advanced", a.spokenLanguagesAdapter.getList()[0].level?.name)

                tap(a.binding.attachments.addAttachment)
                // The attach button starts an activity for a result; receiveResult answers it with
                // RESULT_OK and the file's Uri, as if the user had chosen it.
                val pick = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
                waitUntil { a.attachmentListAdapter.itemCount == 1 }
                val row = rows(a.binding.attachments.rvAttachments).single()
                assertEquals("references.pdf", row.findViewById<TextView>(R.id.tv_attachment)!!.text.toString())
                // Its download address gives the picked file back.
                val attachment = a.attachmentListAdapter.getDiffer().currentList.single()
                // Reading downloadLink fetches the server's copy, which must equal the text
                // written to the picked file.
                assertEquals("%PDF-1.4 references", java.net.URL(attachment.downloadLink).readText())
            }
        }
        // The store keeps the attachment under its file name.
        assertEquals(listOf("references.pdf"), resume.attachments.values.toList())
        // Opened again, the editor draws the stored attachment; a CV without experience imports its file.
        resume.experiences.clear()
        // Launched directly rather than through the bottom bar; the editor needs no extras to
        // load.
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.attachmentListAdapter.itemCount == 1 }
                assertEquals(1, rows(a.binding.attachments.rvAttachments).size)
                // The no-resume banner appears because the CV has no experience; importing the
                // file must hide it.
                waitUntil { a.binding.personalInfo.noResumeBanner.visibility == View.VISIBLE }
                tap(a.binding.attachments.importCv)
                val pick = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
                waitUntil { a.binding.personalInfo.noResumeBanner.visibility == View.GONE }
            }
        }
    }

    @Test
    fun thePreferencesTabListsTheLastApplications() {
        // Takes the store's job titled "Nurse"; first throws if there is none.
        val job = server.store.jobs.values.first { it.title == "Nurse" }
        // Records an application by this user to that job, keyed by the job's id with a timestamp.
        user.applications[job.id] = "2026-12-01T10:00:00+00:00"
        ActivityScenario.launch<EditCvActivity>(openFromTheBottomBar()).use { scenario ->
            scenario.onActivity { a ->
                a.binding.tabLayout.getTabAt(2)!!.select()
                waitUntil { a.lastApplicationListAdapter.itemCount == 1 }
                assertTrue(a.binding.lastApplications.root.isShown)
                // Each row is a single TextView showing the title and the company joined by " @ ".
                assertEquals("Nurse @ Healthy Clinic", (rows(a.binding.lastApplications.rvItems).single() as TextView).text.toString())
            }
        }
    }

    @Test
    fun aLanguageAlreadyOnTheCvIsNotSentAgain() {
        // German is already on the CV at level "2" before the editor opens.
        ApplyApi.data(server.store).of(user).languages["de"] = "2"
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val input = a.binding.skills.inpLanguage
                // Waits for both the 20 choices and the one stored language, so the duplicate
                // check has something to compare against.
                waitUntil { input.adapter?.count == 20 && a.spokenLanguagesAdapter.itemCount == 1 }
                // Picking German again must not add an entry; the list reaches 2 only because
                // French is new.
                pickLanguage(input, "German: Advanced")
                pickLanguage(input, "French: Native")
                waitUntil { a.spokenLanguagesAdapter.itemCount == 2 }
            }
        }
        // German keeps its stored "2" although "Advanced" was picked, so it was not sent again;
        // French is stored as "5" for Native.
        assertEquals(mapOf("de" to "2", "fr" to "5"), ApplyApi.data(server.store).of(user).languages.toMap())
    }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheCvsPicture() {
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            lateinit var camera: Intent
            scenario.onActivity { a ->
                waitUntil { a.binding.personalInfo.inpFirstName.text.toString() == "Ana" }
                tap(a.binding.personalInfo.photoContainer)
                // Tapping the photo starts the camera for a result; its intent is kept to launch
                // the camera by hand.
                camera = shadowOf(a).nextStartedActivityForResult.intent
            }
            assertEquals(CameraActivity::class.java.name, camera.component!!.className)
            // Each screen is launched by hand from its captured intent, and results flow back with
            // receiveResult: the preview's result goes to the camera, then the camera's result
            // goes to the editor.
            ActivityScenario.launchActivityForResult<CameraActivity>(camera).use { shot ->
                lateinit var preview: Intent
                shot.onActivity { c ->
                    tap(c.binding.shutter)
                    shadowOf(Looper.getMainLooper()).idle()
                    preview = shadowOf(c).nextStartedActivityForResult.intent
                }
                // The stand-in camera's shot is saved where the app asked; the preview shows it and saves it.
                ActivityScenario.launchActivityForResult<CameraPreviewActivity>(preview).use { edit ->
                    edit.onActivity { p ->
                        assertEquals(480, p.previewBitmap!!.width)
                        tap(p.binding.save)
                    }
                    // Hands the preview's result to the camera screen, which then finishes with
                    // its own result.
                    shot.onActivity { c -> shadowOf(c).receiveResult(preview, edit.result.resultCode, edit.result.resultData) }
                }
                scenario.onActivity { a -> shadowOf(a).receiveResult(camera, shot.result.resultCode, shot.result.resultData) }
            }
            // The resume gets the picture's name once the upload is done; the editor's imgUrl must
            // then end with that name.
            waitUntil { resume.picture != null }
            scenario.onActivity { a -> waitUntil { a.resumeViewModel.resume.imgUrl?.endsWith(resume.picture!!) == true } }
            // The picture's address gives back the photo's bytes.
            scenario.onActivity { a ->
                val picture = java.net.URL(a.resumeViewModel.resume.imgUrl).readBytes()
                // Checks the first two bytes, then compares the whole download with the bytes
                // StorageApi holds under the key ending in "/" plus the picture name.
                assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), picture.take(2))
                assertTrue(picture.contentEquals(StorageApi.data(server.store).bytes.entries.single { it.key.endsWith("/" + resume.picture) }.value))
            }
        }
    }

    @Test
    fun personalDataTheServerRefusesIsShownOnTheFieldAndNotKept() {
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val info = a.binding.personalInfo
                waitUntil { info.inpFirstName.text.toString() == "Ana" }
                info.inpFirstName.requestFocus()
                // The first name is blanked; the form sends it anyway.
                info.inpFirstName.setText("")
                tap(info.save)
                // The error text is the server's message, set on the field once the refusal
                // arrives.
                waitUntil { info.inpFirstName.error != null }
                assertEquals("This value should not be blank.", info.inpFirstName.error.toString())
            }
        }
        // The user keeps "Ana", so the refused save changed nothing on the server.
        assertEquals("Ana", user.firstName)
    }

    @Test
    fun theJobPreferencesAreShownAndSavedOnTheirScreen() {
        // Remote is set to yes, with 4000 RON shown openly, so the preferences screen must show
        // these loaded values.
        resume.preferences["withRemote"] = true
        resume.salary = 4000
        resume.salaryCurrency = "RON"
        resume.salaryConfidential = false
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.binding.personalInfo.inpFirstName.text.toString() == "Ana" }
                a.binding.tabLayout.getTabAt(2)!!.select()
                tap(a.binding.preferences.edit)
                // Only the started intent is checked here; the screen is launched by hand below.
                assertEquals(EditJobTypePreferencesActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
            }
        }
        // Launched for a result so the result code can be read once the save is done.
        ActivityScenario.launchActivityForResult(EditJobTypePreferencesActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val b = a.binding
                // Waits for the salary text "4000", which shows the stored preferences have
                // loaded.
                waitUntil { b.salaryAmount.text.toString() == "4000" }
                assertTrue(b.remote.buttonYes.isChecked)
                // partTime was never set, so its No button is the one checked.
                assertTrue(b.partTime.buttonNo.isChecked)
                assertTrue(b.currencyRon.isChecked)
                // Part time yes, remote no, 6000 RON a month.
                b.partTime.buttonYes.performClick()
                b.remote.buttonNo.performClick()
                b.salaryAmount.requestFocus()
                b.salaryAmount.setText("6000")
                // 600 ms of looper time lets the screen take up the new amount before the save
                // tap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
                tap(b.save)
            }
            // Waits for the saved salary, then checks that the two preference flags flipped and
            // the currency stayed RON.
            waitUntil { resume.salary == 6000 }
            assertEquals(true, resume.preferences["partTime"])
            assertEquals(false, resume.preferences["withRemote"])
            assertEquals("RON", resume.salaryCurrency)
            // 500 ms more lets the screen finish after the save is answered, so the result code is
            // set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }
}
