/*
 * Holds career levels that the repository loads from AppStorage, and keeps the user's choice as a
 * separate list of ids. Before any list is published, each item's selected flag is recomputed from
 * that id list. This makes the ids, not the flags on the items, the source of truth for selection.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.repository.CareerLevelListRepository

class CareerLevelListViewModel : ViewModel() {
    var careerLevelListToDisplay = MutableLiveData<ArrayList<GeneralData>>()
    var selectedCareerLevelList = arrayListOf<String>()

    /**
     * Loads on the IO dispatcher and publishes with postValue. Errors are only printed, so the
     * LiveData keeps its previous value.
     */
    fun getCareerLevelList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CareerLevelListRepository(AppStorage).loadItems { list ->
                    careerLevelListToDisplay.postValue(buildListToDisplay(ArrayList(list)))
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun updateCareerLevel(careerLevel: GeneralData) {
        if (careerLevel.selected) {
            if (!selectedCareerLevelList.contains(careerLevel.id)) {
                // A null id is added as an empty string.
                selectedCareerLevelList.add(careerLevel.id ?: "")
            }
        } else {
            if (selectedCareerLevelList.contains(careerLevel.id)) {
                selectedCareerLevelList.remove(careerLevel.id)
            }
        }
        // Reapplies the selection to the list currently shown. Before the first load this posts an
        // empty list.
        careerLevelListToDisplay.postValue(buildListToDisplay(careerLevelListToDisplay.value ?: arrayListOf()))
    }

    internal fun buildListToDisplay(wholeList: ArrayList<GeneralData>): ArrayList<GeneralData> {
        wholeList.forEach {
            it.selected = selectedCareerLevelList.contains(it.id)
        }
        return wholeList
    }
}
