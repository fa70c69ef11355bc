/*
 * Holds a job detail's action flags (liked, disliked, applied) and grant flags, application times
 * as unparsed strings, skills, languages, an evaluation and unanswered interview questions. Every
 * field is nullable with a default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

/**
 * Unknown JSON fields are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailActions(
    val liked: Boolean? = false,
    val disliked: Boolean? = false,
    val applied: Boolean? = false,
    val appliedAt: String? = null,
    val applicationViewedAt: String? = null,
    val spokenLanguages: ArrayList<JobDetailSpokenLanguage>? = arrayListOf(),
    val escoSkills: ArrayList<EscoSkill>? = arrayListOf(),
    val userActionsGranted: Boolean? = true,
    val applyGranted: Boolean? = true,
    val evaluation: Evaluation? = null,
    val unansweredJobInterviewQuestions: List<QuestionItem>? = listOf()
)
