/*
 * Shows the spoken-languages step of the job-apply wizard: a search field for picking languages, a
 * wrapping row of chips for the ones already added, and save and skip actions. onCreate inflates
 * the layout, checks each required view, builds the binding by hand and stores the job id and
 * title from the intent on SpokenLanguagesViewModel. It then routes chip deletions, four LiveData
 * streams and both buttons through numbered JobApplyLanguageListCallback branches. Save and skip
 * both reach branch 5, and skip first calls dropStep with "language". completeStep returns the job
 * id and title with RESULT_OK, either directly or once a launched next step answers RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.LiveDataObserver
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.components.eventmanager.EventBus

@NoMissingInfoCheck
class JobApplyLanguageListActivity :
    BaseNavActivity() {
    /**
     * The code uses recyclerViewAgencySection as the chip list, fabSave as save and close as skip.
     */
    lateinit var binding: ActivityActivationServiceListsBinding
    /**
     * Guarded by isInitialized in onCreate, so an adapter that already exists is kept rather than
     * replaced.
     */
    lateinit var languageListAdapter: SpokenLanguageAdapter
    val viewModel: SpokenLanguagesViewModel by viewModels()

    override fun isBottomNavEnabled() = false

    override fun getToolbarMode(): Int = 0

    /**
     * Hands back the job id and title under the keys they were read from, then closes the step.
     */
    fun completeStep() {
        val intent = Intent()
        intent.putExtra("job_id", viewModel.jobId)
        intent.putExtra("job_title", viewModel.jobTitle)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The result parameter is nullable here, so a null result counts the same as any result other
     * than RESULT_OK and leaves this step open.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // Only after saving, we can finish the activity
            completeStep()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_job_apply_language_list, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id makes missingView throw with the resource name, so a layout lacking any
        // required view fails in onCreate.
        val fabSave = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_save)
            ?: missingView(R.id.fab_save)
        // Looked up only to prove it exists; the result is discarded.
        ViewBindings.findChildViewById<TextView>(view, R.id.intro_text1) ?: missingView(R.id.intro_text1)
        val languageAutocomplete = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.language_autocomplete)
            ?: missingView(R.id.language_autocomplete)
        val languageList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_language_list)
            ?: missingView(R.id.rv_language_list)
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.search_wrapper) ?: missingView(R.id.search_wrapper)
        val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
            ?: missingView(R.id.skip)

        binding = ActivityActivationServiceListsBinding(
            view as RelativeLayout,
            fabSave,
            languageAutocomplete,
            languageList,
            skip
        )

        setContentView(binding.root)

        // Posted on every onCreate, including recreation after a configuration change.
        EventBus.post("apply_flow_languages")

        val intent = this.intent
        // A missing job_id reads as 0 and a missing job_title as an empty string.
        val jobId = intent.getIntExtra("job_id", 0)
        val jobTitle = intent.getStringExtra("job_title") ?: ""

        viewModel.jobId = jobId
        viewModel.jobTitle = jobTitle

        // The adapter is created once per activity instance. A chip's close icon deletes its
        // language (JobApplyLanguageListCallback 0).
        if (!::languageListAdapter.isInitialized) {
            val adapter = SpokenLanguageAdapter()
            // The delete listener passes the tapped item unchanged to branch 0.
            adapter.itemDeleteClickListener = { item -> JobApplyLanguageListCallback(this, 0)(item) }
            languageListAdapter = adapter
        }

        with(binding.recyclerViewAgencySection as RecyclerView) {
            adapter = languageListAdapter
            // FlexboxLayoutManager wraps chips onto new lines instead of scrolling them in one
            // row.
            layoutManager = FlexboxLayoutManager(this@JobApplyLanguageListActivity)
            // 4dp expressed in pixels
            val space = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
            // The added 0.5f rounds to the nearest pixel: at density 2.625, 4dp is 10.5, plus 0.5
            // gives 11.0, so the space is 11 px.
            addItemDecoration(SpacesItemDecoration(space))
        }

        // Every language at every level fills the search dropdown; the added ones fill the chips.
        viewModel.spokenLanguages.observe(this, Observer(JobApplyLanguageListCallback(this, 1)))
        // The result of saving goes to branch 2 and errors go to branch 3.
        viewModel.saveResult.observe(this, Observer(JobApplyLanguageListCallback(this, 2)))
        viewModel.errorState.observe(this, Observer(JobApplyLanguageListCallback(this, 3)))
        viewModel.availableLanguages.observe(this, Observer(JobApplyLanguageListCallback(this, 4)))

        (binding.fabSave as ExtendedFloatingActionButton).setSafeOnClickListener {
            // Save passes null, since branch 5 reads its state from the activity and view model.
            JobApplyLanguageListCallback(this, 5)(null)
        }

        (binding.close as TextView).setSafeOnClickListener {
            // Skipping drops the step unsaved and goes on like next.
            okhttp3.internal.platform.ApplyWizardSteps.dropStep("language")
            // Passes the same null as save, so branch 5 gets the same argument from both buttons,
            // and only the dropStep call before it sets skip apart.
            JobApplyLanguageListCallback(this, 5)(null)
        }
    }
}
