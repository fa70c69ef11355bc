/*
 * Handles a loaded level list for the language form in one of two ways, chosen by kind. Kind 0
 * pairs every language with every level and posts the resulting SpokenLanguage list. Any other
 * kind launches an IO coroutine with the languages and the levels.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.GeneralData

class LanguageListHandler(
    private val viewModel: AddJobViewModel,
    private val languages: List<GeneralData>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val levels = value as List<GeneralData>
                viewModel.languageLiveData.postValue(
                    ArrayList(languages).flatMap { general ->
                        ArrayList(levels).map {
                            SpokenLanguage(
                                general.id,
                                general.name.orEmpty(),
                                level = Level(it.id?.toInt() ?: 0, it.name.orEmpty())
                            )
                        }
                    }
                )
            }
            else -> {
                val levels = value as List<*>
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = io.livekit.android.room.ApiCallSuspendLambdas(viewModel, languages, levels, null, 21)
                        as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
