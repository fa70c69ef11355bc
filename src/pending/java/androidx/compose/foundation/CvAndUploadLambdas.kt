/*
 * A single Function1 implementation stands in for many one-argument callbacks: each instance holds
 * a variant number and up to three captured objects, and invoke casts those captures, plus the
 * argument it is called with, to the types that variant needs before making one call. Most
 * variants forward straight to a static or companion helper in Compose, lifecycle, navigation,
 * payment or task code. A few run their logic inline: choosing which painter an image state shows,
 * toggling the description of an education or experience row, and handling the reply to adding a
 * CV skill. Captures are fixed at construction, so an instance behaves the same on every call.
 */
package androidx.compose.foundation

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.viewinterop.AndroidViewBindingKt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import coil3.request.NullRequestDataException
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.compose.autocomplete.components.PlacesAutocompleteTextFieldKt
import com.google.android.libraries.places.compose.autocomplete.models.AutocompletePlace
import com.google.firebase.storage.UploadTask
import com.stripe.android.core.Logger
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule
import com.stripe.android.link.LinkConfiguration
import com.stripe.android.link.injection.NativeLinkComponent
import com.stripe.android.link.model.LinkAccount
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodViewModel
import com.stripe.android.link.ui.signup.SignUpViewModel
import com.stripe.android.link.verification.DefaultLinkInlineInteractor
import com.stripe.android.link.verification.LinkInlineState
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule
import com.stripe.android.payments.core.analytics.ErrorReporter
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncherAssistedFactory
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountEmittersKt
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel
import com.stripe.android.paymentsheet.ui.DefaultAddPaymentMethodInteractor
import com.stripe.android.paymentsheet.verticalmode.BankFormInteractor
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import com.stripe.android.ui.core.elements.menu.MenuKt
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt
import retrofit2.m0
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.entity.candidate.Skill
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.openapi.CvWorthRead
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.CvWorthViewModel
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.EducationViewHolder
import ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder.ExperienceViewHolder
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvSkillsViewModel
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResult

// Shared function object: [variant] selects which captured call runs on invoke. (Variant 26, the
// CV worth's last result, is in src/main/java, same path.)
@Suppress("UNCHECKED_CAST")
class CvAndUploadLambdas : Function1<Any?, Any?> {
    /**
     * Read once per invoke to pick the branch; it never changes after construction, so one
     * instance always runs the same branch.
     */
    @JvmField
    val variant: Int
    /**
     * Which slot holds which object depends on the variant: for variant 27, for example, first
     * must be an EducationViewHolder, second a TextView and third a CvViewEducation.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(first: Any?, variant: Int, second: Any?, third: Any?) {
        // Arguments are stored as given with no check against the variant, so a capture of the
        // wrong type only surfaces as a ClassCastException when invoke reaches that branch.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This fixes variant 25. uploadService goes into second, not first, and invoke passes the
     * fields as second, first, third to match onUploadSuccess.
     */
    constructor(uploadService: UploadService, first: String, third: String) {
        // This constructor can only build variant 25, and its typed parameters make the compiler
        // check the captures that the general constructor would accept as Any?.
        this.variant = 25
        this.second = uploadService
        this.first = first
        this.third = third
    }

    /**
     * The return value is whatever the chosen helper returns; variant 13 returns an image state,
     * and the inline branches 27, 28 and else return Unit.
     */
    override fun invoke(o: Any?): Any? {
        // Variants 0 to 28 each have a branch, and any other value runs the else branch.
        return when (variant) {
            0 -> BasicTooltipKt.c(first as String, second as CoroutineScope, third as BasicTooltipState, o as SemanticsPropertyReceiver)
            // Variants 1 and 2 call helpers from the same class but with different capture
            // layouts: 1 expects the list first and the measure context second, while 2 expects
            // the context first and an ArrayList second.
            1 -> LazyStaggeredGridMeasureKt.c(first as List<*>, second as LazyStaggeredGridMeasureContext, third as LazyLayoutMeasureScope, o as Placeable.PlacementScope)
            2 -> LazyStaggeredGridMeasureKt.a(first as LazyStaggeredGridMeasureContext, second as ArrayList<*>, third as LazyLayoutMeasureScope, o as Placeable.PlacementScope)
            // Variant 3 captures two Function0 values, while variant 4 captures two Ref.LongRef
            // holders, so any values written into those holders after construction are what the
            // helper sees.
            3 -> TextFieldSelectionState.k(first as Function0<*>, second as TextFieldSelectionState, third as Function0<*>, o as Offset)
            4 -> TextFieldSelectionState.a(first as Ref.LongRef, second as TextFieldSelectionState, third as Ref.LongRef, o as Offset)
            5 -> TextFieldSelectionState_androidKt.b(first as TextFieldSelectionState, second as CoroutineScope, third as Context, o as TextContextMenuBuilderScope)
            6 -> PreviewAnimationClock.i(first as Transition<*>, second as Function0<*>, third as PreviewAnimationClock, o)
            // The Fragment capture may be null, as the nullable cast allows; the Context and the
            // View passed in o may not.
            7 -> AndroidViewBindingKt.d(first as Function1<*, *>, second as Fragment?, third as Context, o as View)
            8 -> Transformations.e(first as Function1<*, *>, second as Ref.ObjectRef<*>, third as MediatorLiveData<*>, o)
            // Variants 9 to 11 run with the DisposableEffectScope passed in o; 9 captures a
            // Lifecycle.Event and a State, while 10 and 11 capture an effect scope and a
            // Function1.
            9 -> LifecycleEffectKt.c(first as LifecycleOwner, second as Lifecycle.Event, third as State<*>, o as DisposableEffectScope)
            10 -> LifecycleEffectKt.e(first as LifecycleOwner, second as LifecycleStartStopEffectScope, third as Function1<*, *>, o as DisposableEffectScope)
            11 -> LifecycleEffectKt.s(first as LifecycleOwner, second as LifecycleResumePauseEffectScope, third as Function1<*, *>, o as DisposableEffectScope)
            // NavOptions and Navigator.Extras may be null; the back stack entry in o must not be.
            12 -> Navigator.b(first as Navigator<*>, second as NavOptions?, third as Navigator.Extras?, o as NavBackStackEntry)
            // Unlike the helper branches, this one is fully inline, and its result is the image
            // state to use: either the incoming one or a rebuilt one.
            13 -> {
                // Any of the three painters may be null, and a null painter never replaces a
                // state, so passing all three as null makes this branch return o unchanged.
                val placeholder = first as Painter?
                val fallback = second as Painter?
                val errorPainter = third as Painter?
                var state = o as coil3.compose.i
                // A state of type g is rebuilt with the placeholder only when one was given.
                // Otherwise the incoming state is kept.
                if (state is coil3.compose.g) {
                    if (placeholder != null) {
                        state = coil3.compose.g(placeholder)
                    }
                } else if (state is coil3.compose.f) {
                    val errorResult = state.b
                    // Missing request data uses the fallback painter, any other failure the error painter
                    if (errorResult.c is NullRequestDataException) {
                        // A null fallback does not fall back to the error painter: with
                        // NullRequestDataException as the cause, fallback null and errorPainter E,
                        // the incoming state is returned as is, not one holding E.
                        if (fallback != null) {
                            // The error result is carried over unchanged, and only the painter is
                            // swapped.
                            state = coil3.compose.f(fallback, errorResult)
                        }
                    } else if (errorPainter != null) {
                        // For example, a failure with any cause other than
                        // NullRequestDataException and a non-null errorPainter E yields a new
                        // state holding E and the same error result.
                        state = coil3.compose.f(errorPainter, errorResult)
                    }
                }
                // The incoming state is returned untouched for other state types or when the
                // matching painter is null.
                state
            }
            // Variants 14 and 24 share a capture layout and take a String, but 14 uses the
            // library's AutocompletePlace and helper, while 24 uses the app's own
            // AutocompletePlace type and selectPlace.
            14 -> PlacesAutocompleteTextFieldKt.l(first as SoftwareKeyboardController?, second as AutocompletePlace, third as MutableState<*>, o as String)
            15 -> GooglePayLauncherModule.a(first as Context, second as ErrorReporter, third as Logger, o as GooglePayEnvironment)
            16 -> PaymentMethodViewModel.Companion.a(first as NativeLinkComponent, second as LinkAccount, third as Function1<*, *>, o as CreationExtras)
            17 -> SignUpViewModel.Companion.a(first as NativeLinkComponent, second as Function1<*, *>, third as Function0<*>, o as CreationExtras)
            18 -> DefaultLinkInlineInteractor.e(first as DefaultLinkInlineInteractor, second as LinkAccount, third as LinkConfiguration, o as LinkInlineState)
            19 -> IntentConfirmationModule.Companion.a(first as StripePaymentLauncherAssistedFactory, second as Int?, third as Provider<*>, o as ActivityResultLauncher<*>)
            20 -> USBankAccountEmittersKt.a(first as USBankAccountFormViewModel, second as ActivityResultRegistryOwner, third as USBankAccountFormArguments, o as DisposableEffectScope)
            21 -> DefaultAddPaymentMethodInteractor.Companion.a(first as BaseSheetViewModel, second as PaymentMethodMetadata, third as BankFormInteractor, o as String)
            22 -> MenuKt.b(first as MutableState<*>, second as State<*>, third as State<*>, o as GraphicsLayerScope)
            // Both the CancellationTokenSource capture and the Throwable in o may be null, so a
            // call with a null argument still reaches the helper.
            23 -> TasksKt.a(first as CancellationTokenSource?, second as Deferred<*>, third as TaskCompletionSource<*>, o as Throwable?)
            24 -> ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.selectPlace(
                first as SoftwareKeyboardController?,
                second as ro.cyvivan.app.entity.AutocompletePlace,
                third as MutableState<*>,
                o as String
            )
            // The argument o must be an UploadTask.TaskSnapshot, and the two String captures are
            // handed over in first, third order after the service.
            25 -> UploadService.onUploadSuccess(second as UploadService, first as String, third as String, o as UploadTask.TaskSnapshot)
            27 -> {
                val holder = first as EducationViewHolder
                val textView = second as TextView
                val cvViewEducation = third as CvViewEducation
                // The value is read before the flip, so the branch is chosen from the state left
                // by the previous click.
                val wasExpanded = holder.expanded
                val binding = holder.binding
                // The flag is flipped first, so the branch below acts on the new state: a
                // collapsed item becomes expanded and shows its description.
                holder.expanded = !wasExpanded
                if (holder.expanded) {
                    val tvDescription = binding.tvDescription
                    tvDescription.show()
                    // The description text is set on every expand, so it reflects cvViewEducation
                    // at click time.
                    tvDescription.setText(cvViewEducation.description)
                    (binding.showMore as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up_18dp, 0)
                    // The label text is looked up through the item view's context, so it follows
                    // that context's resources and locale.
                    textView.setText(holder.itemView.context.getString(R.string.global_btn_see_less))
                } else {
                    val tvDescription = binding.tvDescription
                    // Collapsing only hides the view, and its text stays set until the next
                    // expand.
                    tvDescription.hide()
                    (binding.showMore as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_18dp, 0)
                    // Clicks therefore alternate: from collapsed, one click shows the description
                    // with an up arrow and the see less label, and the next click hides it with a
                    // down arrow and see more.
                    textView.setText(holder.itemView.context.getString(R.string.global_btn_see_more))
                }
                Unit
            }
            // This is the same toggle as variant 27, applied to experience entries.
            28 -> {
                val holder = first as ExperienceViewHolder
                val textView = second as TextView
                val cvViewExperience = third as CvViewExperience
                // As in variant 27, the expanded flag lives on the holder, not on the captured
                // CvViewExperience, so the toggle state belongs to the holder.
                val wasExpanded = holder.expanded
                val binding = holder.binding
                holder.expanded = !wasExpanded
                if (holder.expanded) {
                    val tvDescription = binding.tvDescription
                    tvDescription.show()
                    // The text comes from the CvViewExperience captured at construction and is
                    // read again on every expand.
                    tvDescription.setText(cvViewExperience.description)
                    (binding.showMore as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up_18dp, 0)
                    textView.setText(holder.itemView.context.getString(R.string.global_btn_see_less))
                } else {
                    val tvDescription = binding.tvDescription
                    tvDescription.hide()
                    (binding.showMore as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_18dp, 0)
                    textView.setText(holder.itemView.context.getString(R.string.global_btn_see_more))
                }
                Unit
            }
            else -> {
                // The else branch takes first as m0, second as the skills view model and third as
                // the Skill that was added, with o as the ApiResult whose code picks the analytics
                // event.
                val response = first as m0<*>
                val viewModel = second as EditCvSkillsViewModel
                // addSkillResult is fetched up front because both the success path and the failure
                // path post to it.
                val addSkillResult = viewModel.addSkillResult
                val skill = third as Skill
                val result = o as ApiResult<*>
                if (response.a.h()) {
                    // This event is logged whenever response.a.h() holds, regardless of the status
                    // code checked below.
                    EventBus.logEvent("my_cv_skills_add_from_autocomplete")
                    // A 201 logs new_cv, a 200 logs edit_cv, and any other code logs neither.
                    if (result.code == 201) {
                        // For example, a result code of 201 logs
                        // my_cv_skills_add_from_autocomplete and then new_cv, while 204 logs only
                        // the first event.
                        EventBus.logEvent("new_cv")
                    } else if (result.code == 200) {
                        EventBus.logEvent("edit_cv")
                    }
                    // Success is reported here even when the skills list below cannot be extended.
                    addSkillResult.postValue(ApiMessageResult())
                    val skillsResult = viewModel.skillsResult
                    // getValue returns the last value set, not one still pending from an earlier
                    // postValue.
                    val value = skillsResult.getValue() as ApiResult<*>?
                    if (value != null) {
                        // The data must be an ArrayList or null; the nullable cast admits no other
                        // list type.
                        val skills = value.data as ArrayList<Any?>?
                        if (skills != null) {
                            // The new skill is appended to the list held by the current value, so
                            // that value changes in place before the new result is posted. With no
                            // current value or null data, nothing is added.
                            skills.add(OperationSkill(skill.id, skill.preferredLabel))
                            // The posted result wraps the same list object the previous value
                            // held, which now ends with the OperationSkill built from the skill's
                            // id and preferred label.
                            skillsResult.postValue(ApiMessageResult(data = skills))
                        }
                    }
                } else {
                    // On failure the skills list is left unchanged.
                    addSkillResult.postValue(ApiErrorResult())
                }
                Unit
            }
        }
    }
}
