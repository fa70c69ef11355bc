package ro.cyvivan.app.modules.common.jobDetail.view

import kotlinx.coroutines.flow.collectLatest

// Collects one of the view model's flows, chosen by caseIndex. Case 0 (the job's languages after
// a tap) is built; 1 to 3 wait in src/pending (JobDetailFlowCollector.kt there).
suspend fun JobDetailView.collectFlow(caseIndex: Int) {
    // collectLatest cancels the handling of a value as soon as a newer one arrives.
    when (caseIndex) {
        0 -> {
            getViewModel()!!.spokenLanguages.collectLatest { spokenLanguages ->
                val stateFlow = getViewModel()!!.screenState
                val state = stateFlow.value
                val jobDetail = stateFlow.value.jobDetail
                // With a null jobDetail, the languages are dropped and jobDetail stays null;
                // ArrayList copies the emitted list.
                stateFlow.value = state.copy(
                    jobDetail = jobDetail?.copy(spokenLanguages = ArrayList(spokenLanguages))
                )
            }
        }
        else -> throw IllegalStateException("case $caseIndex is not in the build")
    }
}
