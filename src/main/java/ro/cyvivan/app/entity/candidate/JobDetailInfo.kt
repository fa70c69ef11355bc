/*
 * Holds a job's detail state. It is read from JSON and can be passed between Android components as
 * a Parcelable, and every property has a default, so each one is optional.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.entity.Question
import java.util.Date

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class JobDetailInfo(
    var id: Int = 0,
    var title: String = "",
    var position: Int = -1,
    var shouldRemoveFromList: Boolean = false,
    var afterApply: Boolean = false,
    var liked: Boolean = false,
    var questions: MutableList<Question> = ArrayList(),
    var applyUrl: String? = "",
    var needToCompleteAnswers: Boolean = false,
    var canApply: Boolean? = false,
    var appliedAt: Date? = null,
    var applicationViewedAt: Date? = null
) : Parcelable
