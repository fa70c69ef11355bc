/*
 * Shows the experience step of the job-apply wizard: a form for job title, employer name, start
 * and end month, an ongoing-job checkbox and a rating, with save and skip actions. onCreate
 * inflates the layout, looks up each required view, builds the binding by hand and then wires
 * every view to ExperienceFormViewModel. LiveData values and user events run through numbered
 * ExperienceActivityCallback, ExperienceItemClickListener and ExperienceDateClickListener
 * branches. The job id and title arrive as intent extras, are kept on the view model and are
 * passed to any next step and back in the result. The activity finishes with RESULT_OK either by
 * itself or once a next step it launched returns RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import android.widget.ArrayAdapter
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.viewbinding.ViewBindings

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.InputFormBinding
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.LiveDataObserver
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.ExperienceFormViewModel
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.view.widget.ErrorHelperLayout

/**
 * The binding and both suggestion adapters are lateinit and are set in onCreate, so nothing may
 * read them before onCreate has run.
 */
@NoMissingInfoCheck
class JobApplyExperienceActivity : BaseNavActivity() {
    /**
     * The code uses secondField as the job title, firstField as the employer name, fourthField and
     * thirdField as the start and end date pickers, fifthField as the present checkbox, sixthField
     * as save, clearButton as skip and seventhField as the rating.
     */
    lateinit var binding: InputFormBinding
    val viewModel: ExperienceFormViewModel by viewModels()
    lateinit var titleSuggestionsAdapter: ArrayAdapter<JobTitleAutocompleteResult>
    lateinit var employerNameSuggestionsAdapter: TextSuggestionsAdapter

    /**
     * Hands back the job id and title under the same keys this step read them from, so the caller
     * gets them back unchanged.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("job_id", viewModel.jobId)
        intent.putExtra("job_title", viewModel.jobTitle)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null target means no further step, so this step ends at once with RESULT_OK. Otherwise the
     * job slug is copied straight from this activity's own intent, so it arrives as null if it was
     * never passed in.
     */
    fun navigateTo(targetActivity: Class<*>?) {
        if (targetActivity == null) {
            finishWithResult()
            return
        }

        val intent = createIntent(targetActivity)
        intent.putExtra("job_id", viewModel.jobId)
        intent.putExtra("job_title", viewModel.jobTitle)
        intent.putExtra("job_slug", this.intent.getStringExtra("job_slug"))
        resultLauncher.launch(intent)
    }

    /**
     * Registered while the activity is being constructed, since the Activity Result API needs
     * registration before the activity reaches STARTED. Any result other than RESULT_OK, such as
     * backing out of the next step, leaves this step open.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only after saving, we can finish the activity
            finishWithResult()
        }
    }

    override fun isBottomNavEnabled() = false

    override fun getToolbarMode(): Int = 0

    /**
     * Empty body, so this step adds no back-press action of its own.
     */
    override fun handleBackPress() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is cast to RelativeLayout further down.
        val view = layoutInflater.inflate(R.layout.activity_job_apply_experience, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id makes missingView throw with the resource name, so a layout lacking any
        // required view fails here in onCreate rather than at first use.
        val errorLayout = ViewBindings.findChildViewById<ErrorHelperLayout>(view, R.id.error_layout)
            ?: missingView(R.id.error_layout)
        val dateError = ViewBindings.findChildViewById<TextView>(view, R.id.exp_date_error)
            ?: missingView(R.id.exp_date_error)
        val employerNameField = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.exp_employer_name)
            ?: missingView(R.id.exp_employer_name)
        val endDateBinding = SelectedOptionsBinding.bindDatePicker(
            ViewBindings.findChildViewById<View>(view, R.id.exp_end_date) ?: missingView(R.id.exp_end_date)
        )
        val presentCheckBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.exp_present)
            ?: missingView(R.id.exp_present)
        val startDateBinding = SelectedOptionsBinding.bindDatePicker(
            ViewBindings.findChildViewById<View>(view, R.id.exp_start_date) ?: missingView(R.id.exp_start_date)
        )
        val titleField = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.exp_title)
            ?: missingView(R.id.exp_title)
        val fabSave = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_save)
            ?: missingView(R.id.fab_save)
        // Looked up only to prove the view exists; the result is discarded.
        ViewBindings.findChildViewById<TextView>(view, R.id.intro_text1) ?: missingView(R.id.intro_text1)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.period_wrapper) ?: missingView(R.id.period_wrapper)
        val ratingBar = ViewBindings.findChildViewById<AppCompatRatingBar>(view, R.id.rating_type_rating_bar)
            ?: missingView(R.id.rating_type_rating_bar)
        ViewBindings.findChildViewById<TextView>(view, R.id.rating_type_title) ?: missingView(R.id.rating_type_title)
        val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
            ?: missingView(R.id.skip)

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        binding = InputFormBinding(
            view as RelativeLayout,
            errorLayout,
            dateError,
            employerNameField,
            endDateBinding,
            presentCheckBox,
            startDateBinding,
            titleField,
            fabSave,
            ratingBar,
            skip
        )
        setContentView(binding.root)

        // Posted on every onCreate, so recreating the activity, for example on rotation, posts it
        // again.
        EventBus.post("apply_flow_experience")

        val intent = this.intent
        // A missing job_id reads as 0 and a missing job_title as an empty string.
        val jobId = intent.getIntExtra("job_id", 0)
        val jobTitle = intent.getStringExtra("job_title") ?: ""

        // The view model outlives configuration changes, so these are rewritten with the same
        // extras each time onCreate runs.
        viewModel.jobId = jobId
        viewModel.jobTitle = jobTitle

        // Each field's value and each answer goes through its branch of ExperienceActivityCallback.
        viewModel.title.observe(this, Observer(ExperienceActivityCallback(this, 0)))

        titleSuggestionsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        (binding.secondField as MaterialAutoCompleteTextView).run {
            this.setAdapter(titleSuggestionsAdapter)
            // Every text change in the title field reaches branch 1 as a plain string.
            onTextChangedDelayed {
                ExperienceActivityCallback(this@JobApplyExperienceActivity, 1)(it.toString())
            }
            // Picking a title suggestion goes to item-click branch 0.
            setOnItemClickListener(ExperienceItemClickListener(this@JobApplyExperienceActivity, 0))
        }

        // description carries the job title suggestions (LoadItemsLambda).
        viewModel.description.observe(this, Observer(ExperienceActivityCallback(this, 2)))

        viewModel.company.observe(this, Observer(ExperienceActivityCallback(this, 3)))

        employerNameSuggestionsAdapter = TextSuggestionsAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item
        )
        (binding.firstField as MaterialAutoCompleteTextView).run {
            this.setAdapter(employerNameSuggestionsAdapter)
            onTextChangedDelayed {
                ExperienceActivityCallback(this@JobApplyExperienceActivity, 4)(it.toString())
                // The raw typed text is also handed to setCompany, not only a picked suggestion.
                viewModel.setCompany(it.toString())
            }
            // Picking an employer suggestion goes to item-click branch 1.
            setOnItemClickListener(ExperienceItemClickListener(this@JobApplyExperienceActivity, 1))
        }

        // location carries the employer name suggestions (LoadItemsLambda).
        viewModel.location.observe(this, Observer(ExperienceActivityCallback(this, 5)))

        // Date listener 0 is wired to fourthField, which showDatePicker treats as the start of the
        // period.
        viewModel.start.observe(this, Observer(ExperienceActivityCallback(this, 6)))
        (binding.fourthField as SelectedOptionsBinding).root.setOnClickListener(ExperienceDateClickListener(this, 0))

        // Date listener 1 is wired to thirdField, the end of the period.
        viewModel.end.observe(this, Observer(ExperienceActivityCallback(this, 7)))
        (binding.thirdField as SelectedOptionsBinding).root.setOnClickListener(ExperienceDateClickListener(this, 1))

        // present: the period has no end
        (binding.fifthField as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.end.value = null
            // Checking clears the end month; unchecking leaves it empty until a new month is
            // picked.
            setEndDateEnabled(isChecked)
        }

        // Loading, save, skip, the no-experience answer and the rating each go through their own
        // numbered branch from here to the end of onCreate.
        viewModel.loadingState.observe(this, Observer(ExperienceActivityCallback(this, 8)))

        (binding.sixthField as ExtendedFloatingActionButton).setSafeOnClickListener {
            // Save passes null, since the branch reads what it needs from the activity.
            ExperienceActivityCallback(this, 9)(null)
        }

        // Skipping tells the server the candidate has no experience, then goes on.
        (binding.clearButton as TextView).setSafeOnClickListener {
            ExperienceActivityCallback(this, 10)(null)
        }

        viewModel.noExperienceState.observe(this, Observer(ExperienceActivityCallback(this, 11)))

        // The rating bar writes whole stars into rating, so a value of 3.5 is stored as 3.
        viewModel.rating.observe(this, Observer(ExperienceActivityCallback(this, 12)))
        (binding.seventhField as AppCompatRatingBar).setOnRatingBarChangeListener { _, rating, _ ->
            viewModel.rating.value = rating.toInt()
        }
    }

    /**
     * Passing true, as the checked present box does, makes the end-date wrapper neither clickable
     * nor focusable; false restores both.
     */
    fun setEndDateEnabled(enabled: Boolean) {
        val endDateWrapper = (binding.thirdField as SelectedOptionsBinding).root

        endDateWrapper.isClickable = !enabled
        endDateWrapper.isFocusable = !enabled

        val textView = (binding.thirdField as SelectedOptionsBinding).titleView
        DatePickerHelper.toggleEndDate(this, textView, enabled)
    }

    /**
     * Opens a Material date picker preselected at initialDate, or at the current time when it is
     * null. The picked value is kept only as year and month, and the day is dropped.
     */
    fun showDatePicker(initialDate: Date?, targetView: TextView) {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // The picker hands back UTC milliseconds, so formatting in UTC keeps a local zone behind
        // UTC from shifting the first of a month back into the previous month.
        dateFormat.timeZone = DatePickerHelper.timeZoneUTC
        // This calendar is reused inside the confirm listener to hold the picked milliseconds.
        val date = Calendar.getInstance(DatePickerHelper.timeZoneUTC)
        val selectedDate = initialDate ?: date.time

        // DateValidatorPointBackward.now() disables every day after today.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(selectedDate.time)
            .build()

        datePicker.addOnPositiveButtonClickListener { selection: Long ->
            date.timeInMillis = selection
            targetView.text = dateFormat.format(date.time)

            // The picked month goes to the start or end of the period, whichever view was tapped.
            val picked = (binding.fourthField as SelectedOptionsBinding).titleView == targetView
            (if (picked) viewModel.start else viewModel.end).value = dateFormat.format(date.time)
        }

        // Shown on the support fragment manager under the tag "DatePicker".
        datePicker.show(supportFragmentManager, "DatePicker")
    }
}
