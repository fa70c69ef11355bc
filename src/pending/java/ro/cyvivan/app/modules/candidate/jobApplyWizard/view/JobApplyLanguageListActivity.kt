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

/**
 * Language step of the apply flow. Saving or skipping opens the experience step, and this screen
 * finishes once that step returns RESULT_OK.
 */
@NoMissingInfoCheck
class JobApplyLanguageListActivity :
    BaseNavActivity() {
    private lateinit var binding: ActivityActivationServiceListsBinding
    private lateinit var languageListAdapter: SpokenLanguageAdapter
    private val viewModel: SpokenLanguagesViewModel by viewModels()

    override fun isBottomNavEnabled() = false

    override fun getToolbarMode(): Int = 0

    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("job_id", viewModel.jobId)
        intent.putExtra("job_title", viewModel.jobTitle)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null result fails the safe-call check and is treated like a cancel.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // Only after saving, we can finish the activity
            finishWithResult()
        }
    }

    /**
     * The list observer redraws the whole list with notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_job_apply_language_list, null, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val fabSave = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_save)
            ?: missingView(R.id.fab_save)
        // Looked up only to check that it is present; the view is not kept.
        ViewBindings.findChildViewById<TextView>(view, R.id.intro_text1) ?: missingView(R.id.intro_text1)
        val languageAutocomplete = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.language_autocomplete)
            ?: missingView(R.id.language_autocomplete)
        val languageList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_language_list)
            ?: missingView(R.id.rv_language_list)
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.search_wrapper) ?: missingView(R.id.search_wrapper)
        val skip = ViewBindings.findChildViewById<TextView>(view, R.id.skip)
            ?: missingView(R.id.skip)

        // Positional arguments map views to binding fields, so keep this order.
        binding = ActivityActivationServiceListsBinding(
            view as RelativeLayout,
            fabSave,
            languageAutocomplete,
            languageList,
            skip
        )

        setContentView(binding.root)

        EventBus.post("apply_flow_languages")

        val intent = this.intent
        val jobId = intent.getIntExtra("job_id", 0)
        val jobTitle = intent.getStringExtra("job_title") ?: ""

        viewModel.jobId = jobId
        viewModel.jobTitle = jobTitle

        // The adapter is created once per activity instance.
        if (!::languageListAdapter.isInitialized) {
            val adapter = SpokenLanguageAdapter()
            // Removes every entry with the tapped item's id. A null list counts as empty.
            adapter.itemDeleteClickListener =
                { item ->
                    val updatedList = viewModel.spokenLanguages.value.orEmpty().filterNot { it.id == item.id }
                    viewModel.setSpokenLanguages(updatedList)
                }
            languageListAdapter = adapter
        }

        with(binding.recyclerView as RecyclerView) {
            adapter = languageListAdapter
            layoutManager = FlexboxLayoutManager(this@JobApplyLanguageListActivity)
            // 4dp expressed in pixels
            val space = (4 * context.resources.displayMetrics.density + 0.5f).toInt()
            addItemDecoration(SpacesItemDecoration(space))
        }

        // Each emission replaces the whole list.
        viewModel.spokenLanguages.observe(
            this,
            LiveDataObserver {
                languageListAdapter.setItems(it)
                languageListAdapter.notifyDataSetChanged()
            }
        )

        // Any emission opens the experience step; the value itself is ignored.
        viewModel.saveResult.observe(
            this,
            LiveDataObserver {
                resultLauncher.launch(createIntent(JobApplyExperienceActivity::class.java))
            }
        )

        viewModel.errorState.observe(
            this,
            LiveDataObserver {
                // Only true starts createExperience again; false does nothing.
                if (it) {
                    viewModel.createExperience()
                }
            }
        )

        // A new adapter is set on each emission, replacing the earlier suggestions.
        viewModel.availableLanguages.observe(
            this,
            LiveDataObserver {
                (binding.languageAutocomplete as MaterialAutoCompleteTextView).setAdapter(
                    ArrayAdapter(
                        this,
                        android.R.layout.simple_list_item_1,
                        it
                    )
                )
            }
        )

        (binding.fabSave as ExtendedFloatingActionButton).setSafeOnClickListener {
            viewModel.createExperience()
        }

        (binding.skip as TextView).setSafeOnClickListener {
            // Skipping opens the experience step without saving.
            resultLauncher.launch(createIntent(JobApplyExperienceActivity::class.java))
        }
    }
}
