/*
 * Runs a two-party video call over an OpenTok session. onCreate copies the call details from the
 * intent into VideoCallViewModel. It takes the session id and token from a company's
 * VideoCallResponse or from a candidate's invite, then requests permissions, and initializeSession
 * runs only when every permission is granted. After that the session callbacks drive the call:
 * connecting starts the publisher, a remote stream starts the subscriber, and a dropped stream
 * stops it. onDestroy tears down in the reverse order: subscriber, publisher, then the session.
 */
package ro.cyvivan.app.modules.common.videoCall.view

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.opentok.android.BaseVideoRenderer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityVideoCallBinding
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.helpers.VideoCallInviteHelper
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.VideoCallResponse
import ro.cyvivan.app.entity.websocket.VideoCallInvite
import ro.cyvivan.app.modules.common.incomingCall.ui.BaseIncomingCallActivity
import ro.cyvivan.app.modules.common.videoCall.viewmodel.VideoCallViewModel
import ro.cyvivan.app.components.auth.Role

/**
 * session, publisher and subscriber can be read from outside, but only this class assigns them.
 * Each stays null until its callback has run and is set back to null during teardown.
 */
class VideoCallActivity : BaseIncomingCallActivity() {
    lateinit var binding: ActivityVideoCallBinding

    private val viewModel by viewModels<VideoCallViewModel>()

    /**
     * Set to true on the first remote stream and never reset in this class.
     */
    private var wasCallStarted = false
    /**
     * Starts true, but a candidate's invite can turn it off in onCreate. startPublisher and
     * toggleVideo both read it.
     */
    private var isVideoOn = true
    private var isAudioOn = true

    var session: Session? = null
        private set
    var publisher: Publisher? = null
        private set
    var subscriber: Subscriber? = null
        private set
    private var secondaryPublisher: Publisher? = null

    private val securityUserProvider by lazy { SecurityUserProvider }

    lateinit var notificationManager: NotificationManager

    private var timerSeconds = 0

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread. onDestroy
     * removes hideControlsRunnable from it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val permissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            val areAllPermissionsGranted = results.all { it.value }

            if (areAllPermissionsGranted) {
                initializeSession()
            }
            else {
                // If any permission is refused, the screen is left through the back dispatcher and
                // no session is ever built.
                onBackPressedDispatcher.onBackPressed()
            }
        }

    private val sessionListener = object : Session.SessionListener {
        override fun onConnected(session: Session) {
            // Publishing is only possible on a connected session, so the publisher is created here
            // rather than in initializeSession.
            startPublisher(session)
        }

        override fun onDisconnected(session: Session) {
        }

        override fun onStreamReceived(session: Session, stream: Stream) {
            // Each received stream builds a new subscriber and overwrites the field, so only the
            // latest remote stream is kept.
            startSubscriber(stream)
            wasCallStarted = true
        }

        override fun onStreamDropped(session: Session, stream: Stream) {
            stopSubscriber()
        }

        override fun onError(session: Session, opentokError: OpentokError) {
        }
    }

    private val publisherListener = object : PublisherKit.PublisherListener {
        override fun onStreamCreated(publisherKit: PublisherKit, stream: Stream) {
        }

        override fun onStreamDestroyed(publisher: PublisherKit, stream: Stream) {
        }

        override fun onError(publisher: PublisherKit, opentokError: OpentokError) {
        }
    }

    private val subscriberListener = object : SubscriberKit.SubscriberListener {
        override fun onConnected(subscriberKit: SubscriberKit) {
        }

        override fun onDisconnected(subscriberKit: SubscriberKit) {
        }

        override fun onError(subscriber: SubscriberKit, opentokError: OpentokError) {
        }
    }

    // OpenTok 2.15.3 (the version served) tells the first frame through the subscriber's video
    // listener, where later SDKs have a renderer listener.
    private val connectionListener = object : SubscriberKit.VideoListener {
        override fun onVideoDataReceived(subscriberKit: SubscriberKit) {
        }

        override fun onVideoDisabled(subscriberKit: SubscriberKit, reason: String) {}
        override fun onVideoEnabled(subscriberKit: SubscriberKit, reason: String) {}
        override fun onVideoDisableWarning(subscriberKit: SubscriberKit) {}
        override fun onVideoDisableWarningLifted(subscriberKit: SubscriberKit) {}
    }

    private val timerTask = Runnable {
        timerSeconds++
    }

    private val hideControlsRunnable = Runnable {
        // skip if the user has already left the screen
        if (isFinishing) {
            return@Runnable
        }

        binding.camera.visibility = View.GONE
        binding.mute.visibility = View.GONE
    }

    /**
     * With keepState true, the current isVideoOn is reapplied to the publisher and button without
     * flipping. With keepState false, it flips first. For example, isVideoOn true and
     * toggleVideo(false) gives false, publishVideo false, the videocam-off icon and the error
     * tint. If the publisher is still null, only the button changes.
     */
    fun toggleVideo(keepState: Boolean) {
        if (!keepState) {
            isVideoOn = !isVideoOn
        }
        publisher?.publishVideo = isVideoOn
        val camera = binding.camera
        camera.setImageResource(
            if (!isVideoOn) R.drawable.ic_videocam_off_white_24 else R.drawable.ic_videocam_white_24
        )
        camera.backgroundTintList = ColorStateList.valueOf(
            getColor(if (!isVideoOn) R.color.error else R.color.onSurfaceStrong50)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below, or later runnables and callbacks touch
        // views.
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.hasExtra("video_call_invite")
        VideoCallInviteHelper(AppStorage).getDataFromStorage().toString()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The view model fields are filled before the permission request because initializeSession
        // reads sessionId and token from them.
        val jobSlug = intent.getStringExtra("job_slug")
        viewModel.jobSlug = jobSlug

        val userSlug = intent.getStringExtra("user_slug")
        viewModel.userSlug = userSlug

        val jobTitle = intent.getStringExtra("job_title")
        viewModel.jobTitle = jobTitle

        viewModel.userImage = intent.getStringExtra("img")
        viewModel.userName = intent.getStringExtra("name")

        val email = intent.getStringExtra("email")
        viewModel.email = email

        val phone = intent.getStringExtra("phone")
        viewModel.phone = phone

        val roomId = intent.getStringExtra("r_id")
        viewModel.roomId = roomId

        // company case
        if (intent.hasExtra("video_call_response") && securityUserProvider.user.hasRole(Role.COMPANY)) {
            // API 33 and later use the typed getParcelableExtra. Older versions cast with as?,
            // which yields null if the extra has another type.
            val videoCallResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("video_call_response", VideoCallResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("video_call_response") as? VideoCallResponse
            }

            viewModel.videoCallResponse = videoCallResponse
            // A missing response leaves the token and session id as empty strings rather than
            // null.
            viewModel.token = videoCallResponse?.token ?: ""
            viewModel.sessionId = videoCallResponse?.sessionId ?: ""
        }

        // candidate case
        if (securityUserProvider.user.hasRole(Role.CANDIDATE)) {
            // An invite in the intent wins over the stored one. The stored invite is used only
            // when its sessionId is not null.
            if (intent.hasExtra("video_call_invite")) {
                val videoCallInvite = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("video_call_invite", VideoCallInvite::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("video_call_invite") as? VideoCallInvite
                }
                viewModel.applyVideoCallInvite(videoCallInvite)
                // Only withVideo equal to 1 keeps video on. Any other value, or a null invite,
                // starts the call with video off.
                isVideoOn = viewModel.videoCallInvite?.withVideo == 1
            } else if (VideoCallInviteHelper(AppStorage).getDataFromStorage().sessionId != null) {
                viewModel.applyVideoCallInvite(VideoCallInviteHelper(AppStorage).getDataFromStorage())
                isVideoOn = viewModel.videoCallInvite?.withVideo == 1
            }
        }

        // This launch is the only path to initializeSession.
        permissionsLauncher.launch(PermissionsHelper.liveInterviewPermissions)

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes a pending hide so it cannot run after the views are gone.
        handler.removeCallbacks(hideControlsRunnable)

        val session = session
        // Without a session nothing was published or subscribed, so there is nothing more to
        // release.
        if (session == null) {
            return
        }

        // The subscriber is released first, then the publisher's capture is stopped and it is
        // unpublished, and only then is the session disconnected.
        subscriber?.let {
            binding.subscriberContainer.removeView(it.view)
            session.unsubscribe(it)
            subscriber = null
        }

        publisher?.let {
            binding.publisherContainer.removeView(it.view)
            it.capturer?.stopCapture()
            session.unpublish(it)
            publisher = null
        }

        session.disconnect()
        this.session = null
    }

    override fun onPause() {
        super.onPause()
        // Forwards lifecycle to the session. It does nothing while the session is still null,
        // before permissions are granted.
        session?.onPause()
    }

    override fun onResume() {
        super.onResume()
        session?.onResume()
    }

    /**
     * Create the session using the token and when the session is connected, start the publisher.
     * See the onConnected method in the sessionListener
     */
    private fun initializeSession() {
        // The session id comes from the view model. The listener is attached before connect so
        // that onConnected reaches sessionListener.
        session = Session.Builder(this, getString(R.string.solvidor_api_key), viewModel.sessionId).build()
        session!!.setSessionListener(sessionListener)
        session!!.connect(viewModel.token)
    }

    private fun startPublisher(session: Session) {
        val applicationContext = applicationContext ?: return
        // The stream name is the signed-in user's id.
        publisher = Publisher.Builder(applicationContext)
            .name(securityUserProvider.user.id.toString())
            .build()
            .apply  {
                setPublisherListener(publisherListener)
                // The audio and video flags are applied before publish, so a call started with
                // video off never sends camera frames.
                if(isVideoOn.not()) publishVideo = false
                if(isAudioOn.not()) publishAudio = false
                binding.publisherContainer.addView(view)
                (view as GLSurfaceView).setZOrderOnTop(true)
                // FILL scales the video to cover the container, cropping whatever does not fit.
                setStyle(
                    BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL
                )
                // The local preview is a self-view; OpenTok 2.15.3's renderer has no mirror setting.
                session.publish(this)
            }
    }

    private fun startSubscriber(stream: Stream) {
        val context = applicationContext ?: return
        // With no session, for example after onDestroy, no subscriber is built.
        val session = session ?: return

        subscriber = Subscriber.Builder(context, stream)
            .build()
            .apply {
                setSubscriberListener(subscriberListener)
                binding.subscriberContainer.addView(view)
                (view as GLSurfaceView).setZOrderMediaOverlay(true)
                setStyle(
                    BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL
                )
                setVideoListener(connectionListener)
                session.subscribe(this)
            }
    }

    /**
     * Unsubscribes before removing the view, then clears the field so a later stream can start a
     * fresh subscriber.
     */
    private fun stopSubscriber() {
        subscriber?.let {
            // This return exits stopSubscriber itself, leaving the view and field untouched when
            // there is no session.
            val session = session ?: return
            session.unsubscribe(it)
            binding.subscriberContainer.removeView(it.view)
            subscriber = null
        }
    }
}
