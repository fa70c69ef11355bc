/*
 * Provides a screen that picks an operation job for a CV from autocomplete suggestions, or takes a
 * typed new one. onCreate binds the views, reads the CV id and the starting job from the intent,
 * and wires input to JobDetailViewModel. isLoading acts as the add-mode switch: true shows the
 * new-job field and hides both the picker and the add menu item. Back and home leave add mode
 * before they leave the screen. Done returns the job in the "operation_job" extra, but only if
 * validation passes.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.cvView.viewModel.JobDetailViewModel

class OperationJobActivity : BaseNavActivity() {
    /**
     * getToolbarMode returns this to choose the toolbar layout.
     */
    private val layoutRes: Int = R.layout.toolbar

    val viewModel: JobDetailViewModel by viewModels()

    lateinit var binding: ActivityActivationServiceListsBinding

    lateinit var suggestionsAdapter: FilterableAdapter<OperationJob>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required view is looked up by id, and a missing one fails at once with a
        // NullPointerException that names its id.
        val view = layoutInflater.inflate(R.layout.activity_operation_job, null, false)
        val autocomplete = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.autocomplete)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.autocomplete))
        val autocompleteWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.autocomplete_wrapper)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.autocomplete_wrapper))
        val done = ViewBindings.findChildViewById<MaterialButton>(view, R.id.done)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.done))
        val newJobWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.new_job_wrapper)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.new_job_wrapper))
        binding = ActivityActivationServiceListsBinding(view as LinearLayout, autocomplete, autocompleteWrapper, done, newJobWrapper, 9)
        setContentView(binding.root)

        title = getString(R.string.cv_action_select_job_title)

        // Without an rid extra, cvId keeps whatever value the view model already has.
        if (intent.hasExtra("rid")) {
            viewModel.cvId = intent.getStringExtra("rid")
        }

        // Toggle between picking an existing job and typing a new one
        viewModel.isLoading.observe(this) { isAdding ->
            binding.newJobWrapper.isVisible = isAdding == true
            binding.autocompleteWrapper.isVisible = isAdding != true
            // Rebuilding the menu re-runs onCreateOptionsMenu, so the add item's visibility
            // follows the current mode.
            invalidateOptionsMenu()
        }

        viewModel.jobLiveData.observe(this) { _ ->
        }

        // Setting the class loader lets the extras bundle find the OperationJob class while it
        // unparcels.
        OperationJob::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        // API 33 and later use the typed lookup; older versions use the untyped one with a safe
        // cast, so an extra of the wrong type yields null.
        val operationJob = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("operation_job", OperationJob::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("operation_job") as? OperationJob
        }

        // If no job was passed, an empty OperationJob is published so that jobLiveData always
        // holds a value.
        viewModel.publishJob(operationJob ?: OperationJob())

        suggestionsAdapter = FilterableAdapter(this)

        // Holds the LiveData of the latest suggestion request, so its observers can be detached
        // when the input changes again.
        var suggestionsSource: LiveData<*>? = null

        binding.autocomplete.let {
            it.setAdapter(suggestionsAdapter)
            // Each settled input first detaches the previous request's observer, so results for an
            // older query cannot replace newer ones. Empty input clears the suggestions without
            // making a request.
            it.onTextChangedDelayed { input ->
                suggestionsSource?.removeObservers(this)
                suggestionsSource = null
                if (input.isNotEmpty()) {
                    val source = viewModel.fetchAutocompleteSuggestions(input)
                    suggestionsSource = source
                    source.observe(this) { suggestions ->
                        suggestionsAdapter.submitList(suggestions)
                    }
                } else {
                    suggestionsAdapter.submitList(emptyList())
                }
            }

            // Choosing a suggestion makes it the current job in the view model.
            it.setOnItemClickListener { parent, _, position, _ ->
                viewModel.publishJob(parent.getItemAtPosition(position) as OperationJob)
            }
        }

        viewModel.errorLiveData.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                DialogUtils.showErrorMessage(this, message)
            }
        }

        binding.newJobWrapper.editText?.onTextChanged {
            // Any edit clears the validation error shown on the new-job field.
            binding.newJobWrapper.error = null
        }

        binding.done.setSafeOnClickListener {
            // A missing field counts as empty text. The screen closes only when
            // validateAndUpdateJob returns true.
            if (viewModel.validateAndUpdateJob(binding.newJobWrapper.editText?.text?.toString() ?: "")) {
                // The chosen or typed job goes back to the CV (EmployerCvViewResultHandler 0).
                setResult(RESULT_OK, Intent().putExtra("operation_job", viewModel.jobLiveData.value))
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        // The add action is offered only while the picker is showing, and not while in add mode.
        menu?.findItem(R.id.action_add)?.isVisible = viewModel.isLoading.value != true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add-> {
                // postValue sets the mode asynchronously on the main thread, and the isLoading
                // observer then swaps the visible field.
                viewModel.isLoading.postValue(true)
                return true
            }
            android.R.id.home -> {
                // Home in add mode returns to the picker instead of leaving the screen.
                if (viewModel.isLoading.value == true) {
                    viewModel.isLoading.postValue(false)
                } else {
                    handleBackPress()
                }
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun handleBackPress() {
        // System back follows the same rule as home: it leaves add mode first, and leaves the
        // screen only from the picker.
        if (viewModel.isLoading.value == true) {
            viewModel.isLoading.postValue(false)
        } else {
            super.handleBackPress()
        }
    }

    override fun getToolbarMode(): Int {
        return layoutRes
    }
}
