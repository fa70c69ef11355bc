/*
 * Lets the user type a keyword and choose from suggestions in a dropdown. The optional search_type
 * extra goes to the view model. Typed text reaches updateKeyword after a delay. The view model
 * answers through three LiveData: search results and suggestions both refill the single suggestion
 * adapter, and the keyword value is written back into the field. Choosing an item hides the
 * keyboard.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityKeywordSearchBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.addJob.adapter.SearchSuggestionAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.KeywordFilterViewModel

/**
 * Screen responsible for keyword filtering.
 */
@NoMissingInfoCheck
class KeywordSearchActivity : BaseNavActivity() {
    // ViewModel related
    val viewModel by viewModels<KeywordFilterViewModel>()
    private lateinit var keywordSuggestionsAdapter: SearchSuggestionAdapter

    // View Binding
    lateinit var binding: ActivityKeywordSearchBinding

    private val keywordType by lazy {
        intent.getStringExtra("search_type").orEmpty()
    }

    private val inputMethodManager by lazy {
        // getSystemService can return null, which is why the manager is called with a safe call.
        getSystemService(InputMethodManager::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up view binding and content view
        binding = ActivityKeywordSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set title
        title = getString(R.string.search)

        // Without the extra, applyType is not called and the view model keeps its own type.
        if (intent.hasExtra("search_type")) {
            viewModel.applyType(intent.getStringExtra("search_type") ?: "")
        }

        // Set up views
        keywordSuggestionsAdapter = SearchSuggestionAdapter(this, 2)

        with(viewModel) {
            // Both result streams fill the same adapter, so whichever emits last decides what the
            // dropdown lists; a null value empties it.
            searchResultsLiveData.observe(this@KeywordSearchActivity) {
                it?.let {
                    keywordSuggestionsAdapter.clear()
                    keywordSuggestionsAdapter.addAll(it)
                    keywordSuggestionsAdapter.notifyDataSetChanged()
                } ?: kotlin.run {
                    keywordSuggestionsAdapter.clear()
                }
            }
            suggestionsLiveData.observe(this@KeywordSearchActivity) {
                it?.let {
                    keywordSuggestionsAdapter.clear()
                    keywordSuggestionsAdapter.addAll(it)
                    keywordSuggestionsAdapter.notifyDataSetChanged()
                } ?: kotlin.run {
                    keywordSuggestionsAdapter.clear()
                }
            }
            keywordLiveData.observe(this@KeywordSearchActivity) {
                it?.let {
                    with(binding.searchKeyword) {
                        setText(it)
                        // This places the cursor after the last character, so typing continues at
                        // the end of the set text.
                        setSelection(it.length)
                    }
                } ?: kotlin.run {
                    // A null keyword clears the field.
                    binding.searchKeyword.setText("")
                }
            }
        }

        with(binding.searchKeyword) {
            setAdapter(keywordSuggestionsAdapter)

            // Each delayed change passes the text, or null when there is none, to updateKeyword,
            // whose callback opens the dropdown.
            onTextChangedDelayed {
                viewModel.updateKeyword(it?.toString()) {
                    with(binding.searchKeyword) {
                        showDropDown()
                    }
                }
            }

            // Hides the keyboard once a suggestion is chosen, using the field's window token.
            setOnItemClickListener { _, _, _, _ ->
                inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    override fun getToolbarMode(): Int = R.layout.toolbar
}
