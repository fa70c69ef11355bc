/*
 * Lets the user pick a job title from autocomplete suggestions and hands it back to the screen
 * that started it. Each text-change callback sends the current text to the view model. The
 * observer then rebuilds the dropdown from the names in the returned hits. Picking an item returns
 * RESULT_OK with the title under "job_title" and closes the screen. The start icon closes without
 * a result, and the end icon clears the field.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import ro.cyvivan.androidapp.databinding.ActivityAddJobTitleSearchBinding
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.company.addJob.viewmodels.JobTitleSearchViewModel

class JobTitleSearchActivity : BaseActivity() {
    lateinit var binding: ActivityAddJobTitleSearchBinding
    override fun getToolbarMenuId(): Int {
        return 0
    }

    override fun showsBackButton() = false

    private val viewModel: JobTitleSearchViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddJobTitleSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pre-fills the field with a title from the caller, read under the same "job_title" key
        // used for the result.
        if (intent.hasExtra("job_title")) {
            binding.autocomplete.setText(intent.getStringExtra("job_title"))
        }

        // A null response, null hits wrapper or null hit list leaves the previous adapter showing.
        // Otherwise null hits and hits without a source name are dropped, duplicates removed and
        // names sorted in case-sensitive String order. For example Driver, Cook, Driver gives
        // Cook, Driver.
        viewModel.jobTitleAutocompleteResult.observe(this) { data ->
            data?.hits?.let {
                it.hits?.let { hits ->
                    val dataAdapter = ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_item,
                        hits
                            .filterNotNull()
                            .mapNotNull { it._source?.name }
                            .toSet()
                            .toList()
                            .sorted(),
                    )
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // A new adapter replaces the old one on every response rather than updating
                    // it.
                    binding.autocomplete.setAdapter(dataAdapter)
                }
            }
        }

        binding.autocomplete.run {
            onTextChangedDelayed {
                // The whole current text is sent as the term, and suggestions arrive later through
                // the observer above.
                viewModel.getJobTitleAutocompleteResult(term = it.toString())
            }
            // Hands the chosen job title back to the caller and closes the screen
            setOnItemClickListener { _, _, _, _ ->
                setResult(RESULT_OK, Intent().putExtra("job_title", text.toString()))
                finish()
            }
        }

        binding.searchWrapper.run {
            setStartIconOnClickListener {
                // Finishes without calling setResult, so the caller receives Android's default
                // canceled result and no title.
                finish()
            }
            setEndIconOnClickListener {
                binding.autocomplete.setText("")
            }
        }

    }

}
