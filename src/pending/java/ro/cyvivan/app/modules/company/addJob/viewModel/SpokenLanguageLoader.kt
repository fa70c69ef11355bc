/*
 * Loads either the spoken language levels or the spoken languages for the add-job view model,
 * passing the already selected ids to a callback.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage

class SpokenLanguageLoader(
    private val variant: Int,
    private val viewModel: AddJobViewModel,
    private val selectedIds: List<String>,
) {
    // Variant 0 loads the language levels, any other value loads the languages.
    suspend fun load() {
        // The variant is reduced to 0 or 1 for the callback, so for example a variant of 3 gives
        // mode 1.
        val callback = SpokenLanguageCallback(viewModel, selectedIds, if (variant == 0) 0 else 1)
        if (variant == 0) {
            try {
                SpokenLanguageLevelListHelper(AppStorage).getData(callback)
            } catch (_: Exception) {
                viewModel.spokenLanguageLevels.postValue(ArrayList())
            }
        } else {
            try {
                SpokenLanguageListHelper(AppStorage).getData(callback)
            } catch (_: Exception) {
                viewModel.spokenLanguages.postValue(ArrayList())
            }
        }
    }
}
