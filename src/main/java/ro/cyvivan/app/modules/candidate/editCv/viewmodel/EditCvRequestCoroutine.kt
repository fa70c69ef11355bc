/*
 * Runs one CvFormViewModel request chosen by variant: 0 loads profile visibilities through a
 * helper, 1 loads personal data, 2 loads the phone number, and any other value saves the form.
 * Each branch passes its result to a CvFormResultHandler whose variant posts to the same LiveData
 * its catch block writes. Success and failure therefore land in the same field. Unlike
 * EditCvLoadCoroutine, no loading state is posted first.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import java.util.Date
import ro.cyvivan.app.components.helpers.ProfileVisibilityHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.PersonalLinkWrite
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/* ------------------------------------------------------------------------- */
/*  Coroutines                                                                */
/* ------------------------------------------------------------------------- */

class EditCvRequestCoroutine(
    private val target: CvFormViewModel,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {

            /* ---------------------------------------------------------- */
            /*  F1 – profile visibility                                   */
            /* ---------------------------------------------------------- */
            0 -> {
                try {
                    ProfileVisibilityHelper(AppStorage, JobsApiClient.instance.language)
                        .getData(CvFormResultHandler(target, 1))
                } catch (e: Exception) {
                    // On failure it posts an empty list, the same shape that CvFormResultHandler
                    // variant 1 posts on success.
                    target.profileVisibilities.postValue(arrayListOf<Any?>())
                }
            }

            /* ---------------------------------------------------------- */
            /*  F2 – request, result posted into cvLoadResult             */
            /* ---------------------------------------------------------- */
            1 -> {
                try {
                    JobsApiClient.instance.getApi()
                        .getPersonalData()
                        .let { kotlinx.serialization.internal.ResponseHandler(it, CvFormResultHandler(target, 2)) }
                } catch (e: Exception) {
                    // Handler variant 2 and this catch both feed cvLoadResult, so observers there
                    // see either the response or the error.
                    target.cvLoadResult.postValue(ApiErrorResult())
                }
            }

            /* ---------------------------------------------------------- */
            /*  F3 – request, result posted into saveResult               */
            /* ---------------------------------------------------------- */
            2 -> {
                try {
                    JobsApiClient.instance.getApi()
                        .getPhoneNumber()
                        .let { kotlinx.serialization.internal.ResponseHandler(it, CvFormResultHandler(target, 3)) }
                } catch (e: Exception) {
                    // Handler variant 3 and this catch both write phoneNumberState.
                    target.phoneNumberState.postValue(ApiErrorResult())
                }
            }

            /* ---------------------------------------------------------- */
            /*  F4 – save personal data                                   */
            /* ---------------------------------------------------------- */
            else -> {
                try {
                    // Builds the write body from the form's LiveData and gives each missing value
                    // a default: empty strings, an empty link list and privacy level 0. Details
                    // may stay null, and place is passed as held. An unset birthDate sends Date(),
                    // the current moment.
                    val dto = PersonalDataWrite(
                        target.gender.value as String? ?: "",
                        target.firstName.value as String? ?: "",
                        target.lastName.value as String? ?: "",
                        target.birthDate.value as Date? ?: Date(),
                        target.resumeLocation.value as String? ?: "",
                        target.email.value as String? ?: "",
                        target.socialLinks.value as ArrayList<PersonalLinkWrite>? ?: arrayListOf(),
                        target.privacyLevel.value as Int? ?: 0,
                        target.details.value as String?,
                        target.place,
                    )
                    JobsApiClient.instance.getApi()
                        .savePersonalData(dto)
                        .let { kotlinx.serialization.internal.ResponseHandler(it, CvFormResultHandler(target, 4)) }
                } catch (e: Exception) {
                    // Reached when the request fails, and also when a form value has the wrong
                    // type for its cast while dto is built. In that second case savePersonalData
                    // is never called.
                    target.saveState.postValue(ApiErrorResult())
                }
            }
        }
    }
}
