/*
 * Applies API responses to the text interview screen's state in SideEffectViewModel, in one of two
 * modes. Mode 0 handles a question list: it merges the questions of all returned jobs into one
 * list and ends loading, or on any other response just ends loading. Any other mode handles a
 * save. Success ends saving and raises InterviewFinished, while an ApiErrorResult ends saving and
 * raises a FailureSideEffect with the first error message. Every state change goes through a
 * compareAndSet retry loop on uiState.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.entity.openapi.JobInterviewQuestion;
import ro.cyvivan.app.entity.openapi.JobInterviewQuestionList;
import ro.cyvivan.app.entity.openapi.QuestionItem;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.FailureSideEffect;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.InterviewFinished;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class InterviewQuestionsCollector implements FlowCollector {

    // Selects which response flow this collector handles.
    public final int mode;
    /**
     * Source of the uiState flow and of the handleSideEffect entry point used for the finish and
     * failure effects.
     */
    public final SideEffectViewModel viewModel;

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (this.mode == 0) {
            ApiResponse apiResponse = (ApiResponse) value;
            MutableStateFlow flow = this.viewModel.uiState;
            if (apiResponse instanceof ApiMessageResult) {
                JobInterviewQuestionList questionList = (JobInterviewQuestionList) ((ApiMessageResult) apiResponse).data;
                List<JobInterviewQuestion> items = questionList == null ? null : questionList.getItems();
                // A null payload or a null item list yields no questions, which leaves both
                // question lists empty.
                if (items == null) {
                    items = CollectionsKt.emptyList();
                }
                // The screen lists the questions of every job in the answer, job after job.
                List<QuestionItem> questions = new ArrayList<>();
                for (JobInterviewQuestion job : items) {
                    // Jobs whose question lists are null are skipped; for example, jobs holding
                    // [a, b], null and [c] give [a, b, c].
                    if (job.getQuestions() != null) {
                        questions.addAll(job.getQuestions());
                    }
                }
                while (true) {
                    Object expect = flow.getValue();
                    JobTextInterviewUiState current = (JobTextInterviewUiState) expect;
                    // The same merged list fills both question slots, while isSaving and the typed
                    // answers carry over from the current state; the loop retries if another
                    // writer changed the state first.
                    if (flow.compareAndSet(expect, current.copy(false, current.isSaving(), questions, questions, current.getTypedAnswers()))) {
                        break;
                    }
                }
            } else {
                while (true) {
                    Object expect = flow.getValue();
                    JobTextInterviewUiState current = (JobTextInterviewUiState) expect;
                    // On a non-success response only loading ends; the existing questions and
                    // answers stay as they were.
                    if (flow.compareAndSet(expect, current.copy(false, current.isSaving(), current.getAllQuestions(), current.getQuestions(), current.getTypedAnswers()))) {
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        }
        // A nonzero mode means the response is the result of saving answers.
        ApiResponse apiResponse = (ApiResponse) value;
        SideEffectViewModel viewModel = this.viewModel;
        MutableStateFlow flow = viewModel.uiState;
        if (apiResponse instanceof ApiMessageResult) {
            while (true) {
                Object expect = flow.getValue();
                JobTextInterviewUiState current = (JobTextInterviewUiState) expect;
                if (flow.compareAndSet(expect, current.copy(current.isLoading(), false, current.getAllQuestions(), current.getQuestions(), current.getTypedAnswers()))) {
                    break;
                }
            }
            // The state is written before the effect is raised, so code that reads uiState while
            // handling InterviewFinished already sees saving cleared.
            viewModel.handleSideEffect(InterviewFinished.INSTANCE);
        } else if (apiResponse instanceof ApiErrorResult) {
            while (true) {
                Object expect = flow.getValue();
                JobTextInterviewUiState current = (JobTextInterviewUiState) expect;
                if (flow.compareAndSet(expect, current.copy(current.isLoading(), false, current.getAllQuestions(), current.getQuestions(), current.getTypedAnswers()))) {
                    break;
                }
            }
            ApiError error = ((ApiErrorResult) apiResponse).error;
            // A missing error or message becomes an empty string, so FailureSideEffect always
            // receives non-null text.
            String message = error == null ? null : error.getFirstErrorMessage();
            if (message == null) {
                message = "";
            }
            viewModel.handleSideEffect(new FailureSideEffect(message));
        }
        // Responses that are neither ApiMessageResult nor ApiErrorResult reach this point without
        // changing the state, including the saving flag, and without raising an effect.
        return Unit.INSTANCE;
    }

    public InterviewQuestionsCollector(SideEffectViewModel sideEffectViewModel, int mode) {
        this.mode = mode;
        this.viewModel = sideEffectViewModel;
    }
}
