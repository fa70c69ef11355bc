/*
 * Turns user interactions with job and resume cards, detail screens, chat and interview videos
 * into TrackEvent records and hands each one to TrackingRepository.trackEvent. Every public method
 * builds its event synchronously on the caller's thread. Each event gets the call-time timestamp,
 * the device UUID as session id (empty string when absent) and the user id from the lazily fetched
 * AuthManager. The method then launches a new IO coroutine that sends the event and discards any
 * failure. The private builders turn optional values into key/value metadata maps, and
 * toTrackAction folds resume action strings into CONTACT, SAVE or UNKNOWN, where UNKNOWN means no
 * event is sent.
 */
package ro.cyvivan.app.components.helpers.trackingMicroservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEntityType
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEvent
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventType
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.event.trackingMicroservice.TrackVideoSource
import ro.cyvivan.app.components.event.trackingMicroservice.TrackViewContext
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider
import ro.cyvivan.app.repository.TrackingRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Takes the device UUID provider as its only dependency. getDeviceUuid() is called again for every
 * event, so a UUID that becomes available later is picked up by later events.
 */
class TrackHelper(
    private val deviceUuidHelper: DeviceUuidProvider
) {

    private val trackRepository = TrackingRepository()

    /**
     * Resolved through AuthManager.get() on first use, which is when the first event is built, not
     * when the helper is constructed. Kotlin's default lazy is synchronized, so concurrent first
     * calls still run the initializer once.
     */
    private val authManager: AuthManager by lazy {
        AuthManager.get()
    }

    /**
     * Collects the non-null arguments, in the fixed order jobSlug, questionId, videoId, jobTitle,
     * as two-entry maps whose "key" holds the field name and whose "value" holds its text. For
     * example, buildMetadata("dev-job") gives one map with key=jobSlug and value=dev-job. With
     * every argument null the result is null rather than an empty list. Within this class only
     * trackSimilarResumeAction calls it, and it passes just jobSlug.
     */
    private fun buildMetadata(
        jobSlug: String? = null,
        questionId: String? = null,
        videoId: String? = null,
        jobTitle: String? = null
    ): ArrayList<HashMap<String, String>>? {
        // debug log
        TimberLog.d(arrayOf<Any?>())
        val list = ArrayList<HashMap<String, String>>()
        // A null argument is skipped entirely rather than written with an empty value, so no map
        // is ever created for a missing field.
        jobSlug?.let { list.add(hashMapOf("key" to "jobSlug", "value" to it)) }
        questionId?.let { list.add(hashMapOf("key" to "questionId", "value" to it)) }
        videoId?.let { list.add(hashMapOf("key" to "videoId", "value" to it)) }
        jobTitle?.let { list.add(hashMapOf("key" to "jobTitle", "value" to it)) }
        return if (list.isEmpty()) null else list
    }

    /**
     * Same shape and null handling as buildMetadata, extended with the video fields. For example,
     * jobSlug "dev-job" and duration 1500 with all else null gives [{key=jobSlug, value=dev-job},
     * {key=duration, value=1500}].
     */
    private fun buildMetadataForInterviewVideos(
        jobSlug: String? = null,
        questionId: String? = null,
        videoId: String? = null,
        jobTitle: String? = null,
        duration: Long? = null,
        timeSpentOn: Long? = null,
        videoSource: String? = null
    ): ArrayList<HashMap<String, String>>? {
        val list = ArrayList<HashMap<String, String>>()
        jobSlug?.let { list.add(hashMapOf("key" to "jobSlug", "value" to it)) }
        questionId?.let { list.add(hashMapOf("key" to "questionId", "value" to it)) }
        videoId?.let { list.add(hashMapOf("key" to "videoId", "value" to it)) }
        jobTitle?.let { list.add(hashMapOf("key" to "jobTitle", "value" to it)) }
        // Long values become decimal text through toString, so 1500 becomes "1500". Nothing here
        // converts units, so the number is sent in whatever unit the caller used.
        duration?.let { list.add(hashMapOf("key" to "duration", "value" to it.toString())) }
        timeSpentOn?.let { list.add(hashMapOf("key" to "timeSpentOn", "value" to it.toString())) }
        // The key written is "source", not "videoSource", so anything reading this metadata must
        // look for that name.
        videoSource?.let { list.add(hashMapOf("key" to "source", "value" to it)) }
        // debug log of the built metadata
        TimberLog.d(arrayOf<Any?>(list.toString()))
        // The log call above runs before this check, so an empty list is logged as [] even though
        // null is returned.
        return if (list.isEmpty()) null else list
    }

    /**
     * Matching is exact and case-sensitive: "Call" or " call" falls through to UNKNOWN. Both
     * "shortlist" and "shortlist_undo" map to SAVE, so the action field alone does not tell them
     * apart. All three callers in this class return without sending anything when the result is
     * UNKNOWN.
     */
    private fun toTrackAction(cvAction: String): TrackEventAction {
        val action =  when (cvAction) {
            "call" -> TrackEventAction.CONTACT
            "interview" -> TrackEventAction.CONTACT
            "message" -> TrackEventAction.CONTACT
            "download" -> TrackEventAction.CONTACT
            "shortlist" -> TrackEventAction.SAVE
            "shortlist_undo" -> TrackEventAction.SAVE
            else -> TrackEventAction.UNKNOWN
        }
        // debug log
        TimberLog.d(arrayOf<Any?>())
        return action
    }

    /**
     * Records a click on a job card shown in chat. listType is fixed to CHAT, there is no
     * listUuid, and position is passed through unchanged.
     */
    fun trackChatJobClick(jobSlug: String, position: Int) {

        // The event is built before launching, so the timestamp reflects the moment of the call,
        // and the device UUID and headerInfo are read on the caller's thread rather than on the IO
        // thread.
        val event = TrackEvent(
            eventType = TrackEventType.CLICK.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listType = TrackListType.CHAT.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        // A new CoroutineScope is created per call and its Job is not kept, so the send cannot be
        // cancelled from here and is not tied to the calling screen. The method returns before the
        // event has been sent.
        CoroutineScope(Dispatchers.IO).launch {
            // suspendCoroutineUninterceptedOrReturn hands the coroutine's continuation straight to
            // trackEvent. By that function's contract, trackEvent either returns
            // COROUTINE_SUSPENDED and resumes the continuation later, or returns its result
            // directly. runCatching absorbs an exception thrown by the call or resumed into it, so
            // a failed send is neither retried nor reported to the caller.
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * Reports the caller's TrackEventAction on a job card in one of the job list screens, sending
     * apiRequestId as listUuid together with the mapped list type and the position.
     */
    fun trackJobCardAction(
        jobSlug: String,
        position: Int,
        jobDataListType: JobListScreenType,
        action: TrackEventAction,
        apiRequestId: String
    ) {

        // list types are mapped by declaration order
        val userType = when (jobDataListType.ordinal) {
            // Reordering or inserting JobListScreenType constants silently changes which list type is
            // reported. An ordinal of 5 or more throws NoWhenBranchMatchedException on the
            // caller's thread, before any event is built or sent.
            0 -> TrackListType.SEARCH
            1 -> TrackListType.SAVED
            2 -> TrackListType.APPLIED
            3 -> TrackListType.SIMILAR
            4 -> TrackListType.EVALUATIONS
            else -> throw NoWhenBranchMatchedException()
        }

        // action.type is sent exactly as given, and no UNKNOWN check happens here. Only the resume
        // methods that map a cvAction string filter UNKNOWN out.
        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = apiRequestId,
            listType = userType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Chat counterpart of trackJobCardAction. The list type is fixed to CHAT and no listUuid is
     * sent. There is no ordinal mapping, so this method cannot throw for a JobListScreenType.
     */
    fun trackJobCardChatAction(
        jobSlug: String,
        position: Int,
        action: TrackEventAction
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listType = TrackListType.CHAT.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * CLICK version of trackJobCardAction's event. It uses the same list-type mapping, listUuid
     * and position, but carries no action field.
     */
    fun trackJobClick(
        jobSlug: String,
        position: Int,
        jobDataListType: JobListScreenType,
        apiRequestId: String
    ) {

        // list types are mapped by declaration order
        val listType = when (jobDataListType.ordinal) {
            // Same ordinal mapping as in trackJobCardAction. Keep the three copies in step when
            // JobListScreenType changes.
            0 -> TrackListType.SEARCH
            1 -> TrackListType.SAVED
            2 -> TrackListType.APPLIED
            3 -> TrackListType.SIMILAR
            4 -> TrackListType.EVALUATIONS
            else -> throw NoWhenBranchMatchedException()
        }

        val event = TrackEvent(
            eventType = TrackEventType.CLICK.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = apiRequestId,
            listType = listType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * A VIEW in the DETAIL context with no listType or position. rId goes to listUuid and may be
     * null, and the caller-built metadata list is passed through unchanged, whether it is null,
     * empty or filled.
     */
    fun trackJobDetail(
        jobSlug: String,
        trackEventMetadata: ArrayList<HashMap<String, String>>? = null,
        rId: String? = null
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.VIEW.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = rId,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
            metadata = trackEventMetadata,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Same fields as trackJobDetail, but the event type is ACTION and it carries action.type.
     * These are the only differences between the two events.
     */
    fun trackJobDetailAction(
        jobSlug: String,
        trackEventMetadata: ArrayList<HashMap<String, String>>? = null,
        rId: String? = null,
        action: TrackEventAction
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = rId,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
            metadata = trackEventMetadata,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Impression of a job card, sent as a VIEW in the CARD context. It uses the same
     * ordinal-to-list mapping as the click and action methods, so an ordinal of 5 or more throws
     * here too before anything is launched.
     */
    fun trackJobImpression(
        jobSlug: String,
        position: Int,
        jobDataListType: JobListScreenType,
        apiRequestId: String
    ) {

        // list types are mapped by declaration order
        val listType = when (jobDataListType.ordinal) {
            0 -> TrackListType.SEARCH
            1 -> TrackListType.SAVED
            2 -> TrackListType.APPLIED
            3 -> TrackListType.SIMILAR
            4 -> TrackListType.EVALUATIONS
            else -> throw NoWhenBranchMatchedException()
        }

        // Identical to trackJobClick's event except that the event type is VIEW instead of CLICK.
        val event = TrackEvent(
            eventType = TrackEventType.VIEW.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = apiRequestId,
            listType = listType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }


    /**
     * Resume action on the resume detail screen. The string is mapped first, and nothing is built
     * or sent when it maps to UNKNOWN. For example, "download" becomes CONTACT and is sent, while
     * "share" becomes UNKNOWN and is dropped.
     */
    fun trackResumeAction(
        slug: String,
        apiRequestId: String,
        cvAction: String

    ) {

        // debug log
        TimberLog.d(arrayOf<Any?>())

        val action = toTrackAction(cvAction)

        if (action == TrackEventAction.UNKNOWN) {
            return
        }

        // No listType or position is set, so apiRequestId in listUuid is the only link between
        // this event and a list.
        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Card-level counterpart of trackResumeAction. The caller supplies the TrackListType directly
     * instead of a JobListScreenType, so there is no ordinal mapping that can throw. The position
     * is sent with a CARD context.
     */
    fun trackResumeCardAction(
        slug: String,
        position: Int,
        listType: TrackListType,
        apiRequestId: String,
        cvAction: String
    ) {

        // debug log
        TimberLog.d(arrayOf<Any?>())
        val action = toTrackAction(cvAction)

        if (action == TrackEventAction.UNKNOWN) {
            return
        }

        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            listType = listType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * CLICK on a resume card. No action mapping is involved, so every call produces an event.
     */
    fun trackResumeCardClick(
        slug: String,
        position: Int,
        listType: TrackListType,
        apiRequestId: String,
    ) {

        // debug log
        TimberLog.d(arrayOf<Any?>())

        val event = TrackEvent(
            eventType = TrackEventType.CLICK.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            listType = listType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * VIEW of a resume card, built with the same fields as trackResumeCardClick except for the
     * event type.
     */
    fun trackResumeImpression(
        slug: String,
        position: Int,
        listType: TrackListType,
        apiRequestId: String,
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.VIEW.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            listType = listType.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Records viewing an interview video from a resume's detail screen. Every video detail is
     * optional and goes into metadata through buildMetadataForInterviewVideos. When all of them
     * are null, metadata is null.
     */
    fun trackResumeInterviewListView(
        slug: String,
        apiRequestId: String,
        jobSlug: String?,
        jobTitle: String?,
        questionId: String?,
        videoId: String?,
        duration: Long?,
        timeSpentOn: Long?,
        videoSource: TrackVideoSource?
    ) {

        // listType is STORIES only when videoSource is TrackVideoSource.STORIES, and null for any
        // other source, including a null videoSource. The source's type string also goes into
        // metadata under the "source" key.
        val event = TrackEvent(
            eventType = TrackEventType.VIEW.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            listType = if(videoSource == TrackVideoSource.STORIES) TrackListType.STORIES.type else null,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
            metadata = buildMetadataForInterviewVideos(
                jobSlug = jobSlug,
                questionId = questionId,
                videoId = videoId,
                jobTitle = jobTitle,
                duration = duration,
                timeSpentOn = timeSpentOn,
                videoSource = videoSource?.type
            ),
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }

    /**
     * Plain resume detail view with no metadata, listType or position. Only the slug and
     * apiRequestId, sent as listUuid, identify it.
     */
    fun trackResumeView(
        slug: String,
        apiRequestId: String
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.VIEW.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            listUuid = apiRequestId,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
        )
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * Click on a job in a SIMILAR list. parentJobSlug is sent as parentId so the event names both
     * jobs, and rId may be null.
     */
    fun trackSimilarJobClick(
        jobSlug: String,
        parentJobSlug:String,
        position: Int,
        rId: String?
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.CLICK.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            parentId = parentJobSlug,
            listUuid = rId,
            listType = TrackListType.SIMILAR.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * Action on a resume from a SIMILAR list, with the parent resume in parentId. viewContext is
     * DETAIL while a position is still sent. Only jobSlug reaches metadata, so a null jobSlug
     * leaves metadata null.
     */
    fun trackSimilarResumeAction(
        slug: String,
        parentSlug: String,
        apiRequestId: String,
        jobSlug: String?,
        position: Int,
        cvAction: String
    ) {

        val action = toTrackAction(cvAction)

        // Same filter as trackResumeAction: a cvAction that maps to UNKNOWN returns here before
        // the event is built.
        if (action == TrackEventAction.UNKNOWN) {
            return
        }
        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.RESUME.type,
            entityId = slug,
            parentId = parentSlug,
            listUuid = apiRequestId,
            listType = TrackListType.SIMILAR.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.DETAIL.type,
            metadata = buildMetadata(jobSlug),
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * WORKPLACE-list counterpart of trackJobCardAction. apiRequestId is nullable here, and a null
     * is passed through as listUuid.
     */
    fun trackWorkplaceJobCardAction(
        jobSlug: String,
        position: Int,
        apiRequestId: String?,
        action: TrackEventAction
    ) {

        val event = TrackEvent(
            eventType = TrackEventType.ACTION.type,
            action = action.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = apiRequestId,
            listType = TrackListType.WORKPLACE.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
    /**
     * Click counterpart of trackWorkplaceJobCardAction, with the same fixed WORKPLACE list type
     * and nullable listUuid.
     */
    fun trackWorkplaceJobClick(
        jobSlug: String,
        position: Int,
        apiRequestId: String?,
    ) {
        val event = TrackEvent(
            eventType = TrackEventType.CLICK.type,
            entityType = TrackEntityType.JOB.type,
            entityId = jobSlug,
            listUuid = apiRequestId,
            listType = TrackListType.WORKPLACE.type,
            position = position,
            timestamp = System.currentTimeMillis(),
            sessionId = deviceUuidHelper.getDeviceUuid() ?: "",
            userId = authManager.headerInfo.userId.toString(),
            viewContext = TrackViewContext.CARD.type,
        )

        CoroutineScope(Dispatchers.IO).launch {
            // As in every public method of this class, a failure in the send is absorbed by
            // runCatching and never reaches the caller.
            runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { TrackingRepository.trackEvent(event, it) } }
        }
    }
}
