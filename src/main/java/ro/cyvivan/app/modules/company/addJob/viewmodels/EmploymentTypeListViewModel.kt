/*
 * Tracks which employment-type ids are selected and publishes the full list of types with each
 * item's `selected` flag matching that set. Items load from `EmploymentTypeListRepository` on the
 * IO dispatcher. Each toggle through `updateEmploymentType` edits the id set and re-posts the
 * list.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.repository.EmploymentTypeListRepository

class EmploymentTypeListViewModel : ViewModel() {
    var selectedEmploymentTypeList = ArrayList<String>()
    var employmentTypeListToDisplay = MutableLiveData<ArrayList<GeneralData>>()
    fun getEmploymentTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val repository = EmploymentTypeListRepository(AppStorage)
                repository.loadItems {
                    // The loaded items are copied into a new `ArrayList` before their flags are
                    // set.
                    employmentTypeListToDisplay.postValue(buildListToDisplay(ArrayList(it)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Flags are changed on the passed items in place, and the same list is returned.
     */
    internal fun buildListToDisplay(wholeList: ArrayList<GeneralData>): ArrayList<GeneralData> {
        for (data in wholeList) {
            data.selected = selectedEmploymentTypeList.contains(data.id)
        }
        return wholeList
    }

    fun updateEmploymentType(employmentType: GeneralData) {
        if (employmentType.selected) {
            // The `contains` check keeps ids unique, and a null id is stored as "".
            if (!selectedEmploymentTypeList.contains(employmentType.id)) {
                selectedEmploymentTypeList.add(employmentType.id ?: "")
            }
        } else {
            if (selectedEmploymentTypeList.contains(employmentType.id)) {
                selectedEmploymentTypeList.remove(employmentType.id)
            }
        }
        // The current LiveData value is reused. If nothing has loaded yet, an empty list is
        // posted.
        employmentTypeListToDisplay.postValue(buildListToDisplay(employmentTypeListToDisplay.value ?: ArrayList()))
    }
}
