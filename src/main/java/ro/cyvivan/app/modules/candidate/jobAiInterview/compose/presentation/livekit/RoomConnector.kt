/*
 * Runs one LiveKit room session along with the device audio routing it needs. connect first ends
 * any earlier session. It then records the audio mode, microphone mute and output route, switches
 * to communication mode on the earpiece, takes transient audio focus and suspends in room.connect.
 * On success, a main-scope coroutine mirrors the room state into the connected flow; on failure,
 * the flags are cleared and audio is restored. disconnect and restoreAudioState read the saved
 * fields, and restoreAudioState nulls audioManager, so a second restore does nothing.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import io.livekit.android.LiveKit
import io.livekit.android.room.Room
import io.livekit.android.util.flow
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog

class RoomConnector {
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Assigned only inside connect, so before the first connect, reading it throws, and
     * disconnect's catch absorbs that.
     */
    private lateinit var room: Room
    private var roomJob: Job? = null
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * connect saves these before changing any audio setting, and restoreAudioState writes them
     * back; API 31 and up save the communication device instead of the speakerphone flag.
     */
    private var previousAudioMode: Int = AudioManager.MODE_NORMAL
    private var wasSpeakerphoneOn: Boolean = false
    private var wasMicrophoneMuted: Boolean = false
    private var previousCommunicationDevice: AudioDeviceInfo? = null

    /**
     * connecting and loading are true only while room.connect is suspended.
     */
    private val _connectingState = MutableStateFlow(false)
    val connecting = _connectingState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loading = _loadingState.asStateFlow()

    private val _connectedState = MutableStateFlow(false)
    val connected = _connectedState.asStateFlow()

    /**
     * Both places that write it set it false.
     */
    private val _speakerphoneState = MutableStateFlow(false)
    val speakerphone = _speakerphoneState.asStateFlow()
    suspend fun connect(context: Context, url: String, token: String) {
        TimberLog.d()
        // Ending the prior session first restores its audio, so the snapshot below records the
        // device's own settings rather than ones this class applied.
        disconnect()

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = am
        previousAudioMode = am.mode
        wasMicrophoneMuted = am.isMicrophoneMute
        am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            previousCommunicationDevice = am.communicationDevice
        } else {
            @Suppress("DEPRECATION")
            wasSpeakerphoneOn = am.isSpeakerphoneOn
        }
        TimberLog.d()
        // This change comes after the snapshot, so previousAudioMode holds the earlier mode, e.g.
        // MODE_NORMAL, not MODE_IN_COMMUNICATION.
        am.mode = AudioManager.MODE_IN_COMMUNICATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If no built-in earpiece is listed, the current route is left unchanged.
            val earpiece = am.availableCommunicationDevices
                .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
            TimberLog.d()
            if (earpiece != null) {
                am.setCommunicationDevice(earpiece)
            }
        } else {
            @Suppress("DEPRECATION")
            am.isSpeakerphoneOn = false
        }
        _speakerphoneState.value = false
        am.isMicrophoneMute = false


        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        // The request object is kept so that restoreAudioState can abandon exactly this focus
        // request.
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(attributes)
            .setWillPauseWhenDucked(false)
            .build()
        audioFocusRequest = request
        am.requestAudioFocus(request)

        room = LiveKit.create(appContext = context)
        _connectingState.value = true
        _loadingState.value = true
        try {
            room.connect(url, token)
        } catch (e: Exception) {
            TimberLog.d()
            _connectingState.value = false
            _loadingState.value = false
            _connectedState.value = false
            restoreAudioState()
            // The caller handles no other failure, so only a cancellation is passed on.
            if (e is CancellationException) throw e
            return
        }
        _connectingState.value = false
        _loadingState.value = false

        // This starts only after a successful connect; cancelling roomJob stops both the child and
        // the parent collector.
        roomJob = scope.launch {
            launch { collectRoomState() }
            collectConnectedState()
        }
    }

    private suspend fun collectRoomState() {
    }

    private suspend fun collectConnectedState() {
        // Any state other than CONNECTED, e.g. RECONNECTING, reports false.
        room::state.flow.collectLatest { state ->
            _connectedState.value = state == Room.State.CONNECTED
        }
    }

    fun disconnect() {
        // The catch lets the flag reset and audio restore below still run, e.g. when room is not
        // yet initialized on the first connect.
        try {
            roomJob?.cancel()
            roomJob = null
            room.disconnect()
        } catch (_: Throwable) {
        }
        _connectingState.value = false

        _connectedState.value = false
        restoreAudioState()
    }

    private fun restoreAudioState() {
        val am = audioManager ?: return
        try {
            val focus = audioFocusRequest
            if (focus != null) {
                am.abandonAudioFocusRequest(focus)
            }
        } catch (_: Throwable) {
        }

        // Each restore step has its own try, so one failing call does not skip the rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val prevDevice = previousCommunicationDevice
                if (prevDevice != null) {
                    am.setCommunicationDevice(prevDevice)
                } else {
                    // No saved device means no device was recorded before the session, so the
                    // override is cleared instead.
                    am.clearCommunicationDevice()
                }
            } catch (_: Throwable) {
            }
        } else {
            try {
                @Suppress("DEPRECATION")
                am.isSpeakerphoneOn = wasSpeakerphoneOn
            } catch (_: Throwable) {
            }
        }

        try {
            am.isMicrophoneMute = wasMicrophoneMuted
        } catch (_: Throwable) {
        }

        try {
            // The mode is restored last, after the route and mute.
            am.mode = previousAudioMode
        } catch (_: Throwable) {
        }

        _speakerphoneState.value = false
        audioFocusRequest = null
        previousCommunicationDevice = null
        // Clearing the manager makes later calls return at the first line.
        audioManager = null
    }
}
