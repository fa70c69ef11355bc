/*
 * Builds the display list of a job's spoken languages in two steps. load fetches the language
 * catalogue through SpokenLanguageListHelper. Its callback launches an IO coroutine on the model's
 * viewModelScope, which passes the job's writes and that catalogue to
 * SpokenLanguageReadBuilder.load; that call then fetches levels and posts the joined result.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite

internal object SpokenLanguageDisplayLoader {

    suspend fun load(model: AddEditJobViewModel, writes: List<SpokenLanguageWrite>?) {
        try {
            SpokenLanguageListHelper(AppStorage).getData(
                { languages -> launchSpokenLanguageDisplay(model, writes, languages) }
            )
        } catch (e: Exception) {
            // An exception from the catalogue request posts an empty list to
            // spokenLanguageListToDisplay, so observers receive a value instead of nothing.
            model.spokenLanguageListToDisplay.postValue(ArrayList())
        }
    }

    fun launchSpokenLanguageDisplay(model: AddEditJobViewModel, writes: List<SpokenLanguageWrite>?, languages: List<GeneralData>?) {
        model.viewModelScope.launch(Dispatchers.IO) {
            SpokenLanguageReadBuilder.load(writes, languages, model)
        }
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.getSpokenLanguageListToDisplayTask(writes: List<SpokenLanguageWrite>) = SpokenLanguageDisplayLoader.load(this, writes)
