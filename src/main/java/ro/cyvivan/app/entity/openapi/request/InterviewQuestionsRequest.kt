/*
 * Request body with title and description, both empty by default.
 */
package ro.cyvivan.app.entity.openapi.request

data class InterviewQuestionsRequest(
    val title: String = "",
    val description: String = ""
)
