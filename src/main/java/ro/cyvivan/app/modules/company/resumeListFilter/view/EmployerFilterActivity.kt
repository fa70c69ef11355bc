/*
 * Lets the user build an employer filter. Typed text is sent to the view model as a search, and
 * the suggestions it returns refill the dropdown. A picked suggestion is passed to the view model
 * to add. The view model's employer list is shown as chips in a flexbox recycler, and tapping a
 * chip is sent back to it. Until the view model emits a list, the chips are the suggested
 * employers from the saved filters.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEmployerFilterBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.helpers.CvFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.openapi.StringHelperClass
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.company.resumeListFilter.adapter.EmployerListAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.EmployerFilterViewModel

class EmployerFilterActivity : BaseActivity() {

    lateinit var binding: ActivityEmployerFilterBinding
    private val viewModel: EmployerFilterViewModel by viewModels()

    override val toolbarMode: Int
        get() = R.layout.toolbar
    override fun isHomeEnabled(): Boolean = false

    private lateinit var employerListAdapter: EmployerListAdapter

    private lateinit var employerNameSuggestionsAdapter: TextSuggestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployerFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.jobs_employer))

        binding.rvEmployer.run {
            layoutManager = FlexboxLayoutManager(this@EmployerFilterActivity)

            // Converts 4 dp to pixels and rounds to the nearest pixel: at density 2.75 this is 4 *
            // 2.75 + 0.5 = 11.5, truncated to 11 px.
            val spacingInPixels = (4 * resources.displayMetrics.density + 0.5f).toInt()
            addItemDecoration(SpacesItemDecoration(spacingInPixels))

            onFlingListener = null
            setHasFixedSize(false)
        }

        // Starts empty; its entries come only from the onSearchSuggestions observer below.
        employerNameSuggestionsAdapter =
            TextSuggestionsAdapter(this, android.R.layout.simple_spinner_dropdown_item, *arrayOf())
        binding.searchEmployer.run {
            setAdapter(employerNameSuggestionsAdapter)
            onTextChangedDelayed { text ->
                viewModel.searchEmployer(text)
            }
            setOnItemClickListener { parent, view, position, id ->
                val suggestion = (parent.getItemAtPosition(position) as String).trim()

                // The field is cleared only when addEmployer returns true; otherwise the picked
                // text stays in the field.
                if (viewModel.addEmployer(suggestion)) {
                    setText("")
                }
            }
        }

        // Each new suggestion list fully replaces the dropdown entries, so matches from an earlier
        // query do not remain.
        viewModel.onSearchSuggestions.observe(this) { suggestions ->
            employerNameSuggestionsAdapter.clear()
            employerNameSuggestionsAdapter.addAll(suggestions)
        }

        binding.searchEmployerWrapper.run {
            endIconDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_close_black_24,
                theme
            )

            // The close icon clears only the typed text and leaves the chosen employers alone.
            setEndIconOnClickListener {
                binding.searchEmployer.setText("")
            }
        }

        viewModel.onLoadEmployerList.observe(this) { employers ->
            employerListAdapter.submitList(employers, null)
        }

        employerListAdapter = EmployerListAdapter().apply {
            setListener { employer ->
                viewModel.selectEmployer(employer)
            }
        }
        binding.rvEmployer.adapter = employerListAdapter

        // Wraps each saved suggested employer name in StringHelperClass and submits copies, so
        // these show until the view model emits its own list.
        val suggestedEmployers = ArrayList<StringHelperClass>()
        for (employer in CvFilterHelper(AppStorage).getSavedFilters().suggestedEmployerList) {
            suggestedEmployers.add(StringHelperClass(employer))
        }
        employerListAdapter.submitList(suggestedEmployers.map { it.copy() }, null)
    }

}
