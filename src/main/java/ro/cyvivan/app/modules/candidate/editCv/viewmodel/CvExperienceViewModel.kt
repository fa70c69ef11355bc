/*
 * Holds the editable state of one work-experience entry: each form field is its own LiveData, and
 * the result LiveData receive outcomes posted by CvSectionSaver and CvWorthLoader, which take this
 * view model as a parameter. The setters write a field only when the new value differs, and they
 * also drop that field's key from validationErrors so that a corrected field stops being reported.
 * validateStartDate adds or removes the "start" key based on the current dates. The setters and
 * clearExperienceFields assign value directly, so they must run on the main thread; background
 * work reports through postValue.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository
import ro.cyvivan.app.modules.company.cvView.repository.CvViewRepository

class CvExperienceViewModel: ViewModel() {
    @JvmField val editCvRepository: EditCvRepository = EditCvRepository()
    @JvmField val cvViewRepository: CvViewRepository = CvViewRepository()

    @JvmField val primaryLoadResult = MutableLiveData<Any?>()
    @JvmField val secondaryLoadResult = MutableLiveData<Any?>()

    @JvmField val updateResult = MutableLiveData<Any?>()

    /**** Work experience details ****/
    @JvmField var experienceId = 0

    @JvmField val loadResult = MutableLiveData<Any?>()
    /**
     * Keys of fields that are currently failing validation. This class uses "location", "company",
     * "title" and "start", and it adds "start" only when it is absent, so that key never appears
     * twice from here.
     */
    @JvmField val validationErrors = ArrayList<String>()

    @JvmField val saveResult = MutableLiveData<Any?>()

    @JvmField val deleteResult = MutableLiveData<Any?>()

    @JvmField val extraErrors = ArrayList<String>()

    @JvmField val titleValue = MutableLiveData<String>()
    @JvmField val companyValue = MutableLiveData<String>()
    @JvmField val locationValue = MutableLiveData<String>()
    @JvmField val startDateValue = MutableLiveData<String>()
    @JvmField val endDateValue = MutableLiveData<String>()
    @JvmField val salaryAmount = MutableLiveData<Int>()
    @JvmField val salaryCurrency = MutableLiveData<String>()
    @JvmField val salaryIncludesTax = MutableLiveData<Boolean>()
    @JvmField val rating = MutableLiveData<Int>()
    @JvmField val description = MutableLiveData<String>()

    @JvmField val predictedGroup = MutableLiveData<String>()

    /**
     * Suggestions for the typed text: employers (kind 0, v1/employer-tooltip, into
     * primaryLoadResult) or job titles (kind 1, v1/job-title-autocomplete, into secondaryLoadResult).
     */
    suspend fun getWorth(query: String, kind: Int) = CvWorthLoader(this, query, kind).load()

    /**
     * Resets only the field values; experienceId, validationErrors and the result LiveData keep
     * their contents.
     */
    fun clearExperienceFields() {
        titleValue.value = null
        companyValue.value = null
        locationValue.value = null
        startDateValue.value = null
        endDateValue.value = null
        salaryAmount.value = null
        salaryCurrency.value = null
        salaryIncludesTax.value = null
        description.value = null
        predictedGroup.value = null
        rating.value = null
    }

    fun setLocation(location: String) {
        if (location != locationValue.value) {
            if (validationErrors.contains("location")) {
                validationErrors.remove("location")
            }

            locationValue.value = location
        }
    }

    fun setCompanyName(name: String) {
        if (name != companyValue.value) {
            if (validationErrors.contains("company")) {
                validationErrors.remove("company")
            }

            companyValue.value = name
        }
    }

    /**
     * predictedGroup changes only together with a new title, so a call that repeats the current
     * title with another occupationId leaves predictedGroup as it was.
     */
    fun setTitleAndOccupation(title: String, occupationId: String) {
        if (title != titleValue.value) {
            if (validationErrors.contains("title")) {
                validationErrors.remove("title")
            }

            titleValue.value = title
            predictedGroup.value = occupationId
        }
    }

    fun hasOpenEndDate(): Boolean {
        return startDateValue.value != null && endDateValue.value == null

    }

    /**
     * The check fails only when both dates are set. For start 2020-05 and end 2019-12, "start" is
     * added and false is returned; equal months or a missing date give true. The first group of
     * conditions holds for every combination of start and end, so the second group decides.
     */
    fun validateStartDate(): Boolean {
        var valid = false
        // an end date before the start date marks the start date as invalid
        if ((startDateValue.value == null || endDateValue.value != null || hasOpenEndDate())
            && (startDateValue.value == null || endDateValue.value == null || !DateUtil.formatStringAsDate(endDateValue.value, "yyyy-MM").before(
                DateUtil.formatStringAsDate(startDateValue.value, "yyyy-MM")))
        ) {
            if (validationErrors.contains("start")) {
                validationErrors.remove("start")
            }
            valid = true
        } else {
            if (!validationErrors.contains("start")) {
                validationErrors.add("start")
            }
        }
        return valid
    }
}
