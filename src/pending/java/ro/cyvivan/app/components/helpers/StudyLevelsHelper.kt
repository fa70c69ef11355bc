/*
 * Supplies the study levels, returning the copy cached in AppStorage when there is one. Without a
 * cached copy, it enqueues work on NetworkServiceLocator's request queue. A stored non-blank JSON
 * string is deserialized into an ArrayList of GeneralData and passed to success straight away.
 * Otherwise an object built with h and a_2, wrapping a callback that saves the list and then
 * passes it on, goes to the queue.
 */
package ro.cyvivan.app.components.helpers

import androidx.lifecycle.viewmodel.compose.a_2
import com.bumptech.glide.load.engine.h
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.repository.StudyLevelsRepository
import ro.cyvivan.components.network.NetworkServiceLocator

class StudyLevelsHelper(localStorage: AppStorage) : BaseStaticDataHelper<GeneralData>(localStorage)
{
    override val keyName: String = "PREF_AVAILABLE_STUDY_LEVELS"
    override val keyCreatedAt: String = "PREF_AVAILABLE_STUDY_LEVELS_CREATED_AT"

    private val repository = StudyLevelsRepository()

    /**
     * This is a plain function, not suspend. On the enqueue path it returns before any result, and
     * success runs later, only when onStudyLevelsLoaded is invoked.
     */
    override fun getData(success: (ArrayList<GeneralData>) -> Unit)
    {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isNotBlank())
        {
            val studyLevels: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank())
            {
                objectMapper.readValue(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
                )
            }
            else ArrayList()
            success(studyLevels)
            return
        }

        // cache the freshly loaded list before handing it to the caller
        val onStudyLevelsLoaded: (ArrayList<GeneralData>) -> Unit = { studyLevels ->
            saveDataToStorage(studyLevels)
            success(studyLevels)
        }

        // Nothing is written to storage here, so the cache is filled only once onStudyLevelsLoaded
        // receives a list.
        NetworkServiceLocator.get().requestQueue().enqueue(
            h(
                null,
                11,
                a_2(onStudyLevelsLoaded, 23)
            )
        )
    }
}
