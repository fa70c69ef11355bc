package ro.cyvivan.app.modules.common.jobDetail.view

import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData

// The remainder of ProviderFunction (src/main/java): case 10, whose CvActionsData.create() the
// CV actions' data does not have. Every other case is built there.
class ProviderFunctionPending(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            10 -> CvActionsData.create()
            else -> Unit
        }
    }
}
