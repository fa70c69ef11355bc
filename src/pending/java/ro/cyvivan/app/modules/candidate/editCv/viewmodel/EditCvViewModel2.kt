package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import android.os.LocaleList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult

class EditCvViewModel2 : ViewModel() {
    /**
     * Taken once, at construction, from the first preferred locale; a locale change later in the
     * ViewModel's life is not picked up.
     */
    val language: String = LocaleList.getDefault()[0].language
    val resumeResult = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse>()
    val loadStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse>()
    val saveStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse>()
    val updateStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse>()
    val errorMessage = MutableLiveData<String?>()
    val sessionId = MutableLiveData<String?>(null)
    val countLiveData = MutableLiveData<Int>(0)
    val interviewList = MutableLiveData<ArrayList<InterviewVideoItem>>(arrayListOf())
    val aiInterviewFlow =
        MutableStateFlow<List<InterviewVideoItem>>(emptyList())

    var resume: ResumeData = ResumeData()

    /**
     * Both loads start on Dispatchers.IO, so they can finish in either order.
     */
    init {
        // Load initial data
        loadInterviewVideos()
        loadResume()
    }

    /**
     * Obtinem lista de interviuri din resume
     */
    fun getInterviewVideos(): ArrayList<InterviewVideoItem> {
        // Job interview videos come first, then the other interview videos. A missing
        // privateInformation or list adds nothing, and duplicates are kept.
        val result = ArrayList<InterviewVideoItem>()
        result.addAll(resume.privateInformation?.jobInterviewVideos ?: emptyList())
        result.addAll(resume.privateInformation?.interviewVideos ?: emptyList())
        return result
    }

    /**
     * Load resume from API
     */
    fun loadResume() {
        // setValue must run on the main thread, so loadResume has to be called from it. The IO
        // coroutine below uses postValue instead.
        loadStatus.setValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getResumeVideo()
                kotlinx.serialization.internal.u(response, ResumeResponseHandler(this@EditCvViewModel2, 0))
            } catch (e: Exception) {
                loadStatus.postValue(ApiErrorResult())
            }
        }
    }

    fun hasResume(): Boolean {
        // Returns false when there is no value yet or hasResume is not true. Data of another
        // non-null type throws ClassCastException.
        val data = resumeResult.value?.data as ResumeData?
        return data?.hasResume == true
    }

    fun loadInterviewVideos() {
        // postValue makes this call safe from any thread, since the update is queued to the main
        // thread.
        resumeResult.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val lang = language
                val response = JobsApiClient.instance.getApi().getOwnResumeDetail(lang)
                kotlinx.serialization.internal.u(response, ResumeResponseHandler(this@EditCvViewModel2, 1))
            } catch (e: Exception) {
                resumeResult.postValue(ApiErrorResult())
            }
        }
    }

    /**
     * Public setter for AI interviews
     */
    fun setAiInterviews(list: List<InterviewVideoItem>) {
        // Needs no main thread, because StateFlow.value can be set from any thread.
        aiInterviewFlow.value = list
    }
}
