package ro.cyvivan.app.modules.company.cvView.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.company.OperationJob

class JobDetailViewModel : ViewModel() {
    var cvId: String? = null

    val isLoading = MutableLiveData<Boolean>(false)

    val buffer = com.nimbusds.jose.shaded.gson.internal.e(26)
    val jobLiveData = MutableLiveData<OperationJob>(OperationJob())

    val errorLiveData = MutableLiveData<Any?>()

    fun publishJob(job: OperationJob) {
        // postValue can be called from any thread. Observers receive the value later on the main
        // thread.
        jobLiveData.postValue(job.copy())
    }
}
