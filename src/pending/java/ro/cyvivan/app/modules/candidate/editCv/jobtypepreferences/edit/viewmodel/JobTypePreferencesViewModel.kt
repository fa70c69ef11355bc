package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.app.entity.openapi.SalaryWrite

class JobTypePreferencesViewModel: ViewModel() {

    val loadResult: MutableLiveData<Any?> = MutableLiveData()
    val saveResult: MutableLiveData<Any?> = MutableLiveData()

    val option1: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option2: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option3: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option4: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option5: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option6: MutableLiveData<Boolean?> = MutableLiveData(false)
    val option7: MutableLiveData<Boolean?> = MutableLiveData(false)

    val salary: MutableLiveData<SalaryWrite?> = MutableLiveData(null)

    /**
     * Loading starts when the view model is created and runs on Dispatchers.IO. That is why
     * results are delivered with postValue.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            JobTypePreferencesCoroutine(JobTypePreferencesCoroutine.LOAD_DATA, this@JobTypePreferencesViewModel).execute()
        }
    }

    /**
     * Does nothing while salary is null. An unchanged amount returns early. Otherwise the existing
     * SalaryWrite is changed in place and posted again.
     */
    fun setSalaryAmount(amount: Int) {
        if (salary.value?.amount == amount) return
        salary.value?.let {
            it.amount = amount
            salary.postValue(it)
        }
    }
}
