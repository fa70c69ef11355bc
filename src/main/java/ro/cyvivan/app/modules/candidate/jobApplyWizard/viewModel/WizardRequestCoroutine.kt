/*
 * Each wizard request follows the same steps. It posts EmptyApiResult, hands the API call and a
 * matching LiveDataPoster to ResponseHandler, and posts ApiErrorResult if a step throws. Each kind
 * writes only to its own LiveData, so one request never overwrites another's state. The save reads
 * the form fields from the view model at the moment it runs.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import ro.cyvivan.components.network.api.JobsApiClient

import java.util.Date

import kotlinx.coroutines.CoroutineScope

import kotlinx.serialization.internal.ResponseHandler

import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Runs one request chosen by kind: 0 loads personal data, 1 loads the phone number, any other
 * value saves. Its callers launch it as a coroutine block (viewModel, continuation, kind).
 */
class WizardRequestCoroutine(private val viewModel: JobApplyWizardViewModel, private val continuation: Any? = null, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Lets the class be passed to launch as a block; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        when (kind) {
            0 -> {
                try {
                    // Posted before the call so observers drop the previous result. postValue
                    // delivers only the latest pending value, so an observer may see the response
                    // without this step.
                    viewModel.primaryResult.postValue(EmptyApiResult())
                    ResponseHandler(JobsApiClient.instance.getApi().getPersonalData(), LiveDataPoster(viewModel, 1))
                } catch (e: Exception) {
                    viewModel.primaryResult.postValue(ApiErrorResult())
                }
            }

            1 -> {
                try {
                    viewModel.secondaryResult.postValue(EmptyApiResult())
                    ResponseHandler(JobsApiClient.instance.getApi().getPhoneNumber(), LiveDataPoster(viewModel, 2))
                } catch (e: Exception) {
                    viewModel.secondaryResult.postValue(ApiErrorResult())
                }
            }

            else -> {
                // Unlike the two loads, this post sits outside the try, so only building the body
                // and the call fall back to ApiErrorResult.
                viewModel.saveResult.postValue(EmptyApiResult())
                try {
                    // A null text field becomes an empty string and a missing birth date becomes
                    // the current date. For example, no email gives email = "". gender stays null,
                    // and phoneNumber is not sent.
                    val body = PersonalDataWrite(
                        gender = viewModel.gender.value,
                        firstName = viewModel.firstName.value.orEmpty(),
                        lastName = viewModel.lastName.value.orEmpty(),
                        email = viewModel.email.value.orEmpty(),
                        birthDate = viewModel.birthDate.value ?: Date(),
                        resumeLocation = viewModel.resumeLocation.value.orEmpty(),
                    )
                    ResponseHandler(JobsApiClient.instance.getApi().savePersonalData(body), LiveDataPoster(viewModel, 3))
                } catch (e: Exception) {
                    viewModel.saveResult.postValue(ApiErrorResult())
                }
            }
        }
    }
}
