/*
 * Turns a job's SpokenLanguageWrite entries into SpokenLanguageRead objects for display. It
 * matches them against the language catalogue and against a level list fetched through
 * SpokenLanguageLevelListHelper. load requests the levels, and buildSpokenLanguageRead, run from
 * the helper callback, joins the three lists and posts the result to spokenLanguageListToDisplay.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite

internal object SpokenLanguageReadBuilder {

    suspend fun load(writes: List<SpokenLanguageWrite>?, languages: List<GeneralData>?, model: AddEditJobViewModel) {
        try {
            SpokenLanguageLevelListHelper(AppStorage).getData(
                { levels -> buildSpokenLanguageRead(writes, languages, model, levels) }
            )
        } catch (e: Exception) {
            model.spokenLanguageListToDisplay.postValue(ArrayList())
        }
    }

    fun buildSpokenLanguageRead(writes: List<SpokenLanguageWrite>?, languages: List<GeneralData>?, model: AddEditJobViewModel, levels: List<GeneralData>?) {
        var languageRead: SpokenLanguageRead
        val output = ArrayList<SpokenLanguageRead>()

        // A null writes list gives an empty output. Each write adds one entry for every matching
        // language and level pair, so repeated ids in either catalogue repeat the entry, and a
        // write with no match is left out.
        for (writeAPI in writes ?: ArrayList()) {
            for (languageApi in languages!!) {
                if (languageApi.id == writeAPI.shortName) {
                    for (levelApi in levels!!) {
                        if (levelApi.id == writeAPI.level) {
                            languageRead = SpokenLanguageRead(
                                languageApi.id,
                                languageApi.name ?: "",
                                null,
                                SpokenLanguageLevel(levelApi.id?.toInt() ?: 0, levelApi.name ?: ""),
                                null
                            )
                            output.add(languageRead)
                        }
                    }
                }
            }
        }

        model.spokenLanguageListToDisplay.postValue(output)
    }
}
