/*
 * Holds the work-experience form's inputs as LiveData, together with a list of error keys that the
 * setters and the date check keep in step with the input. setTitle and setCompany write on the
 * calling thread with setValue, while init and the coroutine lambdas post values instead.
 * isDateRangeValid reads both dates, parses them as year-month strings, and adds or removes the
 * "start" key to match the result.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.components.network.api.ApiMessageResult

class ExperienceFormViewModel : ViewModel() {

    val titleData = MutableLiveData<String?>()
    val companyData = MutableLiveData<String?>()
    private val startDate = MutableLiveData<String?>()
    private val endDate = MutableLiveData<String?>()
    private val ratingData = MutableLiveData<Int?>()
    /**
     * LoadItemsLambda fills this with job-title suggestions when its caseId is not 0, so it holds
     * an ApiMessageResult wrapper and not typed text.
     */
    private val descriptionData = MutableLiveData<ApiMessageResult?>()

    var summary = ""

    /** The job being applied to, handed on to the next step and back to the caller. */
    var jobId = 0
    var jobTitle = ""

    var pendingRequests = 0

    /**
     * SaveExperienceLambda writes to these two: an EmptyApiResult before each request, then an
     * ApiErrorResult if building or sending the request throws.
     */
    val loadingState = MutableLiveData<Any?>()
    val noExperienceState = MutableLiveData<Any?>()


    /**
     * LoadItemsLambda with caseId 0 fills this with employer names.
     */
    private val locationData = MutableLiveData<ApiMessageResult?>()

    /**
     * setTitle clears "title", setCompany clears "company", and isDateRangeValid adds or clears
     * "start", each time only after checking, so each key appears at most once.
     */
    val errors: ArrayList<String> = ArrayList()

    val title: MutableLiveData<String?>
        get() = titleData

    val company: MutableLiveData<String?>
        get() = companyData
    val start: MutableLiveData<String?>
        get() = startDate
    val end: MutableLiveData<String?>
        get() = endDate
    val rating: MutableLiveData<Int?>
        get() = ratingData
    val description: MutableLiveData<ApiMessageResult?>
        get() = descriptionData

    val location: MutableLiveData<ApiMessageResult?>
        get() = locationData


    init {
        // MutableLiveData created without a value already reads as null, and posts are queued to
        // the main thread, so value reads made right after construction see null either way.
        startDate.postValue(null)
        endDate.postValue(null)
    }

    fun isStartWithoutEnd(): Boolean {
        return (startDate.value != null) && (endDate.value == null)
    }
    fun setTitle(title: String) {
        // Equal input returns early, so sending the same text again does not clear the error and
        // does not notify observers.
        if (title != titleData.value) {
            if (errors.contains("title")) errors.remove("title")
            titleData.value = title
        }
    }

    /** Only a real change clears the "company" error (main thread, as setTitle). */
    fun setCompany(company: String) {
        if (company != companyData.value) {
            if (errors.contains("company")) errors.remove("company")
            companyData.value = company
        }
    }

    fun isDateRangeValid(): Boolean{

        var result = true

        val startValue = startDate.value
        val endValue = endDate.value

        // With start "2020-03" and no end, isStartWithoutEnd is true, so the whole test is true
        // and control enters this branch; end is null, so result stays true.
        if(!(startValue != null && endValue == null && !isStartWithoutEnd())) {
            if(startValue != null && endValue != null) { //start si end dar daca end < start
                // With end "2019-12" and start "2020-03", end is before start, so result is false;
                // equal months pass because before is strict.
                result = !DateUtil.formatStringAsDate(endValue, "yyyy-MM").before( DateUtil.formatStringAsDate(startValue, "yyyy-MM") )
            }
        } else {
            result = false
        }
        if(result) { //daca s-a scapat de Alea sus
            if(errors.contains("start"))
                errors.remove("start")
        } else {
            if(!errors.contains("start"))
                errors.add("start")
        }

        return result
    }
}
