/*
 * Supplies the row content for an indexed lazy list, and the constructor that was called chooses
 * which of two layouts every row uses. Variant 0 shows each question in a JobTextQuestionForm,
 * taking its typed answer from the interview state, and reports edits as UpdateAnswer actions
 * through onItemClick. Variant 1 shows each search result in a SearchResultItem, passes the
 * clicked item to onItemClick, and draws a divider under every row except the last. The data field
 * holds the UI state or the list used to count rows, and invoke casts it according to variant, so
 * these two fields always have to agree.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.entity.openapi.QuestionItem
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.UpdateAnswer
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.view.JobTextQuestionForm
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.SearchResultItem

/**
 * Row content for indexed lazy lists: variant 0 renders interview questions,
 * any other variant renders keyword search results.
 */
class LazyItemContent : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Set only by the constructors, 0 for questions and 1 for search results, and it picks the
     * branch in invoke.
     */
    @JvmField val variant: Int
    @JvmField val items: List<*>
    @JvmField val onItemClick: (Any?) -> Unit
    /**
     * Holds a JobTextInterviewUiState for variant 0 and a List for variant 1.
     */
    @JvmField val data: Any

    /**
     * Builds the question variant, where items must contain only QuestionItem and state supplies
     * the typed answers.
     */
    constructor(items: List<*>, state: JobTextInterviewUiState, onItemClick: (Any?) -> Unit) {
        this.variant = 0
        this.items = items
        this.data = state
        this.onItemClick = onItemClick
    }

    /**
     * Builds the search variant, where items must contain only QueryResultItem and allItems is
     * used only to decide which row is last.
     */
    constructor(items: List<*>, onItemClick: (Any?) -> Unit, allItems: List<*>) {
        this.variant = 1
        this.items = items
        this.onItemClick = onItemClick
        this.data = allItems
    }

    // An override of Function4's invoke cannot be @Composable, so the row body is a composable
    // lambda run on the caller's composer; passing 0 leaves each skip to the checks inside it.
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = (@Composable {
        when (variant) {
            0 -> {
                // The dirty flags start from the caller's flags, and the composer is asked about
                // scope and index only when those flags hold no answer.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // When shouldExecute refuses, the whole row is skipped and its previous output is
                // kept.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    // Throws if the entry at this index is not a QuestionItem.
                    val questionItem = items[index] as QuestionItem
                    composer.startReplaceGroup(-1863823896)
                    val questionId = questionItem.questionId
                    // Questions without an id are keyed by their negated position
                    val answerKey = questionId ?: -index
                    // A question with no stored answer shows empty text. For example, a question
                    // at index 3 without an id looks up key "-3".
                    val answer = (data as JobTextInterviewUiState).typedAnswers[answerKey.toString()] ?: ""
                    composer.startReplaceGroup(-1633490746)
                    val onAction = onItemClick
                    // The answer callback is rebuilt when onItemClick changes or the row gets a
                    // different question instance, so it never posts an update for a stale
                    // question.
                    val invalid = composer.changed(onAction) or composer.changedInstance(questionItem)
                    var onAnswerChange = composer.rememberedValue()
                    if (invalid || onAnswerChange === Composer.Empty) {
                        onAnswerChange = { text: String ->
                            onAction(UpdateAnswer(questionItem, text))
                        }
                        composer.updateRememberedValue(onAnswerChange)
                    }
                    composer.endReplaceGroup()
                    // The form shows the looked-up answer and sends each edit through the
                    // remembered callback.
                    JobTextQuestionForm(Modifier, questionItem, answer, onAnswerChange as (String) -> Unit)
                    // Closes the group opened before the answer lookup, after the inner callback
                    // group has already been closed.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same flag check as the question branch, so a search row is also skipped when
                // shouldExecute refuses.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
                    }
                    // Throws if the entry at this index is not a QueryResultItem.
                    val queryResultItem = items[index] as QueryResultItem
                    composer.startReplaceGroup(253513529)
                    composer.startReplaceGroup(-1633490746)
                    val onClick = onItemClick
                    // The click callback is rebuilt when onItemClick changes or this row holds a
                    // different result instance.
                    val invalid = composer.changed(onClick) or composer.changedInstance(queryResultItem)
                    var onItemSelected = composer.rememberedValue()
                    if (invalid || onItemSelected === Composer.Empty) {
                        onItemSelected = { onClick(queryResultItem) }
                        composer.updateRememberedValue(onItemSelected)
                    }
                    composer.endReplaceGroup()
                    // The third argument grows with the row position, so row 0 passes 0 and row 2
                    // passes 100.
                    SearchResultItem(queryResultItem, onItemSelected as () -> Unit, index * 50)
                    composer.startReplaceGroup(-1792932037)
                    // Divider between rows, none after the last one
                    if (index < (data as List<*>).size - 1) {
                        // The row count comes from data, not from items, so with five entries in
                        // data rows 0 to 3 draw a divider and row 4 does not.
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the row group opened right after the cast, once the divider group has
                    // been closed.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
