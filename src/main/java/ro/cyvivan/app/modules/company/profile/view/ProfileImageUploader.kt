/*
 * Loads an image from a Uri off the main thread, JPEG-encodes it into a multipart part and starts
 * UploadImageTask in the edit-profile view model's scope. The variant decides which LiveData is
 * reset to EmptyApiResult before the upload and which type the task gets: variant 0 uses
 * saveResult and type 1, and any other variant uses validationState and type 0.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ro.cyvivan.app.modules.company.profile.viewmodel.UploadImageTask
import ro.cyvivan.components.imageuploader.loadBitmapFromUri
import ro.cyvivan.components.network.api.EmptyApiResult

class ProfileImageUploader(
    private val activity: EditProfileActivity,
    private val imageUri: Uri,
    private val variant: Int
) {

    suspend fun run() {
        // If the bitmap is null, the call returns quietly, with no state reset and no upload.
        val bitmap = withContext(Dispatchers.IO) { loadBitmapFromUri(imageUri, activity) } ?: return

        val viewModel = activity.viewModel
        // JPEG-encode the bitmap and send it as the multipart "image" field
        val stream = ByteArrayOutputStream()
        // 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bytes = stream.toByteArray()
        val part = MultipartBody.Part.createFormData(
            "image",
            "tmp.jpg",
            bytes.toRequestBody("image/jpeg".toMediaType(), 0, bytes.size)
        )
        if (variant == 0) {
            // Setting value directly needs the main thread. After withContext, run resumes on the
            // caller's dispatcher.
            viewModel.saveResult.value = EmptyApiResult()
        } else {
            viewModel.validationState.value = EmptyApiResult()
        }
        // The upload is tied to viewModelScope, so it keeps running after run() returns.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = UploadImageTask(part, viewModel, null, type = if (variant == 0) 1 else 0)
        )
    }
}
