/*
 * Builds a multipart form from text or a file, posts it to the AI chat endpoint and reads the
 * response body line by line as server-sent events. The streaming function tracks the current
 * event type and collects data lines. A new event line, a blank line or the end of the stream
 * hands that buffer to processAndEmitBufferedEvent, which parses "data" events as JSON through the
 * view model's object mapper and emits the items to the collector. An "end" event emits a marker
 * item at once, and the lambda class wraps the function so it can serve as a flow block.
 */
package ro.cyvivan.app.modules.common.bia.viewModel

import ro.cyvivan.components.network.api.JobsApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.openapi.BiaChatData
import ro.cyvivan.components.network.api.ApiService
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

/**
 * Streams SSE events from the AI backend for a given input (text or file) and headers.
 * Emits [BiaChatData] items received over the stream. Request and stream errors are
 * logged and then rethrown to the collector.
 */
internal suspend fun FlowCollector<BiaChatData>.streamBiaEvents(
    input: Any,
    vm: BiaMessageViewModel,
    fileAttachmentKey: String,
    headers: HashMap<String, String>,
) {

    TimberLog.d()

    // Every request is a FORM multipart body; each input branch adds an "input" part, and
    // "configurations" is appended after the branches.
    val bodyBuilder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)

    when (input) {
        is String -> {
            bodyBuilder.addFormDataPart("input", input)
        }

        is File -> {
            val fileName = input.name

            val extension = input.extension.lowercase(Locale.ROOT)
            // The extension is lowercased with Locale.ROOT, so "Report.PDF" maps to
            // application/pdf, and unknown extensions fall back to application/octet-stream.
            val contentType = when (extension) {
                "pdf" -> "application/pdf"
                "doc" -> "application/msword"
                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "xls" -> "application/vnd.ms-excel"
                "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                "csv" -> "text/csv"
                else -> "application/octet-stream"
            }

            val requestFile = input.asRequestBody(contentType.toMediaTypeOrNull())
            bodyBuilder.addPart(MultipartBody.Part.createFormData("files", fileName, requestFile))
            // The input text is the attachment key followed by the file name, so key "F:" and file
            // "cv.pdf" give "F:cv.pdf".
            bodyBuilder.addFormDataPart("input", fileAttachmentKey + fileName)
        }

        else -> {
            TimberLog.i()
            // Input that is neither String nor File ends the flow with no request and nothing
            // emitted.
            return
        }
    }

    bodyBuilder.addFormDataPart("configurations", "{}")

    // Declared outside the try so the finally block can close the response even when reading fails
    // partway.
    var responseToClose: Closeable? = null
    try {
        val requestBody = bodyBuilder
            .build()

        val requestUrl = JobsApiClient.instance.aiBaseUrl + "/chat"

        val service = (JobsApiClient.instance.getApi() as ApiService)
        val response = service.postRequestBody(headers, requestBody, requestUrl)
        responseToClose = response

        val responseBody = response.source()
        val reader = BufferedReader(InputStreamReader(responseBody.inputStream(), Charsets.UTF_8), 8192)
        var line: String? = null
        var currentEventType: String? = null
        var dataBuffer = StringBuilder()

        // The also call stores each read line in line, and the loop stops when readLine returns
        // null at end of stream.
        while (reader.readLine().also { line = it } != null) {
            when {
                // A new event line first flushes data gathered for the previous event, in case no
                // blank separator came before it.
                line!!.startsWith("event:") -> {
                    processAndEmitBufferedEvent(currentEventType, dataBuffer, vm)
                    currentEventType = line!!.substring("event:".length).trim()
                    TimberLog.d()
                    // The end marker is emitted as soon as its event line arrives, and the
                    // blank-line branch skips flushing for the end type.
                    if (currentEventType == "end") {
                        val endItem = BiaChatData(
                            type = "end",
                        )
                        emit(endItem)
                    }
                    dataBuffer.clear()
                }

                line!!.startsWith("data:") -> {
                    // Each data line is trimmed and appended with no separator, so JSON split over
                    // several data lines is joined directly.
                    dataBuffer.append(line!!.substring("data:".length).trim())
                }

                // A blank line closes the event, and resetting the type makes any data lines
                // before the next event line get ignored at the next flush.
                line!!.isBlank() -> {
                    if (currentEventType != "end") {
                        processAndEmitBufferedEvent(currentEventType, dataBuffer, vm)
                    }
                    currentEventType = null
                    dataBuffer.clear()
                }

                else -> {
                    TimberLog.d()
                }
            }
            // Suspending for 10 ms per line also lets coroutine cancellation take effect between
            // lines.
            delay(10)
        }

        // Flushes a final event that ended without a trailing blank line.
        processAndEmitBufferedEvent(currentEventType, dataBuffer, vm)
    } catch (e: Exception) {
        TimberLog.e()
        // The exception is rethrown so the flow's collector or retry operator sees the failure.
        throw e
    } finally {
        responseToClose?.close()
    }
}

private suspend fun FlowCollector<BiaChatData>.processAndEmitBufferedEvent(
    eventType: String?,
    dataBuffer: StringBuilder,
    vm: BiaMessageViewModel,
) {

    // With no event type the buffer is left as is, and callers clear it themselves.
    if (eventType == null) return

    val eventData = dataBuffer.toString().trim()
    dataBuffer.clear()

    // Only events typed "data" carry chat items, and the payloads of other types are logged and
    // dropped.
    if (eventType != "data") {
        TimberLog.d()
        return
    }

    // The payload is either a list of items or a single item.
    try {
        // Parsing a JSON object as a list throws, which sends control to the single-item parse
        // below.
        val chatDataList = vm.objectMapper.readValue(eventData, object : TypeReference<List<BiaChatData>>() {})
        chatDataList.forEach { chatData -> this.emit(chatData) }
    } catch (e: Exception) {
        try {
            val chatData = vm.objectMapper.readValue(eventData, object : TypeReference<BiaChatData>() {})
            emit(chatData)
        } catch (e2: Exception) {
            // A payload that parses as neither form is logged and skipped, and the stream goes on
            // reading.
            TimberLog.e()
        }
    }
}

/**
 * The stream's flow block (flow { streamBiaEvents(...) }) in the form its caller builds it:
 * DocumentUploadAction hands it the input, the view model, the attachment key and the headers.
 */
class BiaEventStreamLambda(
    private val input: Any,
    private val vm: BiaMessageViewModel,
    private val fileAttachmentKey: String,
    private val headers: HashMap<String, String>,
) : suspend (FlowCollector<BiaChatData>) -> Unit {
    /**
     * Lets an instance stand wherever a suspend collector block is expected, such as
     * flow(BiaEventStreamLambda(...)).
     */
    override suspend fun invoke(collector: FlowCollector<BiaChatData>) =
        collector.streamBiaEvents(input, vm, fileAttachmentKey, headers)
}
