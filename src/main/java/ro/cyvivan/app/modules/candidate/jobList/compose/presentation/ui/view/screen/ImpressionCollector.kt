/*
 * Turns list layout snapshots into impression events, reporting a keyed item once it has stayed
 * fully inside the viewport for at least 3000 ms. The shared timer map holds the first-seen time
 * of each fully shown slug not yet tracked, and the tracked set holds slugs already reported. Each
 * emit first starts or drops timers from the visible items, then reports ripe timers with the
 * slug's index in jobList and clears them. Time is only checked on emit, so a still list needs a
 * later emit of the same layout to report anything.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.app.components.compose.extensions.ImpressionsHelper
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.ResumeDataForList

/**
 * Collects list layout changes and tracks impressions for items fully visible
 * in the viewport for at least 3 seconds.
 */
internal class ImpressionCollector(
    private val trackedImpressionsState: MutableState<Set<String>>,
    private val impressionTimersState: SnapshotStateMap<String, Long>,
    private val jobList: List<Any>,
    private val onTrackImpression: (String, Int) -> Unit,
    private val variant: Int, // 0 for [JobData] lists, 1 for [ResumeDataForList] lists
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value that is not a LazyListLayoutInfo makes this cast throw.
        val listState = value as LazyListLayoutInfo
        
        val now = System.currentTimeMillis()
        val visibleItems = listState.visibleItemsInfo
        val viewportStart = listState.viewportStartOffset
        val viewportEnd = listState.viewportEndOffset
        
        val currentlyVisibleSlugs = mutableSetOf<String>()
        
        // Items whose key is not a String, and the "header" item, are never timed.
        visibleItems.forEach { item ->
            val slug = item.key as? String ?: return@forEach
            if (slug == "header") return@forEach
            
            // With fraction 1.0f a partly cut item loses its timer, so its 3 seconds start over
            // once it is whole again.
            if (with(ImpressionsHelper) { item.isVisibleEnough(viewportStart, viewportEnd, 1.0f) }) {
                currentlyVisibleSlugs.add(slug)
                if (slug !in trackedImpressionsState.value && !impressionTimersState.containsKey(slug)) {
                    impressionTimersState[slug] = now
                }
            } else {
                if (impressionTimersState.containsKey(slug)) {
                    impressionTimersState.remove(slug)
                }
            }
        }
        
        val slugsToTrack = mutableListOf<Pair<String, Int>>()
        val slugsToRemove = mutableListOf<String>()
        
        impressionTimersState.toMap().forEach { (slug, startTime) ->
            if (slug !in currentlyVisibleSlugs) {
                slugsToRemove.add(slug)
            } else if (now - startTime >= 3000L) {
                if (slug !in trackedImpressionsState.value) {
                    val index = if (variant == 0) {
                        jobList.indexOfFirst { (it as JobData).slug.orEmpty() == slug }
                    } else {
                        jobList.indexOfFirst { (it as ResumeDataForList).slug.orEmpty() == slug }
                    }
                    // A slug missing from jobList is not reported, yet its timer is still removed.
                    if (index != -1) {
                        slugsToTrack.add(slug to index)
                    }
                }
                slugsToRemove.add(slug)
            }
        }
        
        if (slugsToTrack.isNotEmpty()) {
            val updatedSet = trackedImpressionsState.value.toMutableSet()
            slugsToTrack.forEach { (slug, index) ->
                updatedSet.add(slug)
                onTrackImpression(slug, index)
            }
            trackedImpressionsState.value = updatedSet
        }
        
        slugsToRemove.forEach { impressionTimersState.remove(it) }
    }
}
