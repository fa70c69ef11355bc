/*
 * Links the spoken-language screen's view model to its views through numbered
 * SpokenLanguagesFilterCallback modes. Mode 1 takes languageList and mode 2 takes
 * spokenLanguageReads, and a chip's close icon runs mode 0. The apply button starts the save
 * through ResumeFilterCallback mode 6 and waits for it before returning OK, so the filter hub
 * reloads the saved filters only once they are written. The chosen chips come from a plain adapter
 * that redraws its whole list on every submit.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivitySpokenLanguagesFilterBinding
import ro.cyvivan.androidapp.databinding.ChipBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeFilterCallback
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel

/**
 * The resume filters' spoken languages (written from SpokenLanguagesFilterCallback and the
 * dropdown's click): a language at a level is picked from the field's dropdown, the chosen ones
 * show as chips that a tap on their close icon removes, and the apply button saves them
 * (ResumeFilterCallback 6) and closes with OK.
 */
@NoMissingInfoCheck
class SpokenLanguagesFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar

    val viewModel by viewModels<SpokenLanguageViewModel>()

    /**
     * Returns the same lazily created instance as the viewModel property.
     */
    fun viewModel(): SpokenLanguageViewModel = viewModel

    lateinit var binding: ActivitySpokenLanguagesFilterBinding

    /**
     * Built when the activity object is constructed, before onCreate, but its removal lambda runs
     * only on a tap, once the screen is set up.
     */
    val spokenLanguageListAdapter = ChosenLanguagesAdapter { SpokenLanguagesFilterCallback(this, 0).invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpokenLanguagesFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.jobs_spoken_languages)
        // Flexbox lets the chips wrap onto new lines instead of scrolling in one row.
        binding.rvFilterList.layoutManager = FlexboxLayoutManager(this)
        binding.rvFilterList.adapter = spokenLanguageListAdapter

        viewModel.languageList.observe(this) { SpokenLanguagesFilterCallback(this, 1).invoke(it) }
        viewModel.spokenLanguageReads.observe(this) { SpokenLanguagesFilterCallback(this, 2).invoke(it) }

        binding.fabFilter.setSafeOnClickListener {
            // ResumeFilterCallback mode 6 must return a Job here, or this cast throws.
            val saving = ResumeFilterCallback(viewModel, 6).invoke(viewModel.selectedLanguages) as Job
            lifecycleScope.launch {
                // Waiting for the save means the OK result is sent only after the selected
                // languages are stored.
                saving.join()
                // The coroutine belongs to lifecycleScope, so if the activity is destroyed before
                // the save finishes, no result is set and the screen does not finish from here.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /** The chosen languages as chips; a tap on a chip's close icon removes its language. */
    class ChosenLanguagesAdapter(val onRemove: (SpokenLanguageRead) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<SpokenLanguageRead> = emptyList()

        /**
         * Each submit replaces the whole list and redraws every chip, with no diffing; done runs
         * right after, on the same call.
         */
        fun submitList(list: List<SpokenLanguageRead>?, done: Runnable?) {
            items = list.orEmpty()
            notifyDataSetChanged()
            done?.run()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ChipBinding.inflateFilterSelected(LayoutInflater.from(parent.context), parent).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val read = items[position]
            (holder.itemView as Chip).apply {
                // A missing level gives an empty suffix; for example, English with no level shows
                // "English - ".
                text = String.format("%s - %s", read.name, read.level?.name.orEmpty())
                setOnCloseIconClickListener { onRemove(read) }
            }
        }
    }
}
