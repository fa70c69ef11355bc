package ro.cyvivan.app.modules.company.addJob.view

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.SpokenLanguageChipAdapter

// Callbacks of AddEditJobActivity; [branch] selects which one this instance runs. Branches 2 and
// 10 (the job's languages and those to pick from) are built here; the others wait in src/pending
// (AddEditJobObserver.kt there): the built activity observes those answers itself.
class AddEditJobObserver(
    val activity: AddEditJobActivity,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to its own type, and a mismatched type throws. Generic list casts are
     * unchecked, so their elements are not verified here. The result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val a = activity

        when (branch) {
            2 -> {
                val items = p1 as ArrayList<SpokenLanguageRead>?
                if (a.spokenLanguageListAdapter == null) {
                    a.spokenLanguageListAdapter = SpokenLanguageChipAdapter().also { adapter ->
                        adapter.itemClickListener = AddJobUiUpdater(a, 4)
                    }
                    a.binding.languagesSection.spokenLanguagesList.let { recycler ->
                        recycler.adapter = a.spokenLanguageListAdapter!!
                        recycler.layoutManager = FlexboxLayoutManager(a)
                        // Converts 4dp to pixels, rounding to the nearest pixel; at density 3.0
                        // this gives 4 * 3.0 + 0.5 = 12.5, truncated to 12.
                        val space = (4 * a.resources.displayMetrics.density + 0.5f).toInt()
                        recycler.addItemDecoration(SpacesItemDecoration(space))
                        recycler.onFlingListener = null
                        recycler.setHasFixedSize(false)
                    }
                }
                // A null list throws at items!!.
                a.spokenLanguageListAdapter!!.submitList(items!!.map { it.copy() }, null)
            }
            10 -> {
                // A null list is treated as empty, and each call installs a new adapter.
                val list = p1 as ArrayList<SpokenLanguage>? ?: arrayListOf()
                val adapter = SpokenLanguageAdapter(a, list)
                val input = a.binding.languagesSection.addLanguage as MaterialAutoCompleteTextView
                input.setAdapter(adapter)
                input.onItemClickListener = SuggestionItemClickListener(a, input)
            }
            else -> throw IllegalStateException("branch $branch is not in the build")
        }
        return Unit
    }
}
