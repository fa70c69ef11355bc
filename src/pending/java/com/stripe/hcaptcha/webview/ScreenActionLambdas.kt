/*
 * Pairs an owner with an integer kind in a no-argument function whose invoke either builds and
 * returns a value from the owner or performs a screen action and returns Unit. The returned values
 * include serializer-related objects, a list of resource roots found through the owner's
 * getResources, a Firebase Storage instance for a bucket, activity-scoped view models, filter
 * helpers, a location provider, a credential manager, and a DataStoreManager taken from the Hilt
 * entry point. The actions handle back presses, finish an interview with a result, launch the AI
 * interview or an auth flow, start view-model work on the IO dispatcher, continue auth navigation,
 * and fire an adapter callback. Kinds that call a constructor return a new object on every invoke,
 * while the view-model kinds return the instance already stored for that activity.
 */
package com.stripe.hcaptcha.webview

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.storage.FirebaseStorage
import io.livekit.android.audio.ViewModelSuspendLambdas
import java.io.File
import java.util.Collections
import kotlin.Unit
import kotlin.text.StringsKt
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.f1
import okio.c0
import okio.internal.m
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.helpers.DeepLinkHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.location.LocationProvider
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.components.util.image.ImageLoaderProvider
import ro.cyvivan.app.di.AppEntryPoint
import ro.cyvivan.app.modules.AppComponent
import ro.cyvivan.app.modules.candidate.aiInterview.AiInterviewStorage
import ro.cyvivan.app.modules.candidate.cvView.view.OwnCvViewActivity
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EducationActivity
import ro.cyvivan.app.modules.candidate.editCv.view.ExperienceActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.AiInterviewVideoListViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EducationCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ExperienceCoroutine
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CandidateJobFilterOptionsViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters.CandidateJobFiltersViewModel
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvPlayActivity
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvPlayViewModel
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.auth.view.ResetPasswordActivity
import ro.cyvivan.app.modules.common.bia.adapter.BiaAdapter
import ro.cyvivan.components.network.api.LoadingState

/**
 * Runs one of several deferred actions on [owner], chosen by [kind].
 */
class ScreenActionLambdas(@JvmField val owner: Any?, @JvmField val kind: Int) : (() -> Any?) {
    /**
     * Each branch casts owner to the type that branch expects, so a mismatched owner throws
     * ClassCastException. Any kind outside 0 to 28 falls to the last branch, which needs a
     * BiaAdapter.
     */
    override fun invoke(): Any? {
        // Kind 14 also has no branch of its own, so it too reaches the BiaAdapter branch.
        when (kind) {
            0 -> {
                val jsonTarget = owner as com.stripe.hcaptcha.config.c
                // The target is passed together with the serializer from its own companion, so one
                // class supplies both the value and its serializer.
                return com.stripe.hcaptcha.encode.b.a.c(
                    com.stripe.hcaptcha.config.c.Companion.serializer(),
                    jsonTarget,
                )
            }
            1 -> return AbstractLongTimeSource.a(owner as AbstractLongTimeSource)
            2 -> {
                val serializer = owner as kotlinx.serialization.c
                // A fresh descriptor is built on every call under the serial name
                // kotlinx.serialization.Polymorphic, with an empty type-parameter array and a
                // builder lambda that captures the serializer. It is then combined with
                // serializer.a.
                return kotlinx.serialization.descriptors.b(
                    kotlinx.serialization.descriptors.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        kotlinx.serialization.descriptors.c.f,
                        arrayOf<SerialDescriptor>(),
                        com.stripe.android.shoppay.ValueCallbackLambdas(serializer, 12),
                    ),
                    serializer.a,
                )
            }
            3 -> {
                val descriptorTarget = owner as java.util.ArrayList<*>
                // Only element 0 is read. An empty list throws IndexOutOfBoundsException, and a
                // first element that is not a KType throws ClassCastException. The result can be
                // null, since KType allows a type with no classifier.
                val targetProjection = (descriptorTarget[0] as kotlin.reflect.KType).classifier
                return targetProjection
            }
            4 -> {
                val descriptorTarget = owner as kotlinx.serialization.descriptors.g
                return f1.f(descriptorTarget, descriptorTarget.k)
            }
            5 -> {
                val dContext = owner as okio.internal.h
                // getResources is asked for the empty name. Each file: URL it returns becomes a
                // File path, is passed through AppRepository.m with false, and is paired with the
                // context's d value.
                val pool = dContext.c_2.getResources("")
                val uniqueRoots = Collections.list(pool).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        val searchRoot = File(url.toURI())
                        val assignedDemain = searchRoot.toString()
                        val resolved = com.nimbusds.jose.shaded.gson.internal.AppRepository.m(assignedDemain, false)
                        dContext.d to resolved
                    }
                }
                val manifestFiles = dContext.c_2.getResources("META-INF/MANIFEST.MF")
                // Listing META-INF/MANIFEST.MF yields one URL for each archive that contains that
                // file, which is how archive roots are found in this branch.
                val remoteArchives = Collections.list(manifestFiles).mapNotNull { url ->
                    val rawPath = url.toString()
                    // Only URLs that pass StringsKt.Z with jar:file: are handled. The rest map to
                    // null and are dropped.
                    if (StringsKt.Z(rawPath, "jar:file:")) {
                        val exclamationIndex = StringsKt.D(0, 6, rawPath, "!")
                        if (exclamationIndex == -1) {
                            null
                        } else {
                            // Strip the leading "jar:" to get the file URI of the archive
                            val jarTarget = rawPath.substring(4, exclamationIndex)
                            // For jar:file:/x.jar!/META-INF/MANIFEST.MF with the index at 15,
                            // jarTarget is file:/x.jar, which URI.create parses and File turns
                            // into /x.jar. A malformed string makes URI.create throw
                            // IllegalArgumentException.
                            val filePath = java.net.URI.create(jarTarget)
                            val mappedFile = File(filePath)
                            val mapped = mappedFile.toString()
                            val localised = com.nimbusds.jose.shaded.gson.internal.AppRepository.m(mapped, false)
                            val archivePath = m.c(localised, dContext.d, okio.internal.ScreenLambdas(0))
                            val targetMount = okio.internal.h.f
                            archivePath to targetMount
                        }
                    } else {
                        null
                    }
                }
                // Directory roots come first in the returned list, then archive entries, each in
                // the order its resource scan reported them.
                return uniqueRoots + remoteArchives
            }
            6 -> return UploadService.createLazyValue(owner as UploadService)
            7 -> return ImageLoaderProvider.createDiskCache(owner as c0)
            8 -> {
                val stormChain = owner as AiInterviewStorage
                // The bucket URL held by the storage object picks which bucket the returned
                // FirebaseStorage serves. Kind 13 does exactly the same with its owner.
                val managerTarget = FirebaseStorage.getInstance(stormChain.storageBucketUrl)
                return managerTarget
            }
            9 -> {
                val callerContext = owner as OwnCvViewActivity
                // A ViewModelProvider keyed to the activity returns the OwnCvViewModel already in
                // its store and creates one only on the first call. Repeated invokes therefore
                // share one instance, which survives configuration changes.
                return ViewModelProvider(callerContext).get(OwnCvViewModel::class.java)
            }
            10 -> {
                val settings = owner as AiInterviewVideoListActivity
                // As with kind 9, the view model is scoped to this activity's store, so every
                // invoke returns the same instance.
                return ViewModelProvider(settings).get(AiInterviewVideoListViewModel::class.java)
            }
            11 -> {
                val form = owner as EducationActivity
                val coroutineScope = form.getViewModel()
                // LoadingState is set before the launch, so the screen shows loading before the IO
                // coroutine of kind 2 runs. The coroutine belongs to viewModelScope and is
                // cancelled when the view model is cleared.
                coroutineScope.uiState.value = LoadingState()
                coroutineScope.viewModelScope.launch(
                    Dispatchers.IO,
                    block = EducationCoroutine(coroutineScope, null, 2),
                )
                return Unit
            }
            12 -> {
                val workFormContext = owner as ExperienceActivity
                val viewModelTarget = workFormContext.getViewModel()
                // Same order as kind 11: the loading state is set first, then the kind-2 coroutine
                // is launched on IO in viewModelScope.
                viewModelTarget.uiState.value = LoadingState()
                viewModelTarget.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ExperienceCoroutine(viewModelTarget, null, 2),
                )
                return Unit
            }
            13 -> {
                val analyticsTarget = owner as AiInterviewStorage
                val managerTarget = FirebaseStorage.getInstance(analyticsTarget.storageBucketUrl)
                return managerTarget
            }
            15 -> {
                val panelContext = owner as JobTextInterviewActivity
                panelContext.handleBackPress()
                return Unit
            }
            16 -> {
                val politicalContext = owner as JobVideoInterviewActivity
                politicalContext.handleBackPress()
                return Unit
            }
            17 -> {
                val authTarget = owner as JobAiInterviewActivity
                // -1 is Activity.RESULT_OK. It is set before finish so that a caller that started
                // this activity for a result receives it when the activity closes.
                authTarget.setResult(-1)
                authTarget.finish()
                return Unit
            }
            18 -> {
                val adContext = owner as JobApplyInterviewOptionsActivity
                JobApplyInterviewOptionsActivity.launchAiInterview(adContext)
                return Unit
            }
            19 -> {
                val avatarContext = owner as JobApplyPersonalDataActivity
                AuthHelper.startAuthFlow(avatarContext.getAuthHelper(), 1)
                return Unit
            }
            20 -> {
                val documentContext = owner as BaseJobListActivity
                // The dispatcher hands the press to the most recently added enabled callback and
                // falls back to the activity's default back handling when none is enabled.
                documentContext.getOnBackPressedDispatcher().onBackPressed()
                return Unit
            }
            21 -> {
                val adapterContext = owner as BulkApplyActivity
                adapterContext.getOnBackPressedDispatcher().onBackPressed()
                return Unit
            }
            22 -> {
                val activity = owner as FreshJobsActivity
                // The activity is passed as both constructor arguments, and a new LocationProvider
                // is built on every invoke.
                return LocationProvider(activity, activity)
            }
            23 -> {
                val checkerContext = owner as CandidateJobFiltersViewModel
                // Each call wraps the view model's current filterData in a new helper. Kind 24
                // does the same for the options view model.
                return CandidateJobFilterHelper(checkerContext.filterData)
            }
            24 -> {
                val checkerContext = owner as CandidateJobFilterOptionsViewModel
                return CandidateJobFilterHelper(checkerContext.filterData)
            }
            25 -> {
                val component = owner as VideoCvPlayActivity
                val contract = component.viewModelDelegate.value as VideoCvPlayViewModel
                // Loading is shown first, then the kind-23 coroutine starts on IO inside
                // viewModelScope, matching kinds 11 and 12.
                contract.uiState.value = LoadingState()
                contract.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ViewModelSuspendLambdas(contract, null, 23),
                )
                return Unit
            }
            26 -> {
                val propertyContext = owner as AuthHelper
                // The application context is used because Hilt's fromApplication looks the entry
                // point up on the application component. The cast to AppComponent throws
                // ClassCastException if the entry point is not one.
                val application = propertyContext.context.getApplicationContext()
                val jsonTarget = dagger.hilt.android.EntryPointAccessors.fromApplication(application, AppEntryPoint::class.java) as AppComponent
                val value = jsonTarget.dataStoreManagerProvider.get()
                return value as DataStoreManager
            }
            27 -> {
                val contentProvider = owner as AuthNavigationActivity
                DeepLinkHelper.removeDeepLinks()
                contentProvider.continueNavigation()
                return Unit
            }
            28 -> {
                val credentialStateValue = owner as ResetPasswordActivity
                // A new CustomCredentialManager bound to this activity is built on each invoke.
                return CustomCredentialManager(credentialStateValue)
            }
            else -> {
                val callback = (owner as BiaAdapter).callback
                // A null callback is skipped, and Unit is still returned.
                callback?.invoke()
                return Unit
            }
        }
    }
}
