/*
 * Draws the content of an animated-visibility block for one of five screens, picked by id, and
 * host, extra and mutableState mean something different in each branch. Ids 0 and 3 and the
 * default branch cast host to a list activity and extra to a State of SearchUiState, then draw the
 * full-screen search overlay. Id 2 takes the search state straight from host and one action
 * function from extra. Id 1 shows an activation bottom sheet for the MyJobCard held in
 * mutableState. Callbacks are stored with updateRememberedValue inside replace groups and are
 * rebuilt only when a key they check reports a change, so the callees get the same instances
 * across calls.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import ro.cyvivan.app.components.compose.view.SuggestionHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.FullScreenSearchOverlayKt
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsClickHandler
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ToggleStateClickAction
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ActivationInfoBottomSheetKt
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantActionHandler
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantActionHandler2
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantSearchAction
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.KeywordSearchLambda
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActionLambda
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListLambda
import ro.cyvivan.androidapp.R

// Content of several AnimatedVisibility blocks; [id] selects which screen's content is drawn.
class AnimatedVisibilityContent(
    val host: Any?,
    val extra: Any?,
    val mutableState: MutableState<*>,
    val id: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Builds the id 1 variant: the sheet state goes into host, the selected-card state into extra,
     * and mutableState stays the one whose value is read as a MyJobCard; the argument order
     * differs from the primary constructor, so swapping the two MutableStates changes which one
     * the sheet reads.
     */
    constructor(mutableState: MutableState<*>, sheetState: SheetState, selectedState: MutableState<*>) :
        this(sheetState, selectedState, mutableState, 1)

    /**
     * changed carries the caller's change flags and here is only passed to traceEventStart; the
     * composer holds every remembered callback, and the groups must open and close in the same
     * order on each call so each slot lines up with its callback.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val host = this.host
        val extra = this.extra
        val mutableState = this.mutableState
        // Any id other than 0 to 3 falls to the talent list branch, so an unexpected id still
        // casts host to TalentListActivity and throws ClassCastException if it is anything else.
        when (id) {
            0 -> {
                // extra must be a State whose value is a SearchUiState or null, and host a
                // BaseJobListActivity; a mismatch throws before any trace section or group is
                // opened.
                val state = extra as State<*>
                val baseJobListActivity = host as BaseJobListActivity
                // Start and end of the trace section are guarded by the same check at the top and
                // bottom of the branch, so they stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(1543175691, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.CandidateJobsActivity.JobsContent.<anonymous>.<anonymous> (CandidateJobsActivity.kt:387)")
                }
                // Reading the State's value during this call means a later change to it makes this
                // content draw again with the new SearchUiState.
                val searchUiState = state.value as SearchUiState?
                val searchHintRes = baseJobListActivity.searchHintRes
                // Each callback gets its own replace group, so its remembered slot is found at the
                // same place on every call.
                composer.startReplaceGroup(5004770)
                // changedInstance compares the activity by identity with the last call; a new
                // activity instance, or an empty slot on the first call, rebuilds the callback
                // around it, otherwise the stored one is reused and no stale activity is held.
                val queryChangeStale = composer.changedInstance(baseJobListActivity)
                var queryChange = composer.rememberedValue()
                if (queryChangeStale || queryChange === Composer.Empty) {
                    queryChange = JobListCallback(baseJobListActivity, 3)
                    composer.updateRememberedValue(queryChange)
                }
                val onQueryChange = queryChange as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val clearStale = composer.changedInstance(baseJobListActivity)
                var clear = composer.rememberedValue()
                if (clearStale || clear === Composer.Empty) {
                    clear = FreshJobsActivityLambda(baseJobListActivity, 12)
                    composer.updateRememberedValue(clear)
                }
                val onClear = clear as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1746271574)
                // The search callback also captures the State object, so it is rebuilt when either
                // the activity or the state instance differs; or, unlike ||, runs both checks, so
                // both keys are recorded on every call.
                val searchStale = composer.changedInstance(baseJobListActivity) or composer.changed(state)
                var search = composer.rememberedValue()
                if (searchStale || search === Composer.Empty) {
                    search = androidx.compose.foundation.lazy.JobListCallbacks(baseJobListActivity, mutableState, state)
                    composer.updateRememberedValue(search)
                }
                val onSearch = search as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val suggestionClickStale = composer.changedInstance(baseJobListActivity)
                var suggestionClick = composer.rememberedValue()
                if (suggestionClickStale || suggestionClick === Composer.Empty) {
                    // Suggestion clicks capture the activity and mutableState but are keyed only
                    // on the activity, so a different mutableState instance alone does not rebuild
                    // the stored callback.
                    suggestionClick = CallbackDispatcher(25, baseJobListActivity, mutableState)
                    composer.updateRememberedValue(suggestionClick)
                }
                val onSuggestionClick = suggestionClick as Function1<*, *>
                var suggestionRemove = com.google.i18n.phonenumbers.a.f(composer, 1849434622)
                // The remove callback captures nothing from the screen, so it is created once when
                // the slot is empty and never rebuilt afterwards.
                if (suggestionRemove === Composer.Empty) {
                    suggestionRemove = okio.internal.ScreenLambdas(15)
                    composer.updateRememberedValue(suggestionRemove)
                }
                val onSuggestionRemove = suggestionRemove as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val dismissStale = composer.changedInstance(baseJobListActivity)
                var dismiss = composer.rememberedValue()
                if (dismissStale || dismiss === Composer.Empty) {
                    dismiss = FreshJobsActivityLambda(baseJobListActivity, 13)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                composer.endReplaceGroup()
                // The overlay gets null as its first argument, the activity's hint resource, the
                // current search state and the six remembered callbacks in order: query change,
                // clear, search, suggestion click, suggestion remove, dismiss.
                FullScreenSearchOverlayKt.FullScreenSearchOverlay(null, searchHintRes, searchUiState, onQueryChange, onClear, onSearch, onSuggestionClick, onSuggestionRemove, onDismiss, composer, 12582912)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-591665419, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity.onCreate.<anonymous>.<anonymous> (MyJobsActivity.kt:252)")
                }
                // The sheet is drawn only while mutableState holds a MyJobCard; with null nothing
                // is drawn, but the trace section is still closed below.
                val myJobCard = mutableState.value as MyJobCard?
                if (myJobCard != null) {
                    // host and extra are cast only after the null check, so while no card is
                    // selected their types are never checked.
                    val sheetState = host as SheetState
                    val selectedState = extra as MutableState<*>
                    composer.startReplaceGroup(-1633490746)
                    // This dismiss callback has no keys: it is built once from selectedState and
                    // mutableState and reused for as long as the slot lives, even if other state
                    // instances are passed on a later call.
                    var dismiss = composer.rememberedValue()
                    if (dismiss === Composer.Empty) {
                        dismiss = com.google.android.libraries.places.compose.autocomplete.components.d(selectedState, mutableState, 2)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composer.endReplaceGroup()
                    // The sheet receives the selected card, the sheet state from host and the
                    // remembered dismiss callback.
                    ActivationInfoBottomSheetKt.activationInfoBottomSheet(myJobCard, sheetState, onDismiss, composer, 384)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                // Here extra is a single action function that every overlay callback wraps, and
                // host is the SearchUiState itself, not a State holding it, so this branch reads
                // no State value of its own.
                val onAction = extra as Function1<*, *>
                if (isTraceInProgress()) {
                    traceEventStart(1122609132, changed, -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.MyJobsScreen.<anonymous>.<anonymous>.<anonymous> (MyJobsScreen.kt:149)")
                }
                val searchUiState = host as SearchUiState?
                composer.startReplaceGroup(5004770)
                // changed compares onAction by equality, unlike the changedInstance used for
                // activities in the other branches; each callback here is rebuilt when an unequal
                // onAction arrives.
                val queryChangeStale = composer.changed(onAction)
                var queryChange = composer.rememberedValue()
                if (queryChangeStale || queryChange === Composer.Empty) {
                    queryChange = androidx.compose.runtime.snapshots.SettingsAndSearchCallbacks(onAction, 18)
                    composer.updateRememberedValue(queryChange)
                }
                val onQueryChange = queryChange as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val clearStale = composer.changed(onAction)
                var clear = composer.rememberedValue()
                if (clearStale || clear === Composer.Empty) {
                    clear = SettingsClickHandler(onAction, 8)
                    composer.updateRememberedValue(clear)
                }
                val onClear = clear as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val searchStale = composer.changed(onAction)
                var search = composer.rememberedValue()
                if (searchStale || search === Composer.Empty) {
                    // The search callback also captures mutableState but is keyed only on
                    // onAction, so a new mutableState instance alone keeps the old callback.
                    search = ToggleStateClickAction(2, mutableState, onAction)
                    composer.updateRememberedValue(search)
                }
                val onSearch = search as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val suggestionClickStale = composer.changed(onAction)
                var suggestionClick = composer.rememberedValue()
                if (suggestionClickStale || suggestionClick === Composer.Empty) {
                    suggestionClick = SuggestionHandler(1, mutableState, onAction)
                    composer.updateRememberedValue(suggestionClick)
                }
                val onSuggestionClick = suggestionClick as Function1<*, *>
                var suggestionRemove = com.google.i18n.phonenumbers.a.f(composer, 1849434622)
                if (suggestionRemove === Composer.Empty) {
                    // As in the other overlays, the remove callback has no keys and is created
                    // only when its slot is empty.
                    suggestionRemove = ScreenFunction(2)
                    composer.updateRememberedValue(suggestionRemove)
                }
                val onSuggestionRemove = suggestionRemove as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val dismissStale = composer.changed(onAction)
                var dismiss = composer.rememberedValue()
                if (dismissStale || dismiss === Composer.Empty) {
                    dismiss = SettingsClickHandler(onAction, 9)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                composer.endReplaceGroup()
                // Unlike the other overlay branches, the hint is a fixed string resource rather
                // than a property of the host.
                FullScreenSearchOverlayKt.FullScreenSearchOverlay(null, R.string.header_autocomplete_placeholder_my_jobs, searchUiState, onQueryChange, onClear, onSearch, onSuggestionClick, onSuggestionRemove, onDismiss, composer, 12582912)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                val state = extra as State<*>
                // Same shape as id 0 but for the applicant list: host must be an
                // ApplicantListActivity and extra a State holding a SearchUiState or null.
                val activity = host as ApplicantListActivity
                if (isTraceInProgress()) {
                    traceEventStart(-1546549723, changed, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity.ListContent.<anonymous>.<anonymous> (ApplicantListActivity.kt:185)")
                }
                // The hint and the search state are read before any group opens; reading
                // state.value here ties this content to later changes of that value.
                val searchHintRes = activity.searchHintRes
                val searchUiState = state.value as SearchUiState?
                composer.startReplaceGroup(5004770)
                val queryChangeStale = composer.changedInstance(activity)
                var queryChange = composer.rememberedValue()
                if (queryChangeStale || queryChange === Composer.Empty) {
                    queryChange = ApplicantSearchAction(activity, 1)
                    composer.updateRememberedValue(queryChange)
                }
                val onQueryChange = queryChange as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val clearStale = composer.changedInstance(activity)
                var clear = composer.rememberedValue()
                if (clearStale || clear === Composer.Empty) {
                    clear = ApplicantActionHandler(activity, 2)
                    composer.updateRememberedValue(clear)
                }
                val onClear = clear as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1746271574)
                // Both keys are checked with or, so each is recorded on every call; the callback
                // captures the activity, mutableState and the State, and is rebuilt when either
                // the State or the activity instance differs.
                val searchStale = composer.changed(state) or composer.changedInstance(activity)
                var search = composer.rememberedValue()
                if (searchStale || search === Composer.Empty) {
                    search = ApplicantActionHandler2(activity, mutableState, state)
                    composer.updateRememberedValue(search)
                }
                val onSearch = search as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val suggestionClickStale = composer.changedInstance(activity)
                var suggestionClick = composer.rememberedValue()
                if (suggestionClickStale || suggestionClick === Composer.Empty) {
                    // Suggestion clicks capture the activity and mutableState but are keyed only
                    // on the activity, as in id 0.
                    suggestionClick = ApiResponseHandler(10, activity, mutableState)
                    composer.updateRememberedValue(suggestionClick)
                }
                val onSuggestionClick = suggestionClick as Function1<*, *>
                var suggestionRemove = com.google.i18n.phonenumbers.a.f(composer, 1849434622)
                if (suggestionRemove === Composer.Empty) {
                    suggestionRemove = ScreenFunction(8)
                    composer.updateRememberedValue(suggestionRemove)
                }
                val onSuggestionRemove = suggestionRemove as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val dismissStale = composer.changedInstance(activity)
                var dismiss = composer.rememberedValue()
                if (dismissStale || dismiss === Composer.Empty) {
                    // Clear and dismiss are built from the same handler class with the same
                    // activity but different numbers, each stored in its own slot and rebuilt only
                    // with a new activity instance.
                    dismiss = ApplicantActionHandler(activity, 3)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                composer.endReplaceGroup()
                FullScreenSearchOverlayKt.FullScreenSearchOverlay(null, searchHintRes, searchUiState, onQueryChange, onClear, onSearch, onSuggestionClick, onSuggestionRemove, onDismiss, composer, 12582912)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // The default branch draws the talent list's search: host must be a
                // TalentListActivity and extra a State holding a SearchUiState or null, and every
                // id above 3 lands here.
                val state = extra as State<*>
                val activity = host as TalentListActivity
                if (isTraceInProgress()) {
                    traceEventStart(2143513295, changed, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity.ListContent.<anonymous>.<anonymous> (TalentListActivity.kt:327)")
                }
                val searchHintRes = activity.searchHintRes
                val searchUiState = state.value as SearchUiState?
                composer.startReplaceGroup(5004770)
                val queryChangeStale = composer.changedInstance(activity)
                var queryChange = composer.rememberedValue()
                if (queryChangeStale || queryChange === Composer.Empty) {
                    queryChange = TalentListLambda(activity, 4)
                    composer.updateRememberedValue(queryChange)
                }
                val onQueryChange = queryChange as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val clearStale = composer.changedInstance(activity)
                var clear = composer.rememberedValue()
                if (clearStale || clear === Composer.Empty) {
                    clear = TalentListActionLambda(activity, 4)
                    composer.updateRememberedValue(clear)
                }
                val onClear = clear as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1746271574)
                // The search callback captures the activity, mutableState and the State, so it is
                // keyed on both the State and the activity instance, and or records both keys
                // every call.
                val searchStale = composer.changed(state) or composer.changedInstance(activity)
                var search = composer.rememberedValue()
                if (searchStale || search === Composer.Empty) {
                    search = KeywordSearchLambda(activity, mutableState, state)
                    composer.updateRememberedValue(search)
                }
                val onSearch = search as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val suggestionClickStale = composer.changedInstance(activity)
                var suggestionClick = composer.rememberedValue()
                if (suggestionClickStale || suggestionClick === Composer.Empty) {
                    // Suggestion clicks use the same handler class as the applicant list with a
                    // different number, again keyed only on the activity.
                    suggestionClick = ApiResponseHandler(11, activity, mutableState)
                    composer.updateRememberedValue(suggestionClick)
                }
                val onSuggestionClick = suggestionClick as Function1<*, *>
                var suggestionRemove = com.google.i18n.phonenumbers.a.f(composer, 1849434622)
                // The remove callback is created once when its slot is empty and is never rebuilt
                // for a new activity.
                if (suggestionRemove === Composer.Empty) {
                    suggestionRemove = ScreenFunction(11)
                    composer.updateRememberedValue(suggestionRemove)
                }
                val onSuggestionRemove = suggestionRemove as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val dismissStale = composer.changedInstance(activity)
                var dismiss = composer.rememberedValue()
                if (dismissStale || dismiss === Composer.Empty) {
                    dismiss = TalentListActionLambda(activity, 5)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                composer.endReplaceGroup()
                // Draws the talent list's overlay with the activity's hint, the current search
                // state and the six remembered callbacks.
                FullScreenSearchOverlayKt.FullScreenSearchOverlay(null, searchHintRes, searchUiState, onQueryChange, onClear, onSearch, onSuggestionClick, onSuggestionRemove, onDismiss, composer, 12582912)
                // Closes the trace section opened at the start of this branch, matching the same
                // guard.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
