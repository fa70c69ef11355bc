/*
 * Checks the video CV end to end against a local stub server that also serves as the Firebase
 * Storage emulator, with a signed-in user whose resume lives in the stub's store. The upload
 * screen and the record screen each start UploadService, and the test runs that service by hand.
 * It then checks that the stored bytes and the resume's video name match, and that the screen
 * finishes with RESULT_OK. The CV editor is driven through playFromTheCvEditor, which leads to the
 * play screen, where the video can be deleted or played through.
 */
package ro.cyvivan.app.modules.candidate.videoCv

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvPlayActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvUploadActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.StorageApi
import ro.cyvivan.stubs.Store

/**
 * The video CV: a chosen or recorded video is sent (to the storage, then named on the CV through
 * v1/resume/video) and the CV then has it; the CV editor plays it, and it can be removed there.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCvJobTest {
    private lateinit var server: ApiServer
    private lateinit var user: Store.User
    /**
     * The store's per-user resume record, which the server side updates; tests read its video
     * field to see what the server stored.
     */
    private lateinit var resume: Resumes.Resume

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The storage client for the app's bucket is pointed at the stub's port, so uploads and
        // deletes land in StorageApi's byte map in the same store.
        FirebaseStorage.getInstance("gs://" + context.getString(R.string.firebase_storage_bucket)).useEmulator("127.0.0.1", server.port())
        // AuthManager is set up and cleared before the new session is stored, so no earlier test's
        // key is left behind.
        val auth = AuthManager.init(DataStoreManager(context))
        auth.clear()
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        resume = server.store.part(Resumes::class.java) { Resumes() }.of(user)
        auth.updateApiKey(server.store.newSession(user))
        // The header info carries the user id, which the upload intent is later expected to carry
        // as extra_user_id.
        auth.updateHeaderInfo(HeaderInfo().apply { userId = user.id })
    }

    @After
    fun tearDown() {
        // Signing out again after each test keeps a stored key from reaching the next test.
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each pass moves the main looper's clock on 100 ms so that delayed posts run, and
            // gives background work 20 ms; after ten seconds the assertion fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun tap(view: View) {
        // The clock is moved on 1.1 s before every tap, so that a tap made right after a screen
        // starts is not the first thing the screen sees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    private fun finishing(scenario: ActivityScenario<out Activity>): Boolean {
        var finishing = false
        // isFinishing is read on the main thread through onActivity and carried out in a local
        // variable.
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    @Test
    fun aChosenVideoIsSentAndBecomesTheCvsVideo() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // 3000 bytes of fixed content, so that the bytes received by the stub can be compared with
        // the file exactly.
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) }
        val intent = Intent(context, VideoCvUploadActivity::class.java).putExtra("VIDEO_CV_CUSTOM_FILE_URI", Uri.fromFile(clip))
        ActivityScenario.launchActivityForResult<VideoCvUploadActivity>(intent).use { scenario ->
            lateinit var upload: Intent
            scenario.onActivity { a ->
                tap(a.findViewById<View>(R.id.upload_accept)!!)
                // Robolectric only records started services; the intent is captured here so that
                // the service can be run by hand below.
                upload = shadowOf(a).nextStartedService
            }
            assertEquals(UploadService::class.java.name, upload.component!!.className)
            assertEquals(user.id, upload.getIntExtra("extra_user_id", 0))
            // The service runs as the system would run it.
            Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
            // The resume's video name is set only once the server has been told of the upload, so
            // its appearance marks the end of the whole send.
            waitUntil { resume.video != null }
            // single fails unless exactly one object was stored under the resume video folder.
            val stored = StorageApi.data(server.store).bytes.entries.single { "/resume_video/" in it.key }
            // The storage key is the bucket followed by the folder and the very file name the
            // resume now holds.
            assertEquals("cyvivan-app.appspot.com/resume_video/" + resume.video, stored.key)
            assertTrue(resume.video!!.startsWith("videoCv_${user.id}_") && resume.video!!.endsWith(".mp4"))
            assertArrayEquals(clip.readBytes(), stored.value)
            // The CV's video address, as the editor's player gets it, gives the clip back.
            val cv = runBlocking { JobsApiClient.instance.getApi().getOwnResumeDetail(JobsApiClient.instance.language).body()!! }
            assertArrayEquals(clip.readBytes(), java.net.URL(cv.privateInformation!!.videoUrl).readBytes())
            // The screen closes itself after the send; the wait ends once it is finishing, so that
            // its result can be read.
            waitUntil { finishing(scenario) }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }

    /** The CV editor's play button, once the CV has its video: the play screen's start. */
    private fun playFromTheCvEditor(): Intent {
        // The editor is launched, checked and closed inside use; only the captured intent leaves
        // the block.
        lateinit var play: Intent
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val button = a.binding.videoCv.playVideoCv
                // The play button counts only once it is visible and the view model has the video
                // address, so the tap uses a loaded CV.
                waitUntil { button.visibility == View.VISIBLE && a.resumeViewModel.privateInformation.value?.videoUrl != null }
                tap(button)
                // The next started activity is only peeked at while waiting, so that
                // nextStartedActivity below still gets it.
                waitUntil { shadowOf(a).peekNextStartedActivity() != null }
                play = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(VideoCvPlayActivity::class.java.name, play.component!!.className)
        return play
    }

    @Test
    fun theCvEditorPlaysTheVideoWhichCanBeRemoved() {
        // The video is placed straight into the store, with ten bytes behind its storage key, so
        // the editor loads a CV that already has a video.
        resume.video = "videoCv_1_1.mp4"
        StorageApi.data(server.store).bytes["cyvivan-app.appspot.com/resume_video/videoCv_1_1.mp4"] = ByteArray(10)
        val play = playFromTheCvEditor()
        assertTrue(play.getStringExtra("VIDEO_CV_URI")!!.endsWith("videoCv_1_1.mp4"))
        ActivityScenario.launchActivityForResult<VideoCvPlayActivity>(play).use { scenario ->
            scenario.onActivity { a ->
                tap(a.findViewById<View>(R.id.video_cv_delete)!!)
                // The delete button asks for confirmation; pressing the dialog's positive button
                // confirms the removal.
                val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            waitUntil { resume.video == null }
            // Removing the video clears the resume's name and deletes the stored object, so no key
            // in the resume video folder remains.
            assertTrue(StorageApi.data(server.store).bytes.keys.none { "/resume_video/" in it })
            waitUntil { finishing(scenario) }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }

    @Test
    fun theCvEditorsRecordPathRecordsAVideoAndSendsIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting the video CV permissions beforehand lets the record choice open the record
        // screen.
        shadowOf(context).grantPermissions(*PermissionsHelper.videoCvPermissions)
        lateinit var record: Intent
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.binding.videoCv.addVideoCv.visibility == View.VISIBLE }
                tap(a.binding.videoCv.addVideoCv)
                // The editor asks whether to record or upload; record needs the camera, granted here.
                (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitUntil { shadowOf(a).peekNextStartedActivity() != null }
                // The record screen's intent is taken from the editor and launched on its own
                // below.
                record = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(VideoCvRecordActivity::class.java.name, record.component!!.className)
        ActivityScenario.launchActivityForResult<VideoCvRecordActivity>(record).use { scenario ->
            lateinit var upload: Intent
            scenario.onActivity { a ->
                tap(a.binding.recordButton)
                tap(a.binding.stopButton)
                // The stand-in camera's recording ends in a file, which the screen then plays.
                waitUntil { a.binding.playbackContainer.visibility == View.VISIBLE }
                // The recording's file path comes from the screen's outputUri, which is also the
                // file the upload is asked to send.
                val recorded = File(a.outputUri!!.path!!)
                assertTrue(recorded.length() > 0)
                tap(a.binding.thirdActionButton)
                upload = shadowOf(a).nextStartedService
                // The upload intent names that same file under extra_file_uri.
                assertEquals(a.outputUri, upload.getParcelableExtra<Uri>("extra_file_uri"))
            }
            assertEquals(UploadService::class.java.name, upload.component!!.className)
            // startCommand is given flags 0 and start id 1, as for a first start of the service.
            Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
            waitUntil { resume.video != null }
            // The answer closes the screen after its dialog's OK (the server stores the video before
            // the app hears of it, so the sending loader may still be the dialog shown).
            scenario.onActivity { a ->
                waitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true && !a.isFinishing }
                (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            waitUntil { finishing(scenario) }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // The CV editor plays the recording on the play screen, through its second.
        ActivityScenario.launch<VideoCvPlayActivity>(playFromTheCvEditor()).use { scenario ->
            scenario.onActivity { a ->
                val shown = { id: Int -> a.findViewById<TextView>(id)!!.text.toString() }
                // The player's position and duration labels must both read one second, so the
                // recorded file plays through to its end on the play screen.
                waitUntil { shown(androidx.media3.ui.R.id.exo_position) == "00:01" && shown(androidx.media3.ui.R.id.exo_duration) == "00:01" }
            }
        }
    }
}
