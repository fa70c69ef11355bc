/*
 * Response carrying a list of questions, null by default.
 */
package ro.cyvivan.app.entity.openapi.response

data class InterviewQuestionsResponse(
    val questions: List<String>? = null
)
