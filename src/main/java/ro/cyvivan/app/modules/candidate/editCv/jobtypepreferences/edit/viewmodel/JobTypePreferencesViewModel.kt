/*
 * Holds the job-type preference form as live data: seven boolean flags that start false, a salary
 * that starts null, and loadResult and saveResult for request outcomes. Creating the view model
 * starts a LOAD_DATA run of JobTypePreferencesCoroutine on the IO dispatcher, so each instance
 * loads once.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.app.entity.openapi.SalaryWrite

class JobTypePreferencesViewModel: ViewModel() {

    @JvmField val loadResult: MutableLiveData<Any?> = MutableLiveData()
    @JvmField val saveResult: MutableLiveData<Any?> = MutableLiveData()

    @JvmField val remote: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val onCompanyPremises: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val abroad: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val fieldTrip: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val fullTime: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val partTime: MutableLiveData<Boolean?> = MutableLiveData(false)
    @JvmField val contractWork: MutableLiveData<Boolean?> = MutableLiveData(false)

    @JvmField val salary: MutableLiveData<SalaryWrite?> = MutableLiveData(null)

    /**
     * viewModelScope cancels this load when the view model is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            JobTypePreferencesCoroutine(JobTypePreferencesCoroutine.LOAD_DATA, this@JobTypePreferencesViewModel).execute()
        }
    }

    /**
     * Changes the existing SalaryWrite in place and posts that same object so observers are
     * notified. For example, with amount 3000, passing 3000 returns early and passing 3500 sets
     * and posts it. While salary is null, nothing happens.
     */
    fun setSalaryAmount(amount: Int) {
        if (salary.value?.amount == amount) return
        salary.value?.let {
            it.amount = amount
            salary.postValue(it)
        }
    }
}
