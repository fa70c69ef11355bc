/*
 * Runs one of many unrelated coroutine tasks, chosen by an integer case id, with three untyped
 * fields holding whatever that case needs and cast back to concrete types inside each task.
 * Callers build an instance through one of four constructors and invoke it with a CoroutineScope,
 * and invoke dispatches on caseId to a private method. Most network cases share one path: call an
 * ApiService method, let ResponseHandler pass the response to a handler that fills a list or
 * updates a view model, then post Loading, Success or Failure to the view model's holder. Other
 * cases cover WebRTC stats and an SDP answer, audio routing, Compose scrolling and snackbars,
 * billing, and video thumbnails.
 */
package io.livekit.android.room

import ro.cyvivan.components.network.api.JobsApiClient

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livekit.LivekitRtc
import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RTCStatsReport
import livekit.org.webrtc.RtpReceiver
import livekit.org.webrtc.RtpSender
import livekit.org.webrtc.SessionDescription
import ro.cyvivan.androidapp.databinding.ItemVideoCvBinding
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.DomainDetect
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.ResumeVideoWrite
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.VideoViewHolder
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.CvWorthViewModel
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.ListResponseHandler
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvCallback
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvSkillsViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvTask
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit.InterviewAudioController
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.JobApplyWizardViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.JobListActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.ScrollIndexSource
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListCallback
import ro.cyvivan.app.modules.candidate.jobList.filters.view.FilterViewCallback
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvPreviewViewModel
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvViewModel
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.billing.helper.BillingHelper
import ro.cyvivan.app.modules.common.billing.helper.PurchaseCollector
import ro.cyvivan.app.modules.common.billing.helper.PurchaseListener
import ro.cyvivan.app.modules.common.camera.CameraPreviewActivity
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActivityCallback
import ro.cyvivan.app.modules.company.addJob.viewModel.AddJobListViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.AddJobViewModel
import ro.cyvivan.app.modules.company.billingInfo.viewmodel.BillingInfoViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileViewModel
import ro.cyvivan.components.imageuploader.BitmapLoader
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.Failure
import ro.cyvivan.components.network.api.Loading
import ro.cyvivan.components.network.api.Success

/**
 * Coroutine body shared by several call sites; [caseId] selects which task runs.
 */
class ApiCallSuspendLambdas : suspend (CoroutineScope) -> Any? {
    /**
     * Selects the task in invoke; any value without its own branch there, such as 23 or a negative
     * id, runs loadCompanyCvs.
     */
    private val caseId: Int
    /**
     * Meaning depends on caseId: a transport, engine, view model, manager, string or list, cast
     * inside each task, so a value of the wrong type for its case fails with a cast exception only
     * when invoked.
     */
    private val receiverHolder: Any?
    private val argument: Any?
    private val captured: Any?

    constructor(transport: v, action: suspend CoroutineScope.() -> Any?) {
        // Case 0 only: the transport is kept for the check in runIfOpen and the action is kept as
        // the body to run.
        caseId = 0
        receiverHolder = transport
        argument = null
        captured = action
    }

    /**
     * Fits cases 1 and 2, which read argument as the stats callback and captured as an RtpSender
     * or RtpReceiver; the transport may be null.
     */
    constructor(transport: v?, callback: RTCStatsCollectorCallback, target: Any?, caseId: Int) {
        this.caseId = caseId
        receiverHolder = transport
        argument = callback
        captured = target
    }

    /**
     * The parameter order puts argument first, unlike the field order; purchaseCreditPackage
     * relies on this when it builds case 15.
     */
    constructor(argument: Any?, receiverHolder: Any?, captured: Any?, caseId: Int) {
        this.caseId = caseId
        this.argument = argument
        this.receiverHolder = receiverHolder
        this.captured = captured
    }

    /**
     * argument stays null, so this form only fits cases that never read argument, such as 4, 5 or
     * 13; a case that casts argument to a non-null type would fail.
     */
    constructor(receiverHolder: Any?, captured: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiverHolder = receiverHolder
        this.argument = null
        this.captured = captured
    }

    /**
     * Each branch's return value becomes the lambda's result, which is Unit for all cases except 0
     * and 15; only cases 0 and 13 use the scope.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (caseId) {
        0 -> runIfOpen(scope)
        1 -> collectSenderStats()
        2 -> collectReceiverStats()
        3 -> answerRemoteOffer()
        4 -> loadCvWorthItems()
        5 -> loadCvSection()
        6 -> loadSkillSuggestions()
        7 -> addSkill()
        8 -> routeAudioToEarpiece()
        9 -> loadWizardSection()
        10 -> observeJobListScroll()
        11 -> saveResumeVideo()
        12 -> saveResumeVideoPreview()
        13 -> runAuthTasks(scope)
        14 -> purchaseCreditPackage()
        15 -> collectPurchases()
        16 -> loadPreviewBitmap()
        17 -> showSnackbarEvent()
        18 -> scrollToSelectedPage()
        19 -> detectDomain()
        20 -> loadCvWorth()
        21 -> loadSpokenLanguages()
        22 -> fetchCvWorthByCandidate()
        24 -> bindVideoTimerAndThumbnail()
        25 -> fetchCompanyCv()
        26 -> scrollMyJobs()
        // 23 (the billing data's company name suggestions), 27 and 28 (the claim dialog's claim and
        // title suggestions) are in src/main (ApiCallSuspendLambdas.kt there).
        else -> loadCompanyCvs()
    }

    private suspend fun runIfOpen(scope: CoroutineScope): Any? {
        // When j_2 reads true, the action is skipped and null is returned; otherwise the action
        // runs with this scope as its receiver and its result is returned.
        if ((receiverHolder as v).j_2.get()) {
            return null
        }
        // The suppression covers the generic function type, whose parameter types cannot be
        // checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val action = captured as suspend CoroutineScope.() -> Any?
        return action.invoke(scope)
    }

    private suspend fun collectSenderStats() {
        val callback = argument as RTCStatsCollectorCallback
        // The sender and callback are wrapped in StateUpdateSuspendLambdas case 0 and passed to i;
        // a null transport makes the safe call yield null.
        val result = (receiverHolder as v?)?.i(StateUpdateSuspendLambdas(captured as RtpSender, callback, 0))
        // No transport or no result: report empty stats
        if (result == null) {
            // A report with timestamp 0 and no entries, so a caller waiting on onStatsDelivered
            // still gets exactly one reply.
            callback.onStatsDelivered(RTCStatsReport(0L, emptyMap()))
        }
    }

    /**
     * Mirror of collectSenderStats for an RtpReceiver, differing only in StateUpdateSuspendLambdas
     * case 1.
     */
    private suspend fun collectReceiverStats() {
        val callback = argument as RTCStatsCollectorCallback
        val result = (receiverHolder as v?)?.i(StateUpdateSuspendLambdas(captured as RtpReceiver, callback, 1))
        // No transport or no result: report empty stats
        if (result == null) {
            callback.onStatsDelivered(RTCStatsReport(0L, emptyMap()))
        }
    }

    /**
     * Passes the offer to t.g, gets a SessionDescription from t.i, passes that to t.i again, and
     * finally sends it in a SignalRequest through a_2.y, stopping at the first f result.
     */
    private suspend fun answerRemoteOffer() {
        val engine = receiverHolder as e1
        val offer = captured as SessionDescription

        // A null t becomes an f result, so it takes the same log-and-return path as a failed call.
        val remoteResult = engine.t?.g(offer) ?: io.livekit.android.util.f("null")
        if (remoteResult is io.livekit.android.util.f) {
            logEngineError()
            return
        }
        // E is checked after every step; once it is true, the remaining steps are skipped without
        // logging.
        if (engine.E) {
            return
        }

        val answerResult = engine.t?.i(io.livekit.android.audio.ViewModelSuspendLambdas(2)) ?: io.livekit.android.util.f("null")
        // The when has no else, so e and f are the only result kinds; e carries the answer in its
        // a field.
        val answer = when (answerResult) {
            is io.livekit.android.util.e -> answerResult.a as SessionDescription
            is io.livekit.android.util.f -> {
                logEngineError()
                return
            }
        }
        if (engine.E) {
            return
        }

        // The answer from the previous step is wrapped in EditCvSuspendLambdas case 9 for the
        // second call on t.
        val localResult = engine.t?.i(coil3.EditCvSuspendLambdas(answer, 9)) ?: io.livekit.android.util.f("null")
        if (localResult is io.livekit.android.util.f) {
            logEngineError()
            return
        }
        if (engine.E) {
            return
        }

        // Reached only after all three calls return e and E is still false; the answer is
        // converted by webrtc.r.a before it goes into the request.
        val client = engine.a_2
        val description = io.livekit.android.webrtc.r.a(answer)
        val builder = LivekitRtc.SignalRequest.newBuilder()
        builder.c(description)
        client.y(builder.build() as LivekitRtc.SignalRequest)
    }

    /**
     * Shared by the three failure points in answerRemoteOffer so they log the same way.
     */
    private fun logEngineError() {
        // Both comparisons must pass before anything is logged.
        if (io.livekit.android.util.j.ERROR >= io.livekit.android.util.i.a && timber.log.a.a() > 0) {
            org.hamcrest.TimberLog.e(arrayOf())
        }
    }

    /**
     * Fetches entries for the id in captured, and ListResponseHandler mode 0 fills list; because
     * the finally block posts Success, observers cannot tell a failed request from an empty one.
     */
    private suspend fun loadCvWorthItems() {
        val viewModel = receiverHolder as CvWorthViewModel
        val items = viewModel.items
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getEntries(captured as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 0))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            items.postValue(Success(data = list))
        }
    }

    /**
     * Unlike the finally-style loaders, Success is posted only when no exception escapes; a throw
     * posts Failure and discards any partial list.
     */
    private suspend fun loadCvSection() {
        val viewModel = receiverHolder as EditCvViewModel
        val sectionData = viewModel.sectionData
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getCvSection(captured as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 1))
            sectionData.postValue(Success(data = list))
        } catch (exception: Exception) {
            sectionData.postValue(Failure())
        }
    }

    /**
     * Here the roles flip: the query text is in receiverHolder and the view model in captured, and
     * ListResponseHandler mode 4 fills the list.
     */
    private suspend fun loadSkillSuggestions() {
        val suggestions = (captured as EditCvSkillsViewModel).suggestions
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getSkillSuggestions(receiverHolder as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 4))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            suggestions.postValue(Success(data = list))
        }
    }

    /**
     * Loading is posted first; after the request, the outcome is left to EditCvCallback case 0,
     * which receives the view model and the skill, so this method itself never posts Success.
     */
    private suspend fun addSkill() {
        val viewModel = argument as EditCvSkillsViewModel
        val saveState = viewModel.saveState
        saveState.postValue(Loading())
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).addSkill(receiverHolder as String)
            val skill = captured as OperationSkill
            kotlinx.serialization.internal.ResponseHandler(response, EditCvCallback(response, 0, viewModel, skill))
        } catch (exception: Exception) {
            saveState.postValue(Failure())
        }
    }

    private suspend fun routeAudioToEarpiece() {
        val audioManager = receiverHolder as AudioManager
        // A 100 ms pause that runs before both the new-API and the old-API paths.
        delay(100L)
        // API 31 and up pick the built-in earpiece from availableCommunicationDevices; older
        // versions only turn speakerphone off.
        if (Build.VERSION.SDK_INT >= 31) {
            val earpiece = audioManager.availableCommunicationDevices
                .firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
            // If no earpiece is listed, nothing is routed, yet speakerEnabled is still set to
            // false below.
            if (earpiece != null) {
                androidx.media3.exoplayer.analytics.x.p(audioManager, earpiece)
                org.hamcrest.TimberLog.d(arrayOf())
            }
        } else {
            audioManager.isSpeakerphoneOn = false
            org.hamcrest.TimberLog.d(arrayOf())
        }
        (captured as InterviewAudioController).speakerEnabled.value = false
    }

    /**
     * Same flow as loadCvSection, but for the apply wizard's view model and ListResponseHandler
     * mode 5.
     */
    private suspend fun loadWizardSection() {
        val viewModel = receiverHolder as JobApplyWizardViewModel
        val sectionData = viewModel.sectionData
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getCvSection(captured as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 5))
            sectionData.postValue(Success(data = list))
        } catch (exception: Exception) {
            sectionData.postValue(Failure())
        }
    }

    private suspend fun observeJobListScroll() {
        // Collects values that ScrollIndexSource mode 0 reads from the LazyListState and hands
        // each one to t0 built with case 4; snapshotFlow never completes, so this suspends until
        // the coroutine is cancelled.
        snapshotFlow(ScrollIndexSource(argument as LazyListState, 0))
            .distinctUntilChanged()
            .collect(
                io.livekit.android.room.participant.t0(
                    4,
                    receiverHolder as JobListActivity,
                    captured as State<*>
                )
            )
    }

    /**
     * Posts Loading, sends a ResumeVideoWrite built from receiverHolder and captured, and lets
     * FilterViewCallback case 4 handle the response.
     */
    private suspend fun saveResumeVideo() {
        val viewModel = argument as VideoCvViewModel
        val saveState = viewModel.saveState
        saveState.postValue(Loading())
        // The request call sits before the try, so an exception it throws propagates to the
        // caller; only errors while handling the response post a Failure with the exception
        // message.
        val response = (JobsApiClient.instance.getApi() as ApiService)
            .saveResumeVideo(ResumeVideoWrite(receiverHolder as String, captured as String))
        try {
            kotlinx.serialization.internal.ResponseHandler(response, FilterViewCallback(4, response, viewModel))
        } catch (exception: Exception) {
            saveState.postValue(Failure(error = ApiError.fromMessage(exception.message)))
        }
    }

    /**
     * Same flow as saveResumeVideo for the preview view model, with FilterViewCallback case 5.
     */
    private suspend fun saveResumeVideoPreview() {
        val viewModel = argument as VideoCvPreviewViewModel
        val saveState = viewModel.saveState
        saveState.postValue(Loading())
        val response = (JobsApiClient.instance.getApi() as ApiService)
            .saveResumeVideo(ResumeVideoWrite(receiverHolder as String, captured as String))
        try {
            kotlinx.serialization.internal.ResponseHandler(response, FilterViewCallback(5, response, viewModel))
        } catch (exception: Exception) {
            saveState.postValue(Failure(error = ApiError.fromMessage(exception.message)))
        }
    }

    private suspend fun runAuthTasks(scope: CoroutineScope) {
        val authenticator = receiverHolder as com.stripe.android.payments.core.authentication.CallbackLambdas
        // Both tasks start as async children of the given scope and run concurrently; awaitAll
        // waits for both and fails as soon as either one fails.
        listOf(
            scope.async(block = io.livekit.android.audio.ViewModelSuspendLambdas(authenticator, 24)),
            scope.async(block = EditCvTask(captured as AuthHelper, authenticator, 15))
        ).awaitAll()
    }

    /**
     * Queries the one credit package, reports through onError and disconnects when the package is
     * missing or anything throws; otherwise it hands the product to captured and starts the
     * purchase follow-up.
     */
    private suspend fun purchaseCreditPackage() {
        val onError = receiverHolder as JobListCallback
        val billingHelper = argument as BillingHelper
        try {
            billingHelper.queryProducts(listOf(CREDIT_PACKAGE_ID))
            // products.value is read right after queryProducts returns, and the product is matched
            // by its c field.
            val product = billingHelper.products.value
                .firstOrNull { it.c == CREDIT_PACKAGE_ID }
            if (product == null) {
                onError.invoke("Product not found")
                BillingHelper.disconnect(billingHelper)
                return
            }
            (captured as JobListCallback).invoke(product)
            val activity = billingHelper.activity
            // A missing listener or pending product id ends the method quietly, with no error
            // reported and no disconnect.
            val listener = billingHelper.listener ?: return
            val productId = billingHelper.pendingProductId ?: return
            // Both coroutines are tied to the activity's lifecycleScope, so they are cancelled
            // when the activity is destroyed.
            activity.lifecycleScope.launch(block = EditCvTask(billingHelper, productId, 19))
            activity.lifecycleScope.launch {
                // Maps argument to billingHelper, receiverHolder to productId and captured to
                // listener, matching what collectPurchases casts.
                ApiCallSuspendLambdas(billingHelper, productId, listener, 15).invoke(this)
            }
        } catch (exception: Exception) {
            org.hamcrest.TimberLog.e(arrayOf())
            // Any exception, including one from queryProducts, reports its message, or "Unknown
            // error" when the message is null, and disconnects.
            onError.invoke(exception.message ?: "Unknown error")
            BillingHelper.disconnect(billingHelper)
        }
    }

    /**
     * Returns Nothing because collect on purchases never completes; each emission goes to a
     * PurchaseCollector holding the helper, product id and listener, and the coroutine ends only
     * through cancellation or an exception.
     */
    private suspend fun collectPurchases(): Nothing {
        val billingHelper = argument as BillingHelper
        billingHelper.purchases.collect(
            PurchaseCollector(billingHelper, receiverHolder as String, captured as PurchaseListener)
        )
    }

    private suspend fun loadPreviewBitmap() {
        val activity = receiverHolder as CameraPreviewActivity
        val uri = Uri.parse(captured as String)
        // Decoding runs on Dispatchers.IO; withContext then resumes on the caller's dispatcher, so
        // the bitmap is stored and shown from there.
        activity.bitmap = withContext(Dispatchers.IO, BitmapLoader(uri, activity))
        (activity.binding.previewImage as ImageView).setImageBitmap(activity.bitmap)
    }

    private suspend fun showSnackbarEvent() {
        val event = receiverHolder as SnackbarEvent
        val hostState = argument as SnackbarHostState
        // Dismisses any snackbar already on screen so this event does not wait behind it in the
        // host's queue.
        hostState.currentSnackbarData?.dismiss()
        val result = hostState.showSnackbar(
            event.message.asString(captured as Context),
            event.action?.name,
            duration = SnackbarDuration.Short
        )
        // showSnackbar suspends until the snackbar closes; only an action tap runs the event's
        // action, and a timeout or dismissal does nothing.
        if (result == SnackbarResult.ActionPerformed) {
            event.action?.action?.invoke()
        }
    }

    private suspend fun scrollToSelectedPage() {
        val selectedPage = (argument as MutableIntState).intValue
        // e.g. with 3 items, page 2 scrolls but -1 or 3 is ignored; scrollToPage jumps without
        // animation.
        if (selectedPage >= 0 && selectedPage < (receiverHolder as List<*>).size) {
            (captured as PagerState).scrollToPage(selectedPage)
        }
    }

    private suspend fun detectDomain() {
        val jobTitle = captured as String
        val function = receiverHolder as String
        val viewModel = argument as AddJobViewModel
        val domainData = viewModel.domainData
        try {
            domainData.postValue(Loading())
            // The request body is built from the function in receiverHolder and the job title in
            // captured, in that order.
            val response = (JobsApiClient.instance.getApi() as ApiService).detectDomain(DomainDetect(function, jobTitle))
            if (response.isSuccessful) {
                // An empty body is replaced by AssignedDomain() and then judged by escoId like any
                // other body.
                val assignedDomain = response.body() ?: AssignedDomain()
                // With an escoId, the domain is posted; without one, loadDomains takes over and
                // this method leaves domainData at Loading.
                if (assignedDomain.escoId != null) {
                    domainData.postValue(Success(data = assignedDomain))
                } else {
                    viewModel.loadDomains(function, jobTitle)
                }
            } else {
                // Reached for any response outside the 200 to 299 range.
                domainData.postValue(Failure())
            }
        } catch (exception: Exception) {
            domainData.postValue(Failure())
        }
    }

    /**
     * Fetches job options for captured and fills optionsData through ListResponseHandler mode 8;
     * Success is posted even after an exception.
     */
    private suspend fun loadCvWorth() {
        val viewModel = receiverHolder as AddJobViewModel
        val optionsData = viewModel.optionsData
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getJobOptions(captured as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 8))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            optionsData.postValue(Success(data = list))
        }
    }

    private suspend fun loadSpokenLanguages() {
        val viewModel = argument as AddJobViewModel
        try {
            // EditCvCallback case 18 receives both lists and the view model; only an exception
            // escaping getData posts an empty spokenLanguages list.
            SpokenLanguageLevelListHelper(AppStorage).getData(
                EditCvCallback(receiverHolder as List<*>, 18, captured as List<*>, viewModel)
            )
        } catch (exception: Exception) {
            viewModel.spokenLanguages.postValue(ArrayList<Any?>())
        }
    }

    private suspend fun fetchCvWorthByCandidate() {
        val items = (captured as AddJobListViewModel).items
        val list = ArrayList<Any?>()
        try {
            // The query is in receiverHolder and the view model in captured, and
            // ListResponseHandler mode 9 fills the list.
            val response = (JobsApiClient.instance.getApi() as ApiService).getList(receiverHolder as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 9))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            items.postValue(Success(data = list))
        }
    }


    /**
     * Reads the video length on Dispatchers.IO, loads the thumbnail URL from receiverHolder with
     * Glide and writes the length as m:ss; if the length step throws, Glide is asked for a frame
     * from the video itself.
     */
    private suspend fun bindVideoTimerAndThumbnail() {
        val videoUrl = captured as String
        val viewHolder = argument as VideoViewHolder
        val binding = viewHolder.binding as ItemVideoCvBinding
        try {
            // The IO result is cast to Number, so a result of any other type falls into the outer
            // catch and triggers the frame fallback.
            val durationMillis = (withContext(Dispatchers.IO, io.livekit.android.audio.ScreenSuspendLambdas(viewHolder, videoUrl, 21)) as Number).toLong()
            // A thumbnail failure is only logged, and the duration text is still written.
            try {
                com.bumptech.glide.b.e(binding.thumbnail).d(receiverHolder as String).F(binding.thumbnail)
            } catch (thumbnailError: Exception) {
                org.hamcrest.TimberLog.e(arrayOf())
            }
            // e.g. 125000 ms is 125 s, so 2 minutes and 5 seconds, shown as 2:05; minutes are not
            // padded, so 3725000 ms shows 62:05.
            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            binding.duration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
        } catch (exception: Exception) {
            org.hamcrest.TimberLog.e(arrayOf())
            // Fall back to a frame taken from the video itself
            try {
                // The fallback loads from videoUrl, not from receiverHolder, into the same view,
                // and leaves the duration text as it was.
                val request = com.bumptech.glide.b.e(binding.thumbnail).a().H(videoUrl)
                val options = com.bumptech.glide.request.e()
                    .s(com.bumptech.glide.load.resource.bitmap.g0.d_2, 1000000L) as com.bumptech.glide.request.e
                request.b(
                    options.x(
                        com.bumptech.glide.load.resource.bitmap.n.d,
                        com.bumptech.glide.load.resource.bitmap.h()
                    )
                ).F(binding.thumbnail)
            } catch (frameError: Exception) {
                // A failure here is only logged, so the view keeps whatever it showed before.
                org.hamcrest.TimberLog.e(arrayOf())
            }
        }
    }

    private suspend fun fetchCompanyCv() {
        val viewModel = receiverHolder as CompanyCvViewModel
        val items = viewModel.items
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService)
                .getCompanyCvList(captured as String, viewModel.location)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 11))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            items.postValue(Success(data = list))
        }
    }

    private suspend fun scrollMyJobs() {
        // Same pattern as observeJobListScroll, with ScrollIndexSource mode 2 and t0 case 9 for
        // MyJobsActivity.
        snapshotFlow(ScrollIndexSource(argument as LazyListState, 2))
            .distinctUntilChanged()
            .collect(
                io.livekit.android.room.participant.t0(
                    9,
                    receiverHolder as MyJobsActivity,
                    captured as State<*>
                )
            )
    }

    /**
     * Runs for every caseId without its own branch; the query is in receiverHolder, and
     * ListResponseHandler mode 13 fills the list.
     */
    private suspend fun loadCompanyCvs() {
        val items = (captured as CompanyProfileViewModel).items
        val list = ArrayList<Any?>()
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getList(receiverHolder as String)
            kotlinx.serialization.internal.ResponseHandler(response, ListResponseHandler(response, list, 13))
        } catch (exception: Exception) {
            // a failed request still publishes the list gathered so far
        } finally {
            items.postValue(Success(data = list))
        }
    }

    private companion object {
        /**
         * Used for both the product query and the lookup, so changing it changes which product is
         * offered for purchase.
         */
        const val CREDIT_PACKAGE_ID = "bestjobs_neuro_90_credit_package_oct2025_1_hire_guarantee"
    }
}
