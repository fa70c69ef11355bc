package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.components.network.api.ApiResult

class EditCvResultHandler2(
    private val target: CvFormViewModel,
    private val variant: Int
) : (Any?) -> Unit {
    /**
     * Posts result into the CvFormViewModel field chosen by variant. 0 and 1 expect a list, and
     * every other variant expects an ApiResult. A null result makes variant 0 throw.
     */
    override fun invoke(result: Any?) {
        when (variant) {
            0 -> target.specialisationTooltip.postValue(result as ArrayList<Any?>)

            1 -> target.experienceDescription.postValue(result as ArrayList<Any?>?)

            2 -> target.cvLoadResult.postValue(result as ApiResult?)

            3 -> target.saveResult.postValue(result as ApiResult?)

            4 -> target.salaryConfidential.postValue(result as ApiResult?)

            5 -> target.studyDescription.postValue(result as ApiResult?)

            else -> target.rating.postValue(result as ApiResult?)
        }
    }
}
