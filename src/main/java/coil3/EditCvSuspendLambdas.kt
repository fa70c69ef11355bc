package coil3

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvActionCallback
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvResumeViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvSkillsViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import java.io.ByteArrayOutputStream

/**
 * Merged class of the minified build (not Coil's): EditCvSuspendLambdas(p1, p2, continuation, kind)
 * stands for the app's suspend lambdas. Only the CV editor's kinds are written here:
 * - 20: uploads an attachment file (p2, a multipart part) of the CV (p1, EditCvViewModel);
 * - 21: the video CV's address (p1) becomes the one to play (p2's videoUriResult);
 * - 23: uploads a photo (p1, a bitmap) as the CV's picture file (p2's photoUploadState);
 * - 26: the spoken languages (p2) with every level become the languages offered (p1);
 * - 29: adds a spoken language (p2) to the CV (p1's sectionResult).
 */
@Suppress("UNCHECKED_CAST")
class EditCvSuspendLambdas(private val p1: Any?, private val p2: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                val viewModel = p1 as EditCvViewModel
                try {
                    val response = JobsApiClient.instance.getApi().uploadAttachment(p2 as MultipartBody.Part)
                    kotlinx.serialization.internal.ResponseHandler(response, CvActionCallback(response, viewModel, 2))
                } catch (e: Exception) {
                    viewModel.addResult.postValue(ApiErrorResult())
                }
            }
            21 -> (p2 as EditCvResumeViewModel).videoUriResult.postValue(ApiMessageResult(null, p1 as String, null, null))
            23 -> {
                val viewModel = p2 as EditCvResumeViewModel
                try {
                    val bytes = ByteArrayOutputStream().also { (p1 as Bitmap).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                    val part = MultipartBody.Part.createFormData("file", "photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
                    val response = JobsApiClient.instance.getApi().uploadPictureFile(part)
                    kotlinx.serialization.internal.ResponseHandler(response) { viewModel.photoUploadState.postValue(it) }
                } catch (e: Exception) {
                    viewModel.photoUploadState.postValue(ApiErrorResult())
                }
            }
            26 -> {
                val viewModel = p1 as CvSkillsViewModel
                SpokenLanguageLevelListHelper(AppStorage).getData(CallbackDispatcher(15, viewModel, p2 as List<*>) as (ArrayList<ro.cyvivan.app.entity.company.GeneralData>) -> Unit)
            }
            29 -> {
                val viewModel = p1 as CvSkillsViewModel
                val language = p2 as SpokenLanguage
                viewModel.sectionResult.postValue(ro.cyvivan.components.network.api.EmptyApiResult())
                try {
                    val response = JobsApiClient.instance.getApi()
                        .addSpokenLanguage(SpokenLanguageWrite(language.language ?: "", language.level.id.toString()))
                    kotlinx.serialization.internal.ResponseHandler(response) { viewModel.sectionResult.postValue(it) }
                } catch (e: Exception) {
                    viewModel.sectionResult.postValue(ApiErrorResult())
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
