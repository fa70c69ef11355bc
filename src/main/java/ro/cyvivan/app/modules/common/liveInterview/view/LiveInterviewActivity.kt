/*
 * Runs a live video interview screen that pairs the current user with a counterpart over a socket
 * connection and a video session. Socket events arrive in onSocketEvent, which moves each one to
 * the UI thread and passes it to the event handler or the callback helper. User actions go out
 * through emitAction as named socket emits, some with acknowledgement callbacks. Video state lives
 * in the session, the publisher, the subscriber and a separate local camera preview, which
 * candidates start on creation and on reset. Button flags and the countdown text are kept in
 * fields and pushed to the layout by the update methods, so each flag change needs its matching
 * update call.
 */
package ro.cyvivan.app.modules.common.liveInterview.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Subscriber
import io.socket.client.Ack
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityLiveInterviewBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.modules.candidate.videoCall.view.CallTimeoutTimer
import ro.cyvivan.app.modules.candidate.videoCv.view.SecurityUserProviderInitializer
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewDomainHelper
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewLocationHelper
import ro.cyvivan.app.modules.common.liveInterview.viewModel.LiveInterviewViewModel
import ro.cyvivan.app.modules.common.util.AlertUtil
import ro.cyvivan.app.components.auth.Role as SecurityRole

/**
 * Acts as the shared context for its helper objects, which receive this activity and call back
 * into its public fields and methods.
 */
class LiveInterviewActivity : FragmentActivity() {

    /**
     * Holds the subscribe configuration and the two dialog flags set from the launching intent.
     */
    val viewModel: LiveInterviewViewModel by viewModels()

    /**
     * Built on first access, which happens in onCreate's role check.
     */
    val securityProvider: SecurityUserProvider by lazy {
        SecurityUserProviderInitializer.provide()
    }
    lateinit var binding: ActivityLiveInterviewBinding

    /**
     * Enabled from the start, so every back press goes through leaveInterview instead of the
     * default finish.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            leaveInterview()
        }
    }

    /**
     * Closes the socket and stops the camera preview before opening the landing screen, then
     * finishes; the video session itself is torn down later in onDestroy.
     */
    fun leaveInterview() {
        socket?.close()
        stopPublishing()
        startActivity(
            Intent(this, LiveInterviewLandingActivity::class.java)
        )
        finish()
    }

    /**
     * Receives the result of a contact share screen and turns the returned id into the matching
     * socket action.
     */
    val contactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Both extras default to 0, so an id missing from the result fails the > 0 test; a
            // positive candidate id wins, e.g. candidate 0 and company 7 emits grantContactData.
            val candidateUserId = result.data?.getIntExtra(CompanyContactShareActivity.RESULT_CANDIDATE_USER_ID, 0)
            val companyUserId = result.data?.getIntExtra(CandidateContactShareActivity.RESULT_COMPANY_USER_ID, 0)
            if (candidateUserId != null && candidateUserId > 0) {
                emitAction("requestContactData")
            } else if (companyUserId != null && companyUserId > 0) {
                emitAction("grantContactData")
            }
        }
    }

    /**
     * Clears the interview UI back to the empty state when the launched screen reports RESULT_OK.
     */
    val interviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            resetInterview()
        }
    }

    val connectionListener = ConnectionListenerHelper(this)
    val sessionListener = SessionListenerHelper(this)
    val connectionHandler = LiveInterviewCallbacks(this)

    /**
     * Local camera preview, kept apart from publisher, which is what disconnectSessions
     * unpublishes from the session; only startPublishing and stopPublishing manage it.
     */
    var publisherPreview: Publisher? = null

    var session: Session? = null
    var publisher: Publisher? = null
    var subscriber: Subscriber? = null
    var isInitialized = false

    var socket: Socket? = null
    var userInfo: UserInfoRead? = null
    val eventHandler = LiveInterviewEventHandler(this)

    /**
     * Flags mirrored onto the next, like and report buttons by their update methods; setting a
     * flag alone does not change the button.
     */
    var nextEnabled = false
    var likeEnabled = false
    var reportEnabled = false

    /**
     * While null, updateTimer blanks the time text whatever value it is given.
     */
    var callTimer: CallTimeoutTimer? = null
    var dialog: AlertDialog? = null

    /**
     * When true, a setDomain emit also shows an alert listing the selected domains.
     */
    var domainChanged = false
    var exclusiveDomainChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to portrait before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityLiveInterviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        this.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The observer is registered before the load starts, so the loaded configuration reaches
        // the event handler.
        viewModel.subscribeConfigurationData.observe(this) { configuration ->
            eventHandler.onSubscribeConfiguration(configuration)
        }
        // Loads the configuration off the main thread inside the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadSubscribeConfigurationData()
        }

        // Only candidates get a camera preview on entry; other roles start with an empty publisher
        // container.
        if (securityProvider.user.hasRole(SecurityRole.CANDIDATE)) {
            startPublishing()
        }

        // Intent extras are copied into the view model flags rather than the activity's own
        // domainChanged fields.
        if (intent.getBooleanExtra("domain_changed", false)) {
            viewModel.isDialogDisplayed = true
        }

        if (intent.getBooleanExtra("exclusive_domain_changed", false)) {
            viewModel.isExclusiveDialogDisplayed = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog does not outlive the activity window.
        dialog?.dismiss()
        if (securityProvider.user.hasRole(SecurityRole.CANDIDATE)) {
            stopPublishing()
        }
        callTimer?.cancel()
        // Cleared after cancelling so updateTimer treats the timer as gone.
        callTimer = null
        disconnectSessions()
        socket?.close()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle to the Solvidor session, if there is one.
        session?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the session paused in onPause, if one exists.
        session?.onResume()
    }

    /**
     * Creates a new video session using the API key from resources and the given session id,
     * replacing any previous reference.
     */
    fun connectSession(sessionId: String, token: String) {
        session = Session.Builder(this, getString(R.string.solvidor_api_key), sessionId)
            .build()
        // Listeners are attached before connect so that connection callbacks reach them.
        session?.setSessionListener(sessionListener)
        session?.setConnectionListener(connectionListener)
        session?.connect(token)
    }

    fun hasActiveSession(): Boolean {
        // True only when a session exists and its id is not blank; used to flag an ongoing
        // interview in the available request.
        return session?.sessionId?.isNotBlank() == true
    }

    fun disconnectSessions() {
        // Without a session nothing is torn down, including any subscriber or publisher views.
        if (session == null) return
        // Views are removed and streams unsubscribed or unpublished before the session
        // disconnects, and each reference is nulled so a repeat call skips it.
        subscriber?.also {
            binding.subscriberContainer.removeView(it.view)
            session?.unsubscribe(subscriber)
            subscriber = null
        }
        publisher?.also {
            binding.publisherContainer.removeView(it.view)
            it.capturer?.stopCapture()
            session?.unpublish(publisher)
            publisher = null
        }
        session?.disconnect()
        session = null
    }

    /**
     * Dispatches a named socket event; each handler runs on the UI thread because it touches
     * views, and events with a missing first argument are dropped.
     */
    fun onSocketEvent(event: String, args: Array<Any?>) {
        when (event) {
            "ready" -> runOnUiThread { connectionHandler.onSocketReady() }
            "interviewInvite" -> if (args.isNotEmpty() && args[0] != null) runOnUiThread { eventHandler.onInterviewInvite(args[0] as JSONObject) }
            "interviewConnectedWith" -> if (args.isNotEmpty() && args[0] != null) runOnUiThread { eventHandler.onInterviewConnectedWith(args[0] as JSONObject) }
            "reported" -> if (args.isNotEmpty() && args[0] != null) {
                // The argument is read through toString(), so both the number 3 and the text "3"
                // give 3; a count of zero or less is ignored.
                val count = args[0].toString().toInt()
                if (count > 0) runOnUiThread { eventHandler.onReported(count) }
            }
            "shareContactData" -> if (args.isNotEmpty() && args[0] != null) {
                val count = args[0].toString().toInt()
                if (count > 0) runOnUiThread { eventHandler.onShareContactData(count) }
            }
            "requestContactDataNotification" -> runOnUiThread { connectionHandler.onRequestContactData() }
            "grantContactDataNotification" -> runOnUiThread { connectionHandler.onGrantContactData() }
            "interviewConnectionClose" -> runOnUiThread { connectionHandler.onInterviewTimeout() }
            "interviewRestart" -> runOnUiThread { connectionHandler.onInterviewRestart() }
            "disconnect" -> if (args.isNotEmpty() && args[0] != null) {
                // A client disconnect is ignored, as closing the socket here produces one; only a
                // server disconnect is reported, and any other reason does nothing.
                when (args[0] as String) {
                    "io client disconnect" -> {}
                    "io server disconnect" -> runOnUiThread { connectionHandler.onDisconnect() }
                }
            }
            "somethingIsWrong" -> runOnUiThread { connectionHandler.onSomethingIsWrong() }
        }
    }

    /**
     * Returns the screen to its waiting state: the dialog is dismissed, the timer cancelled and
     * the time text cleared, then the preview is restarted for candidates and all three action
     * buttons are disabled.
     */
    fun resetInterview() {
        dialog?.dismiss()
        if (callTimer != null) {
            callTimer!!.cancel()
        }
        // Zero is not above 0, so the time text is set to empty.
        updateTimer(0)

        showEmptyState()
        if (securityProvider.user.hasRole(SecurityRole.CANDIDATE)) {
            startPublishing()
        }

        reportEnabled = false
        updateReportEnabled()
        nextEnabled = false
        updateNextEnabled()
        likeEnabled = false
        updateLikeEnabled()
    }

    /**
     * Maps an action name to a socket emit; unknown names do nothing, and most branches skip the
     * emit when socket is null.
     */
    fun emitAction(event: String) {
        when (event) {
            "grantContactData" -> {
                socket?.emit("grantContactData")
                Toast.makeText(
                    this,
                    getString(R.string.interview_live_modal_share_success),
                    Toast.LENGTH_SHORT
                ).show()
            }

            "requestContactData" -> {
                socket?.emit(event)
                Toast.makeText(
                    this,
                    getString(R.string.interview_live_company_share_success),
                    Toast.LENGTH_SHORT
                ).show()
            }

            "interviewNext" -> socket?.emit("interviewNext")

            "interviewStart" -> socket?.emit(event, Ack { args -> eventHandler.onInterviewStarted(args) })

            "available" -> socket?.let { sock ->
                val req = JSONObject()
                req.put("userId", userInfo?.userId)
                req.put("accountId", userInfo?.accountId)
                // Sends firstName when the user has no accountId, otherwise companyName.
                req.put("name", if (userInfo?.accountId == null) userInfo?.firstName else userInfo?.companyName)
                req.put("latitude", userInfo?.latitude)
                req.put("longitude", userInfo?.longitude)
                req.put("cityId", userInfo?.cityId)
                req.put("cityName", userInfo?.cityName)
                req.put("countryCode", userInfo?.countryCode)
                // The key is added only while a session is active; otherwise it is left out rather
                // than sent as false.
                if (hasActiveSession()) {
                    req.put("ongoingInterview", true)
                }
                val domainArray = JSONArray()
                // Sends the ids of the selected domains, in the order the domain helper visits
                // them.
                LiveInterviewDomainHelper.forEachSelectedDomain { domain -> domainArray.put(domain.id) }
                req.put("domain", domainArray)
                // Comparing with true turns a null ready state into false.
                req.put("filterLocation", LiveInterviewLocationHelper.isReady == true)
                req.put("filterDomain", LiveInterviewDomainHelper.isReady == true)
                // The server's acknowledgement is handed to the event handler's onAvailable.
                sock.emit(event, req, Ack { args -> eventHandler.onAvailable(args) })
            }

            "setDomain" -> {
                val domainArray = JSONArray()
                LiveInterviewDomainHelper.forEachSelectedDomain { domain -> domainArray.put(domain.id) }
                socket?.emit(event, domainArray)
                // Null domain names become empty strings in the joined list.
                val items = ArrayList<String>()
                LiveInterviewDomainHelper.forEachSelectedDomain { domain -> items.add(domain.name.orEmpty()) }
                var updateDomainNamesMessage = getString(R.string.interview_live_domain_set_success)
                val domainText = if (items.isNotEmpty()) {
                    items.joinToString(", ")
                } else {
                    getString(R.string.interview_live_domain_any)
                }
                // Fills the {0} placeholder, e.g. selected domains A and B give "A, B", and none
                // gives the string for any domain.
                updateDomainNamesMessage = updateDomainNamesMessage.replace("{0}", domainText)
                // Only shown when the domains were changed before opening this screen
                if (domainChanged) {
                    AlertUtil.showAlert(this, null, updateDomainNamesMessage.fromHtml().toString())
                }
            }

            "setFilterDomain" -> socket?.let {
                // Sends the domain filter state, with null counted as false.
                it.emit(event, LiveInterviewDomainHelper.isReady == true)
            }

            "setLocation" -> {
                // The emit needs a socket, but the snackbar below is shown either way.
                socket?.let { sock ->
                    val req = JSONObject()
                    req.put("latitude", userInfo?.latitude)
                    req.put("longitude", userInfo?.longitude)
                    req.put("cityId", userInfo?.cityId)
                    req.put("countryCode", userInfo?.countryCode)
                    sock.emit(event, req)
                }
                val priorityText = getString(R.string.interview_live_location_priority_changed_text)
                // An empty locality is replaced with the whole country text before it is appended
                // to the priority message.
                val locality = LiveInterviewLocationHelper.locationTooltipOpenApi?.locality
                    ?.let { locality -> if (locality.isEmpty()) {
                        getString(R.string.interview_live_location_whole_country)
                    } else {
                        locality
                    }}
                Snackbar.make(binding.root, String.format("%s %s", priorityText, locality), Snackbar.LENGTH_SHORT).show()
            }

            "setFilterLocation" -> socket?.let {
                it.emit(event, LiveInterviewLocationHelper.isReady == true)
            }

            "report" -> {
                socket?.emit("report")
                Toast.makeText(
                    this,
                    getString(R.string.interview_live_modal_report_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Shows the role-specific empty message, hides and clears the domain names, and shows the
     * estimated wait.
     */
    fun showEmptyState() {
        binding.name.text = if (securityProvider.user.hasRole(SecurityRole.CANDIDATE)) {
            getString(R.string.interview_live_no_employers)
        } else {
            getString(R.string.interview_live_no_candidates)
        }

        with(binding.domainNames) {
            hide()
            text = ""
        }

        with(binding.time) {
            // The estimated wait is fixed at 2 minutes in the formatted string.
            text = String.format(getString(R.string.interview_live_ewt_minutes), 2)
        }
    }

    fun updateReportEnabled() {
        binding.report.isEnabled = reportEnabled
    }

    fun updateLikeEnabled() {
        binding.like.isEnabled = likeEnabled
    }

    fun updateNextEnabled() {
        binding.next.isEnabled = nextEnabled
    }

    /**
     * Builds a new preview publisher each call and adds its view to the publisher container.
     */
    fun startPublishing() {
        publisherPreview = Publisher.Builder(this).build().also {
            // Scales the video to fill the container.
            it.renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
        }
        binding.publisherContainer.addView(publisherPreview!!.view)
        publisher?.publishVideo
    }

    /**
     * Removes the preview view and stops its camera capture, then nulls it so a second call does
     * nothing.
     */
    fun stopPublishing() {
        if (publisherPreview != null) {
            binding.publisherContainer.removeView(publisherPreview!!.view)
            publisherPreview?.capturer?.stopCapture()
            publisherPreview = null
        }
    }

    /**
     * Companies request the counterpart's contact data and other roles grant their own, then the
     * next button stays disabled until nextEnabled is set again.
     */
    fun onNextClicked() {
        if (securityProvider.user.hasRole(SecurityRole.COMPANY)) {
            emitAction("requestContactData")
        } else {
            emitAction("grantContactData")
        }
        nextEnabled = false
        updateNextEnabled()
    }

    fun updateTimer(leftTime: Int) {
        if (callTimer != null && leftTime > 0) {
            // Shows the countdown in the onPrimary colour above 10 seconds and in the error colour
            // otherwise, e.g. 8 gives a red-tinted "0:08".
            binding.time.text = ("<font color=\""+getColor(if(leftTime > 10) R.color.onPrimary else R.color.error) + "\">" + formatDuration(leftTime)+"</font>").fromHtml()
        } else {
            binding.time.text = ""
        }
    }

    // Formats seconds as m:ss, wrapping minutes within the hour
    fun formatDuration(seconds: Int): String {
        // For example 75 gives "1:15", and 3725 gives 62 minutes, which wraps to "2:05".
        return String.format("%d:%02d", (seconds / 60 % 60).mod(60), (seconds % 60).mod(60))
    }

    /**
     * Creates a player for the notification sound and starts it; any exception is printed and the
     * sound is skipped.
     */
    fun playNotificationSound() {
        var mediaPlayer: MediaPlayer = MediaPlayer.create(this, R.raw.live_interview_notification)
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.release()
                mediaPlayer = MediaPlayer.create(this, R.raw.live_interview_notification)
            }
            // Releases the player once playback finishes, since no reference to it is kept.
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null location ready state leaves the tint unchanged; true uses secondary50 and false uses
     * onSurfaceStrong50.
     */
    fun updateLocationTint() {
        LiveInterviewLocationHelper.isReady?.also {
            binding.location.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    if (it) {
                        R.color.secondary50
                    } else {
                        R.color.onSurfaceStrong50
                    }
                )
            )
        }
    }

    /**
     * Same rule as the location tint, applied to the domain list button from the domain ready
     * state.
     */
    fun updateDomainTint() {
        LiveInterviewDomainHelper.isReady?.also {
            binding.domainList.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    if (it) {
                        R.color.secondary50
                    } else {
                        R.color.onSurfaceStrong50
                    }
                )
            )
        }
    }
}
