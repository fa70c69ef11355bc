/*
 * Connects Kotlin to native audio processing. copyModelsToFilesDir copies two bundled model files
 * from the assets into the app's files directory and keeps their absolute paths.
 * enableInsertableStream hands those paths to native code, so the copy must run first or the
 * uninitialized lateinit array throws. createAudioProcessor returns a native handle as a Long,
 * which the enable and disable calls take back.
 */
package com.solvidor.voice.utils

import android.content.Context
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.middlewares.media.MediaClientDelegate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MediaUtils {

    private lateinit var audioMlModelFilePaths: Array<String>

    @Throws(IOException::class)
    fun copyModelsToFilesDir(context: Context) {

        val assetDirectories = listOf(
            "models/model_1.tflite",
            "models/model_2.tflite"
        )

        // Each asset is read fully into memory and written under its bare file name, replacing any
        // earlier copy: models/model_1.tflite becomes model_1.tflite in filesDir.
        audioMlModelFilePaths = assetDirectories.map {
            val inputStream = context.assets.open(it)
            val buffer = inputStream.readBytes()
            inputStream.close()

            val fileName = it.substringAfterLast("/")
            val outputFile = File(context.filesDir, fileName)

            with (FileOutputStream(outputFile)) {
                write(buffer)
                flush()
                close()
            }

            outputFile.absolutePath
        }.toTypedArray()
    }

    /**
     * The adapter carries the leg id, logger and optional delegate into the native processor.
     */
    fun createAudioProcessor(
        legId: String,
        pc: Long,
        track: Long,
        logger: TopicLoggerAdapter,
        delegate: MediaClientDelegate?
    ): Long =
        nativeCreateAudioProcessorInternal(
            pc, track,
            TransformerObserverAdapter(legId, logger, delegate)
        )

    fun modifySdp(sdp: String) = nativeModifySDP(sdp)

    fun disableInsertableStream(audioProcessor: Long) =
        nativeDisableInsertableStream(audioProcessor)

    fun enableInsertableStream(audioProcessor: Long) =
        nativeEnableInsertableStream(audioProcessor, audioMlModelFilePaths)


    private external fun nativeModifySDP(sdp: String): String

    private external fun nativeDisableInsertableStream(audioProcessor: Long)

    private external fun nativeEnableInsertableStream(
        audioProcessor: Long,
        modelFilePath: Array<String>
    )


    private external fun nativeCreateAudioProcessorInternal(
        pc: Long,
        track: Long,
        observerAdapter: TransformerObserverAdapter
    ): Long
}
