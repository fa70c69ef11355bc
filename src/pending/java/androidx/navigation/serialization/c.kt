/*
 * Builds one-argument callbacks that carry four captured values in untyped fields. Each of the
 * three constructors fixes `kind` and decides which value goes in which field, and invoke casts
 * them back by `kind`. Kinds 0 and 1 pass the values and `p1` to a helper and return its result.
 * Kind 2 handles the response to deleting an interview video in a TrackedCvViewModel. On one
 * outcome of the call check it removes the video, repairs the selected index and records the id;
 * on the other it publishes the response as the status.
 */
package androidx.navigation.serialization

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import com.stripe.android.uicore.elements.OTPElement
import com.stripe.android.uicore.elements.OTPElementUIKt

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import retrofit2.m0

import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.TrackedCvViewModel
import ro.cyvivan.components.network.api.ApiCallResult
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * The primary constructor is private, so only the secondary constructors can set `kind`, and each
 * one stores values of the types its branch in invoke casts to.
 */
class c private constructor(
    kind: Int,
    label: Any,
    element: Any,
    index: Int,
    context: Any) : (Any?) -> Any?
{
    /**
     * What each field holds depends on the kind: `label` holds the label string for kinds 0 and 1,
     * but the video for kind 2.
     */
    val label = label
    val element = element
    val index = index
    val kind = kind
    val context = context
    /**
     * Kind 0: the serializer goes in `element` and the map in `context`.
     */
    constructor(serializer: KSerializer<*>,
                index: Int,
                map: Map<KClass<*>, NavType<*>>,
                label: String ): this(0, label, serializer, index, map)
    constructor(label:String,
                element:OTPElement,
                index: Int,
                context: FocusManager ): this(1, label, element, index, context)

    /**
     * Kind 2: the video goes in `label`, the call in `element`, the deleted position in `index`
     * and the view model in `context`.
     */
    constructor(call: m0<*>,
                viewModel: TrackedCvViewModel,
                position: Int,
                video: InterviewVideoItem,
                ): this(2, video, call, position, viewModel)


    override fun invoke(p1: Any?): Any? {

        when (kind) {
            0 -> return RouteSerializerKt.c(element as KSerializer<*>, index, context as Map<KClass<*>, NavType<*>>, label as String,
                p1 as NavArgumentBuilder)
            1 -> return OTPElementUIKt.a(label as String, element as OTPElement, index, context as FocusManager, p1 as TextFieldValue)
            else -> {
                val call = element as m0<*>
                val viewModel = context as TrackedCvViewModel
                val mutableStatus = viewModel.mutableStatus
                val video = label as InterviewVideoItem
                val successfulResponse =  p1 as ApiCallResult
                // The Boolean from `call.a.h()` decides between applying the deletion and
                // publishing `p1` as the status.
                if (call.a.h()) {
                    val mutableSelected = viewModel.mutableSelected
                    val mutableVideos = viewModel.mutableVideos
                    val mutableCount = viewModel.mutableCount
                    mutableStatus.value = ApiMessageResult()
                    val currentList = mutableVideos.value.toMutableList()
                    // Removes every item with the deleted id, then assigns a new list so observers
                    // see the change.
                    currentList.removeIf { it.id == video.id }
                    mutableVideos.value = currentList
                    if (currentList.isNotEmpty()) {
                        // Keep the selection valid after the deleted video is removed
                        val deleteCount = index
                        // Example: list A,B,C,D with C selected (2). Deleting 1 leaves A,C,D and
                        // gives 1, still C. Deleting 2 leaves A,B,D and gives min(2,2)=2, now D.
                        // Deleting 3 keeps 2. For -1 the old index is clamped into the new range.
                        val newCount = when {
                            deleteCount == -1 -> mutableCount.value.coerceIn(0, currentList.lastIndex)
                            deleteCount < mutableCount.value -> (mutableCount.value - 1).coerceAtLeast(0)
                            deleteCount == mutableCount.value -> mutableCount.value.coerceAtMost(currentList.lastIndex)
                            else -> mutableCount.value
                        }

                        mutableCount.value = newCount
                        // getOrNull returns null instead of throwing if the index is outside the
                        // list.
                        mutableSelected.value = currentList.getOrNull(newCount)
                    } else {

                        // When the list becomes empty, the index goes back to 0 and nothing is
                        // selected.
                        mutableCount.value = 0
                        mutableSelected.value = null
                    }
                    // The deleted id is added to mutableAiInterviews only on the success path.
                    viewModel.mutableAiInterviews.value += video.id
                } else {

                    // In the other case `p1` itself is published as the status.
                    mutableStatus.value = successfulResponse
                }
            }
        }
        return Unit
    }
}
