/*
 * Shows a read-only summary of a job's salary estimate, built entirely in onCreate from intent
 * extras. It shows the salary range, job title, location line and career levels, followed by a
 * fixed explanatory text taken from resources. Each of the three detail rows is an icon-and-text
 * group that is shown only when it has something to display and hidden otherwise. The private
 * extension properties at the end expose the binding's views under the names the code uses.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity

@NoMissingInfoCheck
class AboutSalaryEstimateActivity : BaseNavActivity() {

    /**
     * Assigned in onCreate before any view is touched, so nothing may read it earlier.
     */
    lateinit var binding: ActivityAboutSalaryEstimateBinding
    /**
     * These fields hold the extras once they are read in onCreate. They keep these defaults
     * (false, 0, empty) when an extra is missing.
     */
    private var remote: Boolean = false
    private var partialRemote: Boolean = false
    private var salaryMin: Int = 0
    private var salary: Int = 0
    private var title: String = ""
    private var locations = ArrayList<String>()
    private var careerLevels = ArrayList<GeneralData>()

    override fun isBottomNavEnabled(): Boolean = false
    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutSalaryEstimateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The safe call skips the title if the screen has no support action bar.
        getString(R.string.salary_estimate_title).also { supportActionBar?.title = it }

        // Salary range
        salaryMin = intent.getIntExtra("job_salary_min", 0)
        // Both ends default to 0, so missing extras show as "0 - 0". For example, 3000 and 4500
        // give "3000 - 4500".
        salary = intent.getIntExtra("job_salary", 0)
        "$salaryMin - $salary".let {
            binding.tvSalaryEstimate.text = it
        }

        // Job Title
        title = intent.getStringExtra("job_title") ?: ""
        binding.layoutJobTitle.let { imageTextViewGroup ->
            if (title.isNotBlank()) {
                imageTextViewGroup.root.show()

                imageTextViewGroup.secondChildView.let { tv ->
                    tv.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this,
                                R.color.onSurfaceLight
                            )
                        )
                    )
                    tv.text = title
                }
                imageTextViewGroup.firstChildView.setImageResource(R.drawable.ic_work_resized_16)
            } else {
                imageTextViewGroup.root.hide()
            }
        }

        // Locations
        locations = intent.getStringArrayListExtra("job_locations") ?: ArrayList()

        // Remote or Locations
        remote = intent.getBooleanExtra("job_remote", false)
        partialRemote = intent.getBooleanExtra("job_partial_remote", false)

        binding.layoutJobLocation.let { imageTextViewGroup ->
            val locationLabels = mutableListOf<String>()
            val locationShortLabels = mutableListOf<String>()
            // Remote takes priority: only the bold remote label is shown, and the location list
            // and partial-remote flag are ignored.
            if (remote) {
                locationLabels.add("<b>${getString(R.string.job_add_label_remote)}</b>")
            } else {
                if (locations.count() > 0) {
                    val iterator = locations.iterator()
                    // next() cannot fail here because the count was checked above. When there is
                    // more than one location, only the first is shown, followed by the "more" text
                    // in a font tag coloured with the primary colour int.
                    val firstLocation = "${iterator.next()}${
                        if (locations.count() > 1) {
                            val more =
                                "<font color=\"${
                                    ContextCompat.getColor(
                                        this,
                                        R.color.primary
                                    )
                                }\"> (${getString(R.string.cv_action_more)})</font>"
                            more
                        } else {
                            ""
                        }
                    }"
                    locationLabels.add(firstLocation)
                    // The short labels keep every location. They form the full text shown after
                    // the row is tapped.
                    for (location in locations) {
                        locationShortLabels.add(location)
                    }
                }
                // Partial remote is appended in bold to both the collapsed and the full text.
                if (partialRemote) {
                    val bPartialRemote = "<b>${getString(R.string.job_add_label_partial_remote)}</b>"
                    locationLabels.add(bPartialRemote)
                    locationShortLabels.add(bPartialRemote)
                }
            }
            // For ["Cluj", "Iasi"] with partial remote, labelHtml is "Cluj (more),
            // <b>partial-remote label</b>" (with the font tag around "(more)"). tool is "Cluj,
            // Iasi, <b>partial-remote label</b>".
            val labelHtml = locationLabels.joinToString(", ")
            val tool = locationShortLabels.joinToString(", ")
            // The label is blank only when the job is not remote, has no locations and is not
            // partially remote. In that case the row is hidden.
            if (labelHtml.isNotBlank()) {
                imageTextViewGroup.root.show()

                imageTextViewGroup.secondChildView.let { tv ->
                    tv.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this,
                                R.color.onSurfaceLight
                            )
                        )
                    )
                    // fromHtml turns the bold and font tags into styled text instead of showing
                    // them literally.
                    tv.text = labelHtml.fromHtml()
                }
                imageTextViewGroup.firstChildView.setImageResource(R.drawable.baseline_location_resized_16)

                // Tapping the row replaces the collapsed text with every location, and there is no
                // way back to the short form. A single location or a remote job gets no click
                // handler.
                if (!remote && locations.count() > 1) {
                    imageTextViewGroup.root.setSafeOnClickListener {
                        imageTextViewGroup.secondChildView.text = tool.fromHtml()
                    }
                }

            } else {
                imageTextViewGroup.root.hide()
            }
        }

        // Career levels
        GeneralData::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        // API 33 and later use the typed overload, while older versions use the generic one. A
        // missing extra becomes an empty list either way.
        careerLevels = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("job_career_levels", GeneralData::class.java)
        } else {
            intent.getParcelableArrayListExtra<GeneralData>("job_career_levels")
        }) ?: ArrayList()
        binding.layoutCareerLevel.let { imageTextViewGroup ->
            if (careerLevels.isNotEmpty()) {
                imageTextViewGroup.root.show()
                val labels = mutableListOf<String>()
                for (careerLevel in careerLevels) {
                    // Levels with a null name are skipped. If every name is null, the row is still
                    // shown, but with empty text.
                    careerLevel.name?.let { labels.add(it) }
                }
                imageTextViewGroup.secondChildView.let { tv ->
                    tv.text = labels.joinToString(", ")
                    tv.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@AboutSalaryEstimateActivity,
                                R.color.onSurfaceLight
                            )
                        )
                    )
                }
                imageTextViewGroup.firstChildView.setImageResource(R.drawable.ic_work_resized_16)
            } else {
                imageTextViewGroup.root.hide()
            }
        }

        // Content
        binding.tvSalaryEstimateContent.text = getString(R.string.salary_estimate_content).fromHtml()
    }
}

// The binding's views under the names this screen reads them by.
private val ActivityAboutSalaryEstimateBinding.tvSalaryEstimate get() = salaryRange as TextView
private val ActivityAboutSalaryEstimateBinding.tvSalaryEstimateContent get() = info as TextView
private val ActivityAboutSalaryEstimateBinding.layoutJobTitle get() = jobTitle as ImageTextBinding
private val ActivityAboutSalaryEstimateBinding.layoutJobLocation get() = locations as ImageTextBinding
private val ActivityAboutSalaryEstimateBinding.layoutCareerLevel get() = careerLevels as ImageTextBinding
/**
 * Each ImageTextBinding row is read through these: the first child is the icon and the second is
 * the label text.
 */
private val ImageTextBinding.firstChildView get() = aidBoxIcon as ImageView
private val ImageTextBinding.secondChildView get() = aidBoxTitle as TextView
