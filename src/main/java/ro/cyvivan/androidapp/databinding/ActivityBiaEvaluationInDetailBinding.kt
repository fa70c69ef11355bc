/*
 * Holds the ScrollView root of activity_bia_evaluation_in_detail and its score and explanation
 * TextViews. The caller passes all of them in; this class neither inflates nor looks up any view.
 */
package ro.cyvivan.androidapp.databinding

import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of activity_bia_evaluation_in_detail (BiaEvaluationInDetailActivity): its score and explanation texts. */
class ActivityBiaEvaluationInDetailBinding(
    private val rootView: ScrollView,
    val tvEducationScore: TextView,
    val tvEducationScoreExplanation: TextView,
    val tvExperienceScore: TextView,
    val tvExperienceScoreExplanation: TextView,
    val tvGeneralScore: TextView,
    val tvLocationScore: TextView,
    val tvLocationScoreExplanation: TextView,
    val tvSkillsScore: TextView,
    val tvSkillsScoreExplanation: TextView,
    val tvStrengthsDetails: TextView,
    val tvWeaknessesDetails: TextView,
) : ViewBinding {
    /**
     * Returns the root given to the constructor, typed as ScrollView.
     */
    override fun getRoot(): ScrollView = rootView
}
