package ro.cyvivan.app.modules.common.liveInterview.view

import android.content.Intent
import android.widget.Toast
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import org.json.JSONObject
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.UserInfoRead
import ro.cyvivan.app.modules.candidate.videoCall.view.CallTimeoutTimer
import ro.cyvivan.app.modules.common.util.AlertUtil
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The live interview's events: the user's data arrives (the screen's controls are set up and the
 * interview socket opens, its events going to the screen), the server offers a match
 * (interviewInvite), starts it (the session and its length), tells who the other side is, how long
 * the wait is, and how often the user was reported or their contact data shared.
 */
class LiveInterviewEventHandler(private val activity: LiveInterviewActivity) {
    /** The other side of the interview shown: their user id and name. */
    private var partnerId = 0
    private var partnerName: String? = null

    fun onSubscribeConfiguration(configuration: UserInfoRead?) {
        activity.userInfo = configuration
        if (activity.isInitialized) return
        activity.isInitialized = true
        with(activity.binding) {
            next.setSafeOnClickListener { activity.onNextClicked() }
            like.setSafeOnClickListener { openContactShare() }
            report.setSafeOnClickListener { activity.emitAction("report") }
            domainList.setSafeOnClickListener { activity.interviewLauncher.launch(Intent(activity, SelectDomainActivity::class.java)) }
            location.setSafeOnClickListener { activity.interviewLauncher.launch(Intent(activity, LiveInterviewLocationActivity::class.java)) }
        }
        activity.showEmptyState()
        activity.updateDomainTint()
        activity.updateLocationTint()
        activity.socket = try {
            IO.socket(URI.create(socketUrl()), IO.Options().apply {
                reconnection = false
                extraHeaders = mapOf("Authorization" to listOf(AuthManager.get().apiKey))
            })
        } catch (e: RuntimeException) {
            null
        }
        activity.socket?.let { socket ->
            EVENTS.forEach { event -> socket.on(event) { args -> activity.onSocketEvent(event, arrayOf<Any?>(*args)) } }
            socket.connect()
        }
    }

    /** A match is offered: who it is, then the interview is asked to start. */
    fun onInterviewInvite(invite: JSONObject) {
        showPartner(invite)
        activity.playNotificationSound()
        activity.emitAction("interviewStart")
    }

    fun onInterviewConnectedWith(partner: JSONObject) {
        showPartner(partner)
        activity.likeEnabled = true
        activity.updateLikeEnabled()
    }

    /** The start's answer: the session to join and its length in seconds. */
    fun onInterviewStarted(args: Array<Any?>) {
        val started = args.firstOrNull() as? JSONObject ?: return
        activity.runOnUiThread {
            activity.connectSession(started.optString("sessionId"), started.optString("token"))
            activity.callTimer?.cancel()
            activity.callTimer = CallTimeoutTimer(activity::updateTimer, { activity.connectionHandler.onInterviewTimeout() }, started.optInt("duration", 120))
            activity.callTimer?.start()
            activity.nextEnabled = true
            activity.updateNextEnabled()
            activity.reportEnabled = true
            activity.updateReportEnabled()
        }
    }

    /** Availability's answer: the expected wait, in minutes. */
    fun onAvailable(args: Array<Any?>) {
        val minutes = (args.firstOrNull() as? JSONObject)?.optInt("waitMinutes") ?: return
        activity.runOnUiThread {
            if (activity.callTimer == null) activity.binding.time.text = String.format(activity.getString(R.string.interview_live_ewt_minutes), minutes)
        }
    }

    fun onReported(count: Int) {
        activity.dialog = AlertUtil.showAlert(activity, null, activity.getString(R.string.interview_live_reported, count))
    }

    fun onShareContactData(count: Int) {
        Toast.makeText(activity, activity.getString(R.string.interview_live_contacts_shared, count), Toast.LENGTH_SHORT).show()
    }

    /** The contact share screen for the other side: a company asks for a candidate's, a candidate shares theirs. */
    fun openContactShare() {
        if (partnerId <= 0) return
        val screen = if (activity.securityProvider.user.hasRole(Role.COMPANY)) CompanyContactShareActivity::class.java
        else CandidateContactShareActivity::class.java
        activity.contactLauncher.launch(
            Intent(activity, screen).putExtra(ContactShareActivity.USER_ID, partnerId).putExtra(ContactShareActivity.NAME, partnerName)
        )
    }

    private fun showPartner(partner: JSONObject) {
        partnerId = partner.optInt("userId")
        partnerName = partner.optString("name").takeIf { it.isNotEmpty() }
        activity.binding.name.text = partnerName.orEmpty()
        val domains = partner.optJSONArray("domainNames")
        with(activity.binding.domainNames) {
            text = (0 until (domains?.length() ?: 0)).joinToString(", ") { domains!!.optString(it) }
            show()
        }
    }

    /** The interview socket: the namespace live-interview on the API's host. */
    private fun socketUrl() = JobsApiClient.instance.baseUrl.trimEnd('/') + "/live-interview"

    companion object {
        val EVENTS = listOf(
            "ready", "interviewInvite", "interviewConnectedWith", "reported", "shareContactData",
            "requestContactDataNotification", "grantContactDataNotification", "interviewConnectionClose",
            "interviewRestart", Socket.EVENT_DISCONNECT, "somethingIsWrong"
        )
    }
}
