/*
 * Routes a callback result into the CvFormViewModel LiveData picked by variant, and postValue lets
 * it run off the main thread. EditCvRequestCoroutine uses variants 1 to 4.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.components.network.api.ApiResponse

class CvFormResultHandler(
    private val target: CvFormViewModel,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (variant) {
            // Unlike the other branches, this cast is to a non-null type, so a null result throws
            // here.
            0 -> target.genders.postValue(result as ArrayList<Any?>)

            1 -> target.profileVisibilities.postValue(result as ArrayList<Any?>?)

            2 -> target.cvLoadResult.postValue(result as ApiResponse<*>?)

            3 -> target.phoneNumberState.postValue(result as ApiResponse<*>?)

            4 -> target.saveState.postValue(result as ApiResponse<*>?)

            5 -> target.uploadResumeState.postValue(result as ApiResponse<*>?)

            else -> target.parseResumeState.postValue(result as ApiResponse<*>?)
        }
    }
}
