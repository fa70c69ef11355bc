/*
 * Carries whether an interview can be joined and its next session time.
 */
package ro.cyvivan.app.entity

data class InterviewInfoRead(
    val canJoin : Boolean? = false,
    val nextSessionAt: String? = null
)
