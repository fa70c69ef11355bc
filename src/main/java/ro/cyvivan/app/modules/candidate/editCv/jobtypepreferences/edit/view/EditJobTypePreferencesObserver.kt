/*
 * Binds the job type preferences screen to its data, with one class serving as the callback for
 * several observed values and opt picking the branch. Branch 0 copies loaded preferences into the
 * view model's LiveData and fills in a default salary. Branches 1 and 4 through the default each
 * draw one yes/no radio pair and give every button a JobTypeToggleListener with its own code.
 * Branch 3 shows the salary and attaches the currency and confidential listeners, and branch 2
 * handles the save result with progress, field errors, toasts and closing the screen. The value
 * cast in each branch must match what is observed for that opt.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view

import ro.cyvivan.components.network.api.JobsApiClient

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.LocaleList
import android.widget.Toast
import androidx.annotation.RequiresApi
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.entity.openapi.PreferencesWrite
import ro.cyvivan.app.entity.openapi.SalaryWrite
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Callbacks of the job type preferences screen; [opt] selects which value is handled.
 */
class EditJobTypePreferencesObserver(private val activity: EditJobTypePreferencesActivity,private val opt : Int) : (Any?) -> Unit {
        /**
         * LocaleList, read in branch 0, needs API 24, which this annotation requires of callers.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        @SuppressLint("SetTextI18n")
        override fun invoke(p0: Any?) {
            // Toggle codes by pair, Yes first: paid by hour 8/9, full time 12/13, part time 0/1,
            // company office 4/5, remote 2/3, abroad 6/7, field trips 10/11.
            when(opt){
                0->{
                    // The cast fails for anything that is not an ApiResponse; a null data payload
                    // posts nothing and leaves the current values in place.
                    val response = p0 as ApiResponse<*>
                    val preferences = response.data as PreferencesWrite?
                    if (preferences != null) {
                        // Each missing flag becomes false; the pairs differ by name: abroad takes
                        // travel, fieldTrip takes relocation and contractWork takes
                        // recruitmentProjects.
                        activity.viewModel.remote.postValue(preferences.withRemote ?: false)
                        activity.viewModel.onCompanyPremises.postValue(preferences.onCompanyPremises ?: false)
                        activity.viewModel.abroad.postValue(preferences.travel ?: false)
                        activity.viewModel.fieldTrip.postValue(preferences.relocation ?: false)
                        activity.viewModel.fullTime.postValue(preferences.fullTime ?: false)
                        activity.viewModel.partTime.postValue(preferences.partTime ?: false)
                        activity.viewModel.contractWork.postValue(preferences.recruitmentProjects ?: false)
                        var salary = preferences.salary ?: SalaryWrite()
                        // A missing salary, or an amount of 0 (a null amount counts as 0), is
                        // replaced by a zero, non-confidential salary in the currency of the first
                        // device locale: language "ro" gives RON, any other gives EUR.
                        if ( preferences.salary == null || (preferences.salary?.amount ?: 0) == 0 ){
                            salary = SalaryWrite(0,
                                if (LocaleList.getDefault()[0].language == "ro") "RON"
                                else "EUR",
                                false)
                        } else if ( preferences.salary?.currency.isNullOrEmpty()){
                            // A set amount keeps its value and only an empty or null currency is
                            // filled in, so 3000 with currency "" under an English locale becomes
                            // 3000 EUR.
                            salary.currency = if (LocaleList.getDefault()[0].language == "ro") "RON" else "EUR"
                        }
                        activity.viewModel.salary.postValue(salary)
                    }
                }
                1->{
                    // A null value checks neither button; true checks Yes and false checks No.
                    val enabled = p0 as Boolean?
                    val view = activity.binding.paidByHour
                    // Labels are set again on every call, resolved through the language held by
                    // JobsApiClient.
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_jobs_paid_by_hour
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    // The click listeners are replaced on each call, so repeated emissions leave
                    // only one listener per button.
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            8
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            9
                        )
                    )
                }
                2->{
                    // An EmptyApiResult shows progress; only a message or error result hides it,
                    // and any other result type changes nothing.
                    val response = p0 as ApiResponse<*>
                    if (response is EmptyApiResult) {
                        activity.showProgress(true)
                    } else if (response is ApiMessageResult) {
                        // A message result counts as success: the amount error is cleared and the
                        // server message is shown, or a generic success text when it is null.
                        activity.showProgress(false)
                        activity.binding.salaryAmount.error = null
                        Toast.makeText(
                            activity, response.message ?: activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                                R.string.msg_succes
                            ), Toast.LENGTH_SHORT
                        ).show()
                        // RESULT_OK is set before finish so the screen that started this one
                        // receives it.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (response is ApiErrorResult) {
                        activity.showProgress(false)
                        val error = response.error
                        // A null error gives a null message here, so it falls to the general toast
                        // below with its fallback text.
                        if (!error?.getErrorMessageWithPath("salary.amount").isNullOrEmpty()) {
                            activity.binding.salaryAmount.error =
                                error?.getErrorMessageWithPath("salary.amount")
                            // Scrolls so the amount field's bottom edge comes into view where its
                            // error is shown.
                            activity.binding.scrollView.smoothScrollTo(
                                0,
                                activity.binding.salaryAmount.bottom
                            )
                        } else {
                            // An error without a salary.amount message shows the first error
                            // message, or the generic failure text when that is null or empty.
                            val message = error?.firstErrorMessage
                            Toast.makeText(
                                activity, if (message.isNullOrEmpty()) activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                                    R.string.msg_something_wrong
                                ) else message, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                3->{
                    // A null salary shows amount 0 and checks the euro button.
                    val salary = p0 as SalaryWrite?

                    activity.binding.salaryAmount.setText((salary?.amount ?: 0).toString())
                    // Moves the cursor to the end of the text just set, so after "2500" it sits at
                    // position 4.
                    activity.binding.salaryAmount.setSelection(activity.binding.salaryAmount.length())

                    // Any currency other than "RON", null included, checks the euro button.
                    if (salary?.currency == "RON"){
                        activity.binding.currencyRon.isChecked = true

                    } else {
                        activity.binding.currencyEuro.isChecked = true
                    }

                    // Amounts at or above the limit of their currency are handed to the view model
                    if (salary?.amount?:0 >= 40000 && salary?.currency == "RON") {
                        // For example 45000 RON calls setSalaryAmount(40000) and 9000 EUR calls
                        // setSalaryAmount(8000); 39999 RON, 7999 EUR or any other currency calls
                        // nothing.
                        activity.viewModel.setSalaryAmount(40000)
                    } else if (salary?.amount?:0 >= 8000 && salary?.currency == "EUR") {
                        activity.viewModel.setSalaryAmount(8000)
                    }

                    // A null salary or a null flag leaves the chip unchecked.
                    activity.binding.salaryConfidential.isChecked = salary?.confidential ?: false
                    // These listeners are attached after the checked states above are set, so the
                    // sets made in this call do not reach them; the chip uses mode 2 and the
                    // currency group mode 0 of their handlers.
                    activity.binding.salaryConfidential.setOnCheckedChangeListener(
                        com.google.android.material.chip.CheckedChangeListeners(activity, 2)
                    )
                    activity.binding.currencyGroup.setOnCheckedChangeListener(
                        CheckedChangeHandler(
                            activity,
                            0
                        )
                    )
                }
                4->{
                    // The full time pair follows the same steps as paid by hour, with its own
                    // title and codes 12 and 13.
                    val enabled = p0 as Boolean?
                    val view = activity.binding.fullTime
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_available_full_time
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            12
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            13
                        )
                    )
                }
                5->{
                    val enabled = p0 as Boolean?
                    val view = activity.binding.partTime
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_available_part_time
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    // Part time takes codes 0 and 1; each pair's codes must stay distinct from the
                    // other pairs' for the toggle listener to tell the buttons apart.
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            0
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            1
                        )
                    )
                }
                6->{
                    val enabled = p0 as Boolean?
                    val view = activity.binding.companyOffice
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_available_company_office
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            4
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            5
                        )
                    )
                }
                7->{
                    // Unlike the other yes/no branches, this cast needs a non-null value.
                    val enabled = p0 as Boolean
                    val view = activity.binding.remote
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_available_remote2
                        )
                    // Clearing first drops any earlier selection; since enabled is true or false,
                    // exactly one button ends up checked. Codes 2 (Yes) and 3 (No).
                    view.radioGroup.clearCheck()
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    if (enabled) {
                        view.buttonYes.isChecked = true
                    }
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            2
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    if (!enabled) {
                        view.buttonNo.isChecked = true
                    }
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            3
                        )
                    )
                }
                8->{
                    val enabled = p0 as Boolean?
                    val view = activity.binding.abroad
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_available_abroad
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            6
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            7
                        )
                    )
                }
                else->{
                    // Every opt not matched above, values over 8 included, draws the field trips
                    // pair.
                    val enabled = p0 as Boolean?
                    val view = activity.binding.fieldTrips
                    view.title.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.cv_detail_available_field_trips
                        )
                    view.buttonYes.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_yes
                        )
                    view.buttonYes.isChecked = enabled == true
                    view.buttonYes.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            10
                        )
                    )
                    view.buttonNo.text =
                        activity.getStringOnRequestedLanguage(JobsApiClient.instance.language,
                            R.string.global_action_no
                        )
                    view.buttonNo.isChecked = enabled == false
                    view.buttonNo.setOnClickListener(
                        JobTypeToggleListener(
                            activity,
                            11
                        )
                    )
                }
            }

        }
    }
