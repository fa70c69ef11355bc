/*
 * An abstract screen that inflates the CV layout, then in onPostCreate observes the subclass's
 * view model: each résumé fills six text views and each error shows one generic toast. Both
 * observers are attached before load() is called, so the first result is not missed.
 */
package ro.cyvivan.app.modules.common.cvdetail.view

import android.os.Bundle
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.cvdetail.viewmodel.CvDetailViewModel

/**
 * A CV read-only: the person's name and location, the summary, the experiences, studies and
 * skills. The screen names the view model that loads it.
 */
abstract class CvDetailActivity : BaseActivity() {
    /**
     * Supplied by the subclass and first read in onPostCreate, after onCreate has set the layout
     * the views are looked up in.
     */
    abstract val viewModel: CvDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cv_detail)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        viewModel.resume.observe(this) { cv ->
            requireViewById<TextView>(R.id.cv_name).text = cv.privateInformation?.name.orEmpty()
            // Null parts are dropped: location "Cluj" with a null age gives "Cluj", and both null
            // gives an empty line.
            requireViewById<TextView>(R.id.cv_location).text = listOfNotNull(cv.location, cv.age).joinToString(", ")
            requireViewById<TextView>(R.id.cv_description).text = cv.shortDescription.orEmpty()
            // Each experience is one line of its non-null title, company and period, joined by " ·
            // ", and a null list gives empty text.
            requireViewById<TextView>(R.id.cv_experiences).text = cv.experiences.orEmpty()
                .joinToString("\n") { listOfNotNull(it.title, it.company, it.period).joinToString(" · ") }
            requireViewById<TextView>(R.id.cv_studies).text = cv.studies.orEmpty()
                .joinToString("\n") { listOfNotNull(it.institution, it.specialization, it.duration).joinToString(" · ") }
            requireViewById<TextView>(R.id.cv_skills).text = cv.skills.orEmpty().joinToString(", ")
        }
        // The error's text is ignored, so every failure shows the same message.
        viewModel.error.observe(this) { toast(getString(R.string.msg_something_wrong)) }
        viewModel.load()
    }
}
