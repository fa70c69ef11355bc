/*
 * Shows spoken languages as chips that the user can toggle, keep or reset. Each tap goes to
 * SpokenLanguagesViewModel by list position, and the view model publishes the updated list through
 * spokenLanguagesLiveData, which is resubmitted to the adapter. The menu is rebuilt after each
 * change, so the reset action shows only while selectedLanguages is non-empty. The floating button
 * applies the filters and returns RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayoutManager
import io.livekit.android.audio.ViewModelSuspendLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter

class LanguageFilterActivity : BaseNavActivity() {

    private val viewModel: SpokenLanguagesViewModel by viewModels()
    lateinit var binding: FilterListBinding
    lateinit var spokenLanguageListAdapter: FilterChipAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.cv_spoken_languages)

        spokenLanguageListAdapter = FilterChipAdapter().apply {
            itemClickListener = { language ->
                val position = getList().indexOf(language)
                val isChecked = !language.selected
                viewModel.selectSpokenLanguage(position, isChecked)
                invalidateOptionsMenu()
            }
        }
        binding.filterList.apply {
            adapter = spokenLanguageListAdapter
            this.layoutManager = FlexboxLayoutManager(this@LanguageFilterActivity)
            // 4dp spacing converted to pixels
            addItemDecoration(SpacesItemDecoration((4 * context.resources.displayMetrics.density + 0.5f).toInt()))
            onFlingListener = null
            // The number of chips can change the list's size, so the size is not fixed.
            setHasFixedSize(false)
        }
        // Each emission replaces the whole chip list.
        viewModel.spokenLanguagesLiveData.observe(this) { setLanguageList(it) }
        binding.fabFilter.setOnClickListener {
            viewModel.applyFilters()
            // The filter hub reloads the row only on RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun setLanguageList(languages: List<GeneralData>) {
        spokenLanguageListAdapter.submitList(languages)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        menuInflater.inflate(R.menu.cv_search, menu)
        // Reset is offered only when at least one language is selected.
        menu.findItem(R.id.action_reset_filters)?.isVisible = viewModel.selectedLanguages.isNotEmpty()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                handleBackPress()
                true
            }
            R.id.action_reset_filters -> {
                // Clear the language selection and persist the emptied filter
                viewModel.selectedLanguages = ArrayList()
                val filters = viewModel.savedFilters
                filters.spokenLanguages = ArrayList()
                viewModel.filterHelper.saveFilters(filters)
                // The launch runs on the IO dispatcher in viewModelScope, so it continues after
                // this method returns and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ViewModelSuspendLambdas(viewModel, null, 22) as suspend CoroutineScope.() -> Unit
                )
                // Hides the reset item again, since the selection is now empty; this path neither
                // sets a result nor finishes the screen.
                invalidateOptionsMenu()
                true
            }
            else -> false
        }

    var menu: Menu? = null
    override fun showBottomNavbar(): Boolean = false
    override fun getToolbarMode(): Int = R.layout.toolbar

    companion object {
        const val DEFAULT_STATE = 0
    }
}
