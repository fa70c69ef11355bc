/*
 * Keeps the delivered result, marks the flag word, then calls fetchQuestionAudio again with null
 * and returns whatever it returns.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

/** Continuation of [AiInterviewViewModel.fetchQuestionAudio]. */
class UploadStateContinuation(private val viewModel: AiInterviewViewModel) {

    private var result: Any? = null
    private var flags: Int = 0

    /**
     * Stores the delivered result and resumes [AiInterviewViewModel.fetchQuestionAudio].
     */
    suspend fun invokeSuspend(`object`: Any?): Any? {
        result = `object`
        // OR with Integer.MIN_VALUE sets only the highest bit and leaves the other flag bits
        // unchanged.
        flags = flags or Integer.MIN_VALUE
        return viewModel.fetchQuestionAudio(null)
    }
}
