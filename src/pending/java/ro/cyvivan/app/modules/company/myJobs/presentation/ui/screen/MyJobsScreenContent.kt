package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.compose.view.PullToRefreshLazyColumn
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.AnimatedVisibilityContent
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ShimmerJobListContent
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ToggleStateClickAction
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsClickHandler
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.state.MyJobsUiState
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.MyJobsSearchTopBar
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsActionMarker

/**
 * Content of the "my jobs" screen: search bar, job list (or loading / empty state)
 * and the keyword search overlay.
 */
class MyJobsScreenContent(
    val uiState: MyJobsUiState,
    val listState: LazyListState,
    val filterHelper: CompanyJobFilterHelper,
    val onAction: (MyJobsActionMarker) -> Unit,
    val onJobClick: (MyJobCard) -> Unit,
    val filterVisible: MutableState<Boolean>,
    val keywordSearch: SearchUiState
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Low bits equal to 2 mean no input changed and recomposition was not forced. If the
        // composer allows it, the previous output is kept and the whole body is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -360250226,
                    changed,
                    -1,
                    "ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.MyJobsScreen.<anonymous> (MyJobsScreen.kt:66)"
                )
            }

            // Root box filling the screen
            val boxModifier = Modifier.fillMaxSize()
            val alignment = Alignment.Companion
            // The box aligns children to TopStart and does not pass minimum constraints to them.
            val boxPolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap
            val materializedBoxModifier = composer.materializeModifier(boxModifier)
            val node = ComposeUiNode.Companion
            val boxConstructor = node.Constructor
            // Layout nodes can only be emitted under a UI applier; any other applier fails here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The node is created on first insertion and reused on later recompositions.
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxComposer = Updater.`constructor-impl`(composer)
            val setBoxKeyHash = androidx.compose.animation.b.r(node, boxComposer, boxPolicy, boxComposer, boxLocalMap)
            // The key hash is written only on first insertion or when it differs from the stored
            // value.
            if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                androidx.appcompat.app.e.C(setBoxKeyHash, boxKeyHash, boxComposer, boxKeyHash)
            }
            Updater.`set-impl`(boxComposer, materializedBoxModifier, node.SetModifier)

            val jobs = uiState.jobs
            val filters = uiState.filters
            // The shimmer shows only on a load with nothing to display yet. A load with jobs
            // already present keeps the list visible and is reported as load-more further down.
            if (uiState.isLoading && jobs.isEmpty()) {
                composer.startReplaceGroup(1697461705)
                ShimmerJobListContent(Modifier.fillMaxSize(), 0, listState, composer, 6, 2)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1697770868)

                // Column with the search bar and the list
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocalMap = composer.currentCompositionLocalMap
                val materializedColumnModifier = composer.materializeModifier(Modifier)
                val columnConstructor = node.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                val columnComposer = Updater.`constructor-impl`(composer)
                val setColumnKeyHash = androidx.compose.animation.b.r(
                    node,
                    columnComposer,
                    columnPolicy,
                    columnComposer,
                    columnLocalMap
                )
                if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                    androidx.appcompat.app.e.C(setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash)
                }
                Updater.`set-impl`(columnComposer, materializedColumnModifier, node.SetModifier)

                val header = UiText.DynamicString(
                    stringResource(R.string.header_autocomplete_placeholder_my_jobs, composer, 0)
                )

                val suggestedTitle = header.asString(composer, 0)

                // The title shown in the bar is built from the active filters and the placeholder
                // text.
                val filterQuery = filterHelper.buildTitle(
                    filters,
                    suggestedTitle
                )
                val paddingModifier = Modifier.padding(
                    horizontal = Dimensions.largePadding,
                    vertical = Dimensions.mediumPadding
                )

                // Each remembered handler below sits in its own group, in a fixed order. Adding or
                // reordering remember calls shifts which slot each one reads.
                composer.startReplaceGroup(5004770)
                val settingsChanged = composer.changed(onAction)
                var settings = composer.rememberedValue()
                if (settingsChanged || settings == Composer.Empty) {
                    settings = SettingsClickHandler(onAction, 5)
                    composer.updateRememberedValue(settings)
                }
                composer.endReplaceGroup()

                // The toggle is rebuilt only when onAction changes.
                composer.startReplaceGroup(-1633490746)
                val filterChanged = composer.changed(onAction)
                var filter = composer.rememberedValue()
                if (filterChanged || filter == Composer.Empty) {
                    filter = ToggleStateClickAction(1, filterVisible, onAction)
                    composer.updateRememberedValue(filter)
                }
                composer.endReplaceGroup()

                val activeFiltersCount = filterHelper.countActiveFilters(filters)

                composer.startReplaceGroup(5004770)
                val sortChanged = composer.changed(onAction)
                var sort = composer.rememberedValue()
                if (sortChanged || sort == Composer.Empty) {
                    sort = SettingsClickHandler(onAction, 6)
                    composer.updateRememberedValue(sort)
                }
                composer.endReplaceGroup()

                val currentSort = filters.filter

                composer.startReplaceGroup(5004770)
                // This handler is keyed on onJobClick, not onAction.
                val sortOptionChanged = composer.changed(onJobClick)
                var sortOptionSelected = composer.rememberedValue()
                if (sortOptionChanged || sortOptionSelected == Composer.Empty) {
                    sortOptionSelected = androidx.compose.runtime.snapshots.b(onJobClick, 16)
                    composer.updateRememberedValue(sortOptionSelected)
                }
                composer.endReplaceGroup()

                MyJobsSearchTopBar(
                    paddingModifier,
                    filterQuery,
                    header,
                    settings as () -> Unit,
                    filter as () -> Unit,
                    activeFiltersCount,
                    sort as () -> Unit,
                    currentSort,
                    sortOptionSelected as Function1<Any?, Unit>,
                    composer,
                    6,
                    0
                )

                // The empty state needs a completed initial load as well as a zero total. A zero
                // total alone, before the first load finishes, still shows the list.
                if (uiState.totalJobsSize == 0 && uiState.hasLoadedInitially) {
                    composer.startReplaceGroup(-1588503346)
                    NoMyJobsContent(null, null, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1588391002)
                    val listJobs = uiState.jobs

                    // The key matches the trace key used inside JobCardContent. The lambda is
                    // remembered, so the item content keeps its identity across recompositions.
                    val jobCard = rememberComposableLambda(
                        -441669482,
                        true,
                        JobCardContent(onJobClick),
                        composer,
                        54
                    )

                    val isRefreshing = uiState.isRefreshing

                    composer.startReplaceGroup(5004770)
                    val refreshChanged = composer.changed(onJobClick)
                    var refreshAction = composer.rememberedValue()
                    if (refreshChanged || refreshAction == Composer.Empty) {
                        // The refresh handler is keyed on onJobClick and rebuilt only when it
                        // changes.
                        refreshAction = SettingsClickHandler(onJobClick, 7)
                        composer.updateRememberedValue(refreshAction)
                    }
                    composer.endReplaceGroup()

                    // This is the opposite of the shimmer case: it is true only while loading with
                    // jobs already on screen.
                    val loadMoreTriggered = uiState.isLoading && !jobs.isEmpty()

                    // Content type and key functions are remembered without inputs, so each is
                    // created once for this position in the composition.
                    composer.startReplaceGroup(1849434622)
                    var itemContentType = composer.rememberedValue()
                    if (itemContentType == Composer.Empty) {
                        itemContentType = com.stripe.android.paymentsheet.forms.a(28)
                        composer.updateRememberedValue(itemContentType)
                    }
                    var itemKey = com.google.i18n.phonenumbers.a.f(composer, 1849434622)
                    if (itemKey == Composer.Empty) {
                        itemKey = com.stripe.android.paymentsheet.forms.a(29)
                        composer.updateRememberedValue(itemKey)
                    }
                    composer.endReplaceGroup()

                    PullToRefreshLazyColumn(
                        listJobs,
                        jobCard,
                        isRefreshing,
                        refreshAction as () -> Unit,
                        null,
                        listState,
                        null,
                        loadMoreTriggered,
                        itemContentType as Function2<Any?, Any?, Any?>,
                        itemKey as Function2<Any?, Any?, Any?>,
                        null,
                        false,
                        composer,
                        905969712,
                        0,
                        3152
                    )
                    composer.endReplaceGroup()
                }
                // This closes the column node. It exists only outside the shimmer branch, so start
                // and end stay balanced.
                composer.endNode()
                composer.endReplaceGroup()
            }

            // Keyword search overlay sliding in from the top
            val isVisible = filterVisible.value
            // The overlay enters over 300 ms and leaves faster, over 200 ms.
            val fadeInTransition = fadeIn(tween(durationMillis = 300))
            val slideInSpec = tween<IntOffset>(durationMillis = 300)

            composer.startReplaceGroup(1849434622)
            var slideInOffset = composer.rememberedValue()
            if (slideInOffset == Composer.Empty) {
                // The initial offset is minus the full height, so the overlay slides down from
                // just above the top edge. Height 800 starts at -800.
                slideInOffset = ScreenFunction(0)
                composer.updateRememberedValue(slideInOffset)
            }
            composer.endReplaceGroup()

            val enterTransition = fadeInTransition.plus(
                slideInVertically(slideInSpec, slideInOffset as (Int) -> Int)
            )
            val fadeOutTransition = fadeOut(tween(durationMillis = 200))
            val slideOutSpec = tween<IntOffset>(durationMillis = 200)

            composer.startReplaceGroup(1849434622)
            var slideOutOffset = composer.rememberedValue()
            if (slideOutOffset == Composer.Empty) {
                // On exit the overlay moves up by its full height, leaving the way it came in.
                slideOutOffset = ScreenFunction(1)
                composer.updateRememberedValue(slideOutOffset)
            }
            composer.endReplaceGroup()

            val exitTransition = fadeOutTransition.plus(
                slideOutVertically(slideOutSpec, slideOutOffset as (Int) -> Int)
            )

            AnimatedVisibility(
                isVisible,
                Modifier.fillMaxSize().zIndex(1f),
                enterTransition,
                exitTransition,
                null,
                rememberComposableLambda(
                    1122609132,
                    true,
                    AnimatedVisibilityContent(keywordSearch, onAction, filterVisible, 2),
                    composer,
                    54
                ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>,
                composer,
                196656,
                16
            )
            // This closes the root box. The overlay is its last child and is therefore laid out
            // over the whole screen area.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
