/*
 * Fetches the spoken-language catalogue through SpokenLanguageListHelper backed by AppStorage. The
 * callback passed to the helper starts an IO coroutine in the model's viewModelScope that calls
 * getLanguages. An exception from the helper call publishes an empty spokenLanguageList instead.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData

internal object LanguagesLoader {

    suspend fun load(model: AddEditJobViewModel) {
        try {
            SpokenLanguageListHelper(AppStorage).getData(
                { list -> launchLanguageLoad(model, list) }
            )
        } catch (e: Exception) {
            model.spokenLanguageList.postValue(ArrayList())
        }
    }

    fun launchLanguageLoad(model: AddEditJobViewModel, list: List<GeneralData>?) {
        model.viewModelScope.launch(Dispatchers.IO) {
            // A null list is replaced by an empty one, so getLanguages never receives null.
            model.getLanguages(list ?: emptyList())
        }
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.getLanguagesTask() = LanguagesLoader.load(this)
