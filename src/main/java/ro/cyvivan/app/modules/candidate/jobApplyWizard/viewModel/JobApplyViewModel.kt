package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import ro.cyvivan.app.entity.openapi.InterviewTextAnswerListWrite
import ro.cyvivan.app.entity.openapi.InterviewTextAnswerWrite
import ro.cyvivan.app.modules.candidate.`object`.InterviewQuestion
import ro.cyvivan.components.eventmanager.EventManager
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The apply flow's mini interview: the job's questions with the answers typed so far, the AI
 * assistant's hint for an answer, and the answers' upload.
 */
class JobApplyViewModel : ViewModel() {
    var jobSlug: String = ""
    var jobId: Int = 0
    var jobTitle: String = ""
    var rId: String? = null

    /** One question and the answer typed for it. */
    class UserQuestion(val question: InterviewQuestion, var answer: String = "")

    val userQuestions = MutableLiveData<List<UserQuestion>>()
    val chatGptResult = MutableLiveData<String?>()

    fun setQuestions(questions: ArrayList<InterviewQuestion>?) {
        userQuestions.value = questions.orEmpty().map { UserQuestion(it) }
    }

    fun sendEvent(eventId: String) = EventManager.trackEvent(eventId)

    /** Asks the AI assistant (the AI URL's chat) about [text]; its answer is the hint. */
    fun showChatGptHint(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val hint = try {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("input", text).addFormDataPart("configurations", "{}").build()
                val stream = JobsApiClient.instance.getApi().postRequestBody(HashMap(), body, JobsApiClient.instance.aiBaseUrl + "/chat").string()
                // The last message of the stream holds the whole answer.
                stream.lines().filter { it.startsWith("data:") && it.contains("content") }.lastOrNull()
                    ?.let { ObjectMapper().readTree(it.removePrefix("data:")).path(0).path("content").asText() }
            } catch (e: Exception) {
                null
            }
            chatGptResult.postValue(hint)
        }
    }

    /** Sends the answers given (v1/job-interview/save-text-answer-list); [onSaved] gets the job's id, whose interview they answer. */
    fun uploadInterviewQuestions(onSaved: (Int) -> Unit) {
        val answers = userQuestions.value.orEmpty().filter { it.answer.isNotBlank() }
            .map { InterviewTextAnswerWrite(it.question.id, it.answer) }
        viewModelScope.launch(Dispatchers.IO) {
            val saved = try {
                JobsApiClient.instance.getApi().saveTextAnswerList(InterviewTextAnswerListWrite(answers)).isSuccessful
            } catch (e: Exception) {
                false
            }
            if (saved) withContext(Dispatchers.Main) { onSaved(jobId) }
        }
    }
}
