/*
 * Shows the full evaluation of a candidate, passed in as the "evaluation" parcelable extra.
 * onCreate inflates the layout, fails on the first required view that is missing, builds the
 * binding and then fills each section. Each score line is a bold label followed by the value, with
 * 0.0 when the evaluation or the score is absent, and is rendered through fromHtml. Explanations
 * are rendered the same way or left empty.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityBiaEvaluationInDetailBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.modules.BaseNavActivity

class BiaEvaluationInDetailActivity : BaseNavActivity() {
    lateinit var binding: ActivityBiaEvaluationInDetailBinding

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root must be a ScrollView for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_bia_evaluation_in_detail, null, false)

        // Fails on the first required child view that is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val tvEducationScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_education_score)
            ?: missingView(R.id.tv_education_score)
        val tvEducationScoreExplanation =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_education_score_explanation)
                ?: missingView(R.id.tv_education_score_explanation)
        // Only checked for presence: this label is not kept and not passed to the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_evaluation_scores_label)
            ?: missingView(R.id.tv_evaluation_scores_label)
        val tvExperienceScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_experience_score)
            ?: missingView(R.id.tv_experience_score)
        val tvExperienceScoreExplanation =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_experience_score_explanation)
                ?: missingView(R.id.tv_experience_score_explanation)
        val tvGeneralScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_general_score)
            ?: missingView(R.id.tv_general_score)
        val tvLocationScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_location_score)
            ?: missingView(R.id.tv_location_score)
        val tvLocationScoreExplanation =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_location_score_explanation)
                ?: missingView(R.id.tv_location_score_explanation)
        val tvSkillsScore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_skills_score)
            ?: missingView(R.id.tv_skills_score)
        val tvSkillsScoreExplanation =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_skills_score_explanation)
                ?: missingView(R.id.tv_skills_score_explanation)
        val tvStrengthsDetails = ViewBindings.findChildViewById<TextView>(view, R.id.tv_strengths_details)
            ?: missingView(R.id.tv_strengths_details)
        val tvWeaknessesDetails = ViewBindings.findChildViewById<TextView>(view, R.id.tv_weaknesses_details)
            ?: missingView(R.id.tv_weaknesses_details)

        // Several arguments are TextViews of the same type, so swapping two of them still compiles
        // but fills the wrong fields.
        binding = ActivityBiaEvaluationInDetailBinding(
            view as ScrollView,
            tvEducationScore, tvEducationScoreExplanation, tvExperienceScore, tvExperienceScoreExplanation,
            tvGeneralScore, tvLocationScore, tvLocationScoreExplanation, tvSkillsScore,
            tvSkillsScoreExplanation, tvStrengthsDetails, tvWeaknessesDetails
        )
        setContentView(binding.root)
        title = getString(R.string.bia_evaluate_title)

        // Lets the extras be unparcelled with the class loader that loaded Evaluation, before
        // either getter reads them.
        Evaluation::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        // From API 33 the typed getter is used. Older versions read an untyped Parcelable, and the
        // safe cast turns anything that is not an Evaluation into null instead of throwing.
        val evaluation: Evaluation? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("evaluation", Evaluation::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("evaluation") as? Evaluation
        }

        // A score of 7.5 gives the bold overall label followed by 7.5; with no evaluation the line
        // still shows, ending in 0.0.
        binding.tvGeneralScore.text =
            "<b>${getString(R.string.bia_evaluate_overall_score)}</b> ${evaluation?.score ?: 0.0}".fromHtml()

        binding.tvExperienceScore.text =
            "<b>${getString(R.string.bia_evaluate_scores_experience)}</b> ${evaluation?.experienceMatchScore ?: 0.0}"
                .fromHtml()

        // A null explanation sets null text, which the TextView shows as empty.
        binding.tvExperienceScoreExplanation.text = evaluation?.experienceMatchExplanation?.fromHtml()

        binding.tvEducationScore.text =
            "<b>${getString(R.string.bia_evaluate_scores_education)}</b> ${evaluation?.educationMatchScore ?: 0.0}"
                .fromHtml()

        binding.tvEducationScoreExplanation.text = evaluation?.educationMatchExplanation?.fromHtml()

        // Skills and location follow the same label-plus-score pattern, each with its own 0.0
        // fallback.
        binding.tvSkillsScore.text =
            "<b>${getString(R.string.bia_evaluate_scores_skills)}</b> ${evaluation?.skillsMatchScore ?: 0.0}"
                .fromHtml()

        binding.tvSkillsScoreExplanation.text = evaluation?.skillsMatchExplanation?.fromHtml()

        binding.tvLocationScore.text =
            "<b>${getString(R.string.bia_evaluate_scores_location)}</b> ${evaluation?.locationMatchScore ?: 0.0}"
                .fromHtml()

        binding.tvLocationScoreExplanation.text = evaluation?.locationMatchExplanation?.fromHtml()

        // Unlike the scores, there is no numeric fallback here. A null evaluation or null weaknesses
        // leaves only the label.
        binding.tvWeaknessesDetails.text =
            "<b>${getString(R.string.bia_evaluate_weaknesses)}</b> ${evaluation?.weaknesses ?: ""}".fromHtml()

        // The strengths text sits inside the markup string, so any markup it carries is passed to
        // fromHtml along with the label.
        binding.tvStrengthsDetails.text =
            "<b>${getString(R.string.bia_evaluate_strengths)}</b> ${evaluation?.strengths ?: ""}".fromHtml()
    }
}
