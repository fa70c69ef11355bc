/*
 * Holds the state of the candidate's CV editing screen. Two API reads start at construction: one
 * for the own resume detail in the device language, and one for the resume video. Each read passes
 * its response to EditCvResponseDispatcher along with this model and a mode number. Results and
 * progress live in LiveData fields. publish copies a loaded ResumeData into resume and into the
 * section lists, then pushes the combined interview videos into aiInterviewFlow. Requests run on
 * the IO dispatcher, so their results are posted rather than set, and the reload methods simply
 * repeat the reads.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import android.os.LocaleList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

class EditCvResumeViewModel : ViewModel() {
    /**
     * Taken once at construction from the first entry of the default locale list, for example
     * "ro". A later change of system language is not picked up by this model.
     */
    val language: String = LocaleList.getDefault()[0].language
    /**
     * Set to EmptyApiResult while the resume detail request is pending; hasResume reads the data
     * it holds.
     */
    @JvmField val resumeResult = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse<*>>()
    /**
     * Tracks the resume video request: EmptyApiResult while pending, ApiErrorResult when the call
     * throws.
     */
    @JvmField val loadStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse<*>>()
    @JvmField val saveStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse<*>>()
    @JvmField val updateStatus = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse<*>>()
    /** The last applications (v1/applied-jobs), as EditCvFetchCoroutine loads them. */
    val errorMessage = MutableLiveData<Any?>()
    val sessionId = MutableLiveData<String?>(null)
    val countLiveData = MutableLiveData<Int>(0)
    val interviewList = MutableLiveData<ArrayList<InterviewVideoItem>>(arrayListOf())
    /**
     * Stays empty until publish or setAiInterviews replaces it; the StateFlow keeps only the
     * latest list.
     */
    val aiInterviewFlow =
        MutableStateFlow<List<InterviewVideoItem>>(emptyList())

    /**
     * Starts as a default ResumeData and is replaced only by publish. The helper methods below
     * read whatever it holds at the moment they are called.
     */
    var resume: ResumeData = ResumeData()

    // What the loaded CV shows (publish).
    val privateInformation = MutableLiveData<PrivateInformation>()
    val cvCompletion = MutableLiveData<Int>()
    val attachments = MutableLiveData<Any?>()
    val workExperiences = MutableLiveData<ArrayList<CvViewExperience>>()
    val studies = MutableLiveData<ArrayList<CvViewEducation>>()
    val preferences = MutableLiveData<ArrayList<Preference>?>()
    val expectedSalary = MutableLiveData<String>()
    val summaryItems = MutableLiveData<List<String>>()
    val locationPreferences = MutableLiveData<ArrayList<Preference>>(arrayListOf())
    val timeAndPayPreferences = MutableLiveData<ArrayList<Preference>>(arrayListOf())

    /** The address the video CV plays from (coil3.EditCvSuspendLambdas kind 21). */
    val videoUriResult = MutableLiveData<Any?>()

    /** A photo being uploaded (its file, then the picture set from it). */
    val photoUploadState = MutableLiveData<Any?>()
    val resultApplyForm = MutableLiveData<Any?>()

    /**
     * Both requests run concurrently on IO, so their results may arrive in either order.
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
        // Job interview videos come first, then the other interview videos. Duplicates are kept,
        // and a missing privateInformation yields an empty list.
        val result = ArrayList<InterviewVideoItem>()
        result.addAll(resume.privateInformation?.jobInterviewVideos ?: emptyList())
        result.addAll(resume.privateInformation?.interviewVideos ?: emptyList())
        return result
    }

    /**
     * Load resume from API
     */
    fun loadResume() {
        // setValue needs the main thread, so loadResume must be called from it; results from
        // inside the coroutine use postValue instead.
        loadStatus.setValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getResumeVideo()
                kotlinx.serialization.internal.ResponseHandler(response, EditCvResponseDispatcher(this@EditCvResumeViewModel, 0))
            } catch (e: Exception) {
                // Any exception from the call or from the handler ends as ApiErrorResult.
                loadStatus.postValue(ApiErrorResult())
            }
        }
    }

    fun hasResume(): Boolean {
        // Null when no response has arrived yet. In that case, or when hasResume is null or false,
        // the result is false.
        val data = resumeResult.value?.data as ResumeData?
        return data?.hasResume == true
    }

    fun loadInterviewVideos() {
        // Unlike loadResume, this uses postValue, so it can start from any thread, including the
        // init block.
        resumeResult.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val lang = language
                val response = JobsApiClient.instance.getApi().getOwnResumeDetail(lang)
                kotlinx.serialization.internal.ResponseHandler(response, EditCvResponseDispatcher(this@EditCvResumeViewModel, 1))
            } catch (e: Exception) {
                resumeResult.postValue(ApiErrorResult())
            }
        }
    }

    /** The loaded CV's sections go to the lists the screen shows. */
    fun publish(data: ResumeData?) {
        // A null CV leaves every field untouched.
        val cv = data ?: return
        resume = cv
        workExperiences.postValue(cv.experiences ?: arrayListOf())
        studies.postValue(cv.studies ?: arrayListOf())
        preferences.postValue(cv.preferences ?: arrayListOf())
        // Example: a salary of 3000 with currency EUR gives "3000 EUR". With no currency, trim
        // leaves "3000". A null or 0 salary gives an empty string.
        expectedSalary.postValue(if ((cv.expectedSalary ?: 0) > 0) "${cv.expectedSalary} ${cv.salaryCurrency.orEmpty()}".trim() else "")
        // Reads the resume assigned above, so the flow reflects this CV's videos.
        setAiInterviews(getInterviewVideos())
    }

    /** The CV's summary: its skills. */
    fun buildSummaryItems(): MutableList<String> = ArrayList(resume.skills ?: arrayListOf())

    /**
     * Posts the value, so it can be called off the main thread.
     */
    fun setSummaryItems(items: List<String>) = summaryItems.postValue(items)

    /** A CV with a public address (its slug) that the candidate has filled in can be shared. */
    fun canShareResume(): Boolean = resume.hasResume == true && !resume.slug.isNullOrBlank()

    /** After a change made on another screen (a form, an upload). */
    fun reloadCv() = loadInterviewVideos()

    /** After the video CV changed. */
    fun reloadVideos() {
        // Both reads are relaunched, and each resets its own status field before its new response
        // arrives.
        loadResume()
        loadInterviewVideos()
    }

    /** The uploaded photo file becomes the CV's picture (v1/resume/picture). */
    suspend fun uploadProfilePhoto(file: FileUploadWrite) {
        try {
            // Runs in the caller's coroutine context with no dispatcher switch here. The response,
            // or ApiErrorResult on an exception, lands in resultApplyForm.
            val response = JobsApiClient.instance.getApi().uploadPicture(file)
            kotlinx.serialization.internal.ResponseHandler(response) { resultApplyForm.postValue(it) }
        } catch (e: Exception) {
            resultApplyForm.postValue(ApiErrorResult())
        }
    }

    /**
     * Public setter for AI interviews
     */
    fun setAiInterviews(list: List<InterviewVideoItem>) {
        // Set directly, since a StateFlow accepts writes from any thread. It skips the emission
        // when the new list equals the old one.
        aiInterviewFlow.value = list
    }
}
