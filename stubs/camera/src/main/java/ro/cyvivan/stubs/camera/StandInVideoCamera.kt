// Stand-in for the phone's camera and microphone when they record video, devices that can't be had
// here: the AI interview screens bind and record through these classes, named as CameraX's, instead
// of CameraX's own. A recording is a silent WAV as long as it ran (no picture), which the app's
// players play, written where the app asks CameraX to write it; its start and end are told as
// CameraX's events.
package ro.cyvivan.stubs.camera

import android.content.Context
import android.os.SystemClock
import androidx.camera.core.CameraSelector
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.StandInRecordEvents
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayInputStream
import java.util.concurrent.Executor
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

/** The camera provider: which use cases are bound to which camera. */
class ProcessCameraProvider private constructor() {
    /** The use cases bound now. */
    val bound = mutableListOf<Any>()
    var selector: CameraSelector? = null
        private set

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: Any?) {
        this.selector = selector
        useCases.filterNotNull().forEach { if (it !in bound) bound.add(it) }
    }

    fun unbind(vararg useCases: Any?) {
        useCases.filterNotNull().forEach { (it as? VideoCapture<*>)?.stopRecording(); bound.remove(it) }
    }

    fun unbindAll() = unbind(*bound.toTypedArray())

    companion object {
        private val provider = ProcessCameraProvider()

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(provider)
    }
}

/** The video use case; its output records. */
class VideoCapture<T : Recorder> private constructor(val output: T) {
    internal fun stopRecording() = output.active?.stop()

    companion object {
        fun <T : Recorder> withOutput(output: T): VideoCapture<T> = VideoCapture(output)
    }
}

class Recorder private constructor() {
    internal var active: Recording? = null

    fun prepareRecording(context: Context, options: FileOutputOptions) = PendingRecording(this, options)

    class Builder {
        fun build() = Recorder()
    }
}

class PendingRecording internal constructor(private val recorder: Recorder, private val options: FileOutputOptions) {
    /** The recording is silence either way. */
    fun withAudioEnabled(): PendingRecording = this

    /** Starts recording; a recording already under way ends first. */
    fun start(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        recorder.active?.stop()
        return Recording(recorder, options, executor, listener).also {
            recorder.active = it
            executor.execute { listener.accept(StandInRecordEvents.start(options)) }
        }
    }
}

class Recording internal constructor(
    private val recorder: Recorder,
    private val options: FileOutputOptions,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>,
) : AutoCloseable {
    private val startedAt = SystemClock.elapsedRealtime()
    private var stopped = false

    /** Ends the recording: its file is written, then the end is told. */
    fun stop() {
        if (stopped) return
        stopped = true
        if (recorder.active === this) recorder.active = null
        val millis = SystemClock.elapsedRealtime() - startedAt
        val file = options.file
        file.parentFile?.mkdirs()
        // Silence at 8 kHz, 16-bit mono, for the recording's length.
        val frames = millis * 8
        val silence = AudioInputStream(ByteArrayInputStream(ByteArray(frames.toInt() * 2)), AudioFormat(8000f, 16, 1, true, false), frames)
        AudioSystem.write(silence, AudioFileFormat.Type.WAVE, file)
        val event = StandInRecordEvents.finalized(options, android.net.Uri.fromFile(file), millis * 1_000_000, file.length())
        executor.execute { listener.accept(event) }
    }

    override fun close() = stop()
}
