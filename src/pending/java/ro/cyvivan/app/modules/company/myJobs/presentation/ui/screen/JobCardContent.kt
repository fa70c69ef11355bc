package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.companyJobCard

/**
 * Item content of the jobs list: renders one job card.
 */
class JobCardContent(
    val onJobClick: (MyJobCard) -> Unit
) : Function4<Int, MyJobCard, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        jobIndex: Int,
        job: MyJobCard,
        composer: Composer,
        changed: Int
    ) {
        // Tracing is active only while a trace is being captured. This start must stay paired with
        // the end call below.
        if (isTraceInProgress()) {
            traceEventStart(
                -441669482,
                changed,
                -1,
                "ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.MyJobsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyJobsScreen.kt:113)"
            )
        }
        val modifier = Modifier.fillMaxWidth()

        // remember(onJobClick) { click handler }
        composer.startReplaceGroup(5004770)
        val onJobClick = this.onJobClick
        // The handler is rebuilt only when onJobClick changes or the slot is still empty. The card
        // then receives the same lambda instance across recompositions.
        val clickChanged = composer.changed(onJobClick)
        var clickHandler = composer.rememberedValue()
        if (clickChanged || clickHandler == Composer.Empty) {
            clickHandler = androidx.compose.runtime.snapshots.b(onJobClick, 17)
            composer.updateRememberedValue(clickHandler)
        }
        composer.endReplaceGroup()

        // The mask 0x70 keeps the job argument's change bits. The 6 marks the modifier as static,
        // because it is built here with no inputs.
        companyJobCard(
            modifier,
            job,
            clickHandler as Function1<Any?, Unit>,
            composer,
            changed and 0x70 or 6
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
