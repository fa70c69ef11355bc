package androidx.compose.foundation

import kotlin.jvm.internal.Ref
import retrofit2.Response
import ro.cyvivan.app.entity.openapi.CvWorthRead
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.CvWorthViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse

// Shared function object: [variant] selects which captured call runs on invoke. Only the CV worth's
// last result (26) is written here; the whole first-commit file waits in src/pending/java (same
// path) with the variants of library code and of screens not built yet.
@Suppress("UNCHECKED_CAST")
class CvAndUploadLambdas(@JvmField val first: Any?, @JvmField val variant: Int, @JvmField val second: Any?, @JvmField val third: Any?) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (variant) {
            26 -> {
                val response = first as Response<*>
                val objectRef = second as Ref.ObjectRef<String>
                val cvWorthViewModel = third as CvWorthViewModel
                val result = o as ApiResponse<*>
                if (response.isSuccessful) {
                    val cvWorthRead = result.data as CvWorthRead?
                    val id = cvWorthRead?.id
                    // A null result or null id stores an empty string, so objectRef.element is
                    // never null after this branch.
                    objectRef.element = id ?: ""
                } else {
                    // The error branch leaves objectRef.element as it was.
                    cvWorthViewModel.lastResult.postValue(ApiErrorResult())
                }
                Unit
            }
            else -> throw IllegalStateException("variant $variant is not in the build")
        }
    }
}
