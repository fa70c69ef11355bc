/*
 * Drives the spoken-language filter screen from one callback class whose mode is fixed at
 * construction. Mode 1 gets the available languages, posts the chosen ones as SpokenLanguageRead
 * entries and fills the titleView dropdown. Another mode submits copies of a list of reads to
 * spokenLanguageListAdapter. Mode 0 removes a language by its short code from both the shown reads
 * and selectedLanguages.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.candidate.cvworth.ui.DropdownItemClickListener
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter

/**
 * Callbacks of [SpokenLanguagesFilterActivity]: mode 0 removes a language, mode 1 binds the
 * available languages, any other mode shows the selected languages.
 */
class SpokenLanguagesFilterCallback(val activity: SpokenLanguagesFilterActivity, val mode: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val read = p1 as SpokenLanguageRead
				val viewModel = activity.viewModel()
				val shortName = read.language ?: ""
				val spokenLanguageReads = viewModel.spokenLanguageReads
				if (viewModel.hasLanguage(shortName)) {
					// When no list has been posted yet, an empty one is used and posted.
					val reads = spokenLanguageReads.value ?: java.util.ArrayList()
					// Every entry with that code is removed, duplicates included.
					reads.removeIf { it.language == shortName }
					viewModel.selectedLanguages.removeIf { it.language == shortName }
					spokenLanguageReads.postValue(reads)
				}
			}
			1 -> {
				val languages = p1 as java.util.ArrayList<SpokenLanguage>?
				val viewModel = activity.viewModel()
				val reads = java.util.ArrayList<SpokenLanguageRead>()
				if (languages != null) {
					for (language in languages) {
						// Matching uses SpokenLanguage equality, not a comparison of codes.
						if (viewModel.selectedLanguages.contains(language)) {
							reads.add(
								SpokenLanguageRead(
									language = language.language,
									name = language.name,
									level = SpokenLanguageLevel(language.level.id, language.level.name)
								)
							)
						}
					}
				}
				// Posted even when languages is null, which leaves an empty list of reads.
				viewModel.spokenLanguageReads.postValue(reads)
				val adapter = SpokenLanguageAdapter(activity, languages ?: java.util.ArrayList())
				val input = activity.binding.titleView as MaterialAutoCompleteTextView
				input.setAdapter(adapter)
				input.setOnItemClickListener(DropdownItemClickListener(activity, input, 11))
			}
			else -> {
				val reads = p1 as java.util.ArrayList<SpokenLanguageRead>?
				activity.spokenLanguageListAdapter.submitList(reads?.map { it.copy() }, null)
			}
		}
	}
}
