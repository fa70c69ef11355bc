/*
 * Uploads one image part through the view model's private API and reports the outcome on a
 * view-model state holder. On a success carrying absoluteUrl it sets logoData (type 1) or appends
 * to galleryData (any other type) and posts a message result. Otherwise it posts the handler's
 * result, or an ApiErrorResult from the failure lambda.
 */
package ro.cyvivan.app.modules.company.profile.viewmodel

import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * ProfileImageUploader's upload (v1/employer/image-upload/{type}): type 1 is the logo, whose state
 * is saveResult and whose address becomes logoData; type 0 a gallery picture, whose state is
 * validationState and which joins galleryData.
 */
class UploadImageTask(
    private val part: MultipartBody.Part,
    private val viewModel: CompanyProfileViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Picked once before the request so the success path and the failure lambda report to the
        // same holder.
        val state = if (type == 1) viewModel.saveResult else viewModel.validationState
        viewModel.usePrivateApi({
            val response = it.uploadEmployerImage(type.toString(), part)
            CompanyResponseHandler(response) { result ->
                val url = response.body()?.absoluteUrl
                // Both checks are needed: a successful response without absoluteUrl posts the
                // handler's result.
                if (response.isSuccessful && url != null) {
                    if (type == 1) {
                        viewModel.logoData.postValue(url)
                    } else {
                        val gallery = viewModel.galleryData.value.orEmpty()
                        // The new id is one past the largest, nulls counting as 0: ids 2 and 5
                        // give 6, and an empty gallery gives 1.
                        viewModel.galleryData.postValue(ArrayList(gallery + GalleryHelperClass((gallery.maxOfOrNull { g -> g.id ?: 0 } ?: 0) + 1, url)))
                    }
                    state.postValue(ApiMessageResult(null, response.body(), null, null))
                } else {
                    state.postValue(result)
                }
            }
        }) {
            state.postValue(ApiErrorResult())
        }
    }
}
