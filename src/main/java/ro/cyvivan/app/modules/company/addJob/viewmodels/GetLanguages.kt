/*
 * Fetches spoken language levels and combines them with the given languages through
 * buildCustomLanguageList, posting the result to spokenLanguageList, or an empty list on an
 * exception.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData

internal suspend fun AddEditJobViewModel.getLanguages(languages: List<GeneralData>) {

    try {
        SpokenLanguageLevelListHelper(AppStorage).getData {
            spokenLanguageList.postValue(buildCustomLanguageList(ArrayList(languages), ArrayList(it)))
        }

    } catch (e: Exception) {
        spokenLanguageList.postValue(ArrayList())
    }
}
