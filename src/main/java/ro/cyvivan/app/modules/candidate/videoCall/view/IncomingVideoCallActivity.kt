/*
 * Shows an incoming video call screen: it loads the stored call invite, connects an OpenTok
 * session with the invite's session id and token, shows the caller's handle and logo, starts a
 * CallTimeoutTimer shown as an mm:ss countdown, and rings with a looping sound and vibration. The
 * three buttons each hand this activity and a distinct index to CallButtonClickListener. onDestroy
 * cancels the timer, blanks the countdown, stops ringing and disconnects the session.
 */
package ro.cyvivan.app.modules.candidate.videoCall.view

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.opentok.android.Session
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityIncomingCallBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.VideoCallInviteHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.videoCall.viewmodel.IncomingVideoCallViewModel
import ro.cyvivan.app.modules.common.incomingCall.ui.BaseIncomingCallActivity

class IncomingVideoCallActivity: BaseIncomingCallActivity() {

    lateinit var binding: ActivityIncomingCallBinding

    val viewModel: IncomingVideoCallViewModel by viewModels()

    private var countDownTimer: CallTimeoutTimer? = null

    lateinit var mediaPlayer: MediaPlayer
    lateinit var vibrator: Vibrator

    private var session: Session? = null

    private val connectionListener: Session.ConnectionListener = ConnectionEventListener()

    private val sessionListener = SessionEventListener(this)

    lateinit var notificationManager: NotificationManager

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The invite is read first because the session setup and the labels below both take their
        // values from it.
        viewModel.videoCallInvite = VideoCallInviteHelper(AppStorage).getDataFromStorage()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The listeners are attached before connect is called so that events raised by the
        // connection reach them.
        session = Session.Builder(
            this,
            getString(R.string.solvidor_api_key),
            viewModel.videoCallInvite?.sessionId
        )
            .build()
            ?.apply {
                this.setSessionListener(sessionListener)
                this.setConnectionListener(connectionListener)
                this.connect(viewModel.videoCallInvite?.token)
            }

        binding.apply {
            tvCallFrom.text =
                getString(R.string.call_live_participant_video_text).replace("{{participantName}}", "")

            tvCallerName.text = viewModel.videoCallInvite?.handle

            Glide
                .with(this@IncomingVideoCallActivity)
                .load(viewModel.videoCallInvite?.logoUrl)
                .into(logo)
        }

        // The timer must be assigned before updateRemainingTime runs, since a null timer blanks
        // the label; this way the screen shows 00:30 before the first tick.
        countDownTimer?.cancel()
        countDownTimer = CallTimeoutTimer(this)
        updateRemainingTime(30)

        countDownTimer?.start()


        // Any exception from sound or vibration setup is caught and printed, so the button
        // listeners below are still set.
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.simple_mobile_notifications_ringtones)

            vibrator =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager =
                        getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    getSystemService(VIBRATOR_SERVICE) as Vibrator
                }


            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.release()

                mediaPlayer = MediaPlayer.create(this, R.raw.simple_mobile_notifications_ringtones)
            }

            // The timings alternate off and on, starting with off, so this waveform waits 0 ms,
            // vibrates 10 ms, pauses 200 ms and so on.
            fun vibratePattern(pattern: LongArray, repeat: Int) {
                val effect = VibrationEffect.createWaveform(pattern, repeat)
                vibrator.vibrate(effect)
            }

            // A repeat index of 1 loops the waveform from its second timing until the vibrator is
            // cancelled in stopRinging.
            vibratePattern(longArrayOf(0, 10, 200, 500, 700, 1000, 300, 200, 50, 10), 1)

            mediaPlayer.isLooping = true
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.fabVideoCall.setSafeOnClickListener(CallButtonClickListener(this, 0))
        binding.fabVoiceCall.setSafeOnClickListener(CallButtonClickListener(this, 1))
        binding.fabReject.setSafeOnClickListener(CallButtonClickListener(this, 2))
    }

    /**
     * Teardown clears the countdown label, silences the ringing and drops the session so nothing
     * keeps running after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        updateRemainingTime(0)
        stopRinging()
        session?.disconnect()
        session = null
    }

    /**
     * If vibrator or mediaPlayer was never assigned, the access throws and is caught here; the
     * player is released only while it is playing.
     */
    fun stopRinging() {
        try {
            vibrator.cancel()

            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateRemainingTime(remainingTime: Int) {
        // A null timer or a time of zero or less leaves the label empty, which is how onDestroy
        // clears it.
        if (countDownTimer == null || remainingTime <= 0) {
            binding.tvAnswerCallRemainingTime.text = ""
            return
        }

        // Times above 10 seconds use the onPrimary color; 10 and below switch to the error color.
        fun Int.getRemainingTimeColor(): Int {
            return getColor(
                if (this > 10)
                    R.color.onPrimary
            else
                R.color.error)
        }

        // For example, 75 gives 1 minute and 15 seconds, shown as 01:15, and minutes wrap at 60,
        // so 3600 shows 00:00.
        fun Int.getMinutes(): Int = (this / 60).mod(60)
        fun Int.getSeconds(): Int = this.mod(60)

        binding.tvAnswerCallRemainingTime.text = fromHtml("<font color=\"${remainingTime.getRemainingTimeColor()}\">${String.format("%02d:%02d", remainingTime.getMinutes(), remainingTime.getSeconds())}</font>")
    }
}
