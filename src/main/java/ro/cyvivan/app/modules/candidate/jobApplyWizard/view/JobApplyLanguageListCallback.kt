/*
 * Routes the language list screen's observer and click events through one function object. The
 * activity builds each instance with an index, and invoke casts the untyped argument to the type
 * that index expects, so a wrong pairing fails with a ClassCastException. Index 0 deletes a
 * language, 1 preselects languages and fills the dropdown, 2 and 3 turn request states into
 * progress and error toasts, 4 refreshes the added list and save button, and 5 advances the
 * wizard. All state lives in the activity and its view model; this class keeps only its two
 * constructor values.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.content.Intent
import android.os.LocaleList
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.common.search.adapter.SpokenLanguageAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Shared callback of the language list screen; switchIndex selects which observer or click handler runs.
class JobApplyLanguageListCallback(
    private val activity: JobApplyLanguageListActivity,
    private val switchIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val activity = activity
        when (switchIndex) {
            0 -> {  // delete the given language
                val language = it as SpokenLanguage
                val viewModel = activity.viewModel
                // A language with a null code is still passed on, as an empty string.
                val code = language.language ?: ""
                // The work runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelCoroutine(viewModel, code, null, 9) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {  // preselect languages matching the device locale, then fill the dropdown
                val list = it as ArrayList<SpokenLanguage>?
                val viewModel = activity.viewModel
                // Preselection runs over the view model's current spokenLanguages, not over the
                // list passed in; a null value means nothing is preselected.
                val languages = viewModel.spokenLanguages.value ?: ArrayList()
                for (lang in languages) {
                    val appLang = LocaleList.getDefault()[0].language
                    // With device locale "hu", an entry whose language is "hu" and whose level id
                    // is 3 is saved. Locales other than en, ro and hu get no preselection.
                    if ((appLang == "en" || appLang == "ro" || appLang == "hu")
                        && lang.language == appLang && lang.level.id == 3
                    ) {
                        viewModel.saveLanguage(lang)
                    }
                    // For a "ro" or "hu" locale, English with level id 1 is also saved, so such a
                    // device starts with two languages.
                    if ((appLang == "ro" || appLang == "hu") && lang.language == "en" && lang.level.id == 1) {
                        viewModel.saveLanguage(lang)
                    }
                }
                // A null list gives an empty dropdown rather than a crash.
                val adapter = SpokenLanguageAdapter(activity, list ?: ArrayList())
                val languageInput = activity.binding.bottomSpacing as MaterialAutoCompleteTextView
                languageInput.apply {
                    setAdapter(adapter)
                    // A picked language is added, and the input is cleared (DropdownItemClickListener
                    // mode 5, whose file waits in src/pending).
                    setOnItemClickListener { _, _, position, _ ->
                        viewModel.saveLanguage(adapter.getItem(position) as SpokenLanguage)
                        // Clearing the text after each pick leaves the field ready for the next
                        // pick.
                        text.clear()
                    }
                }
            }
            2 -> {  // request state
                when (val result = it as ApiResponse<*>?) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> activity.showProgress(false)
                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        // The message comes from the first error when one exists; a null or empty
                        // message falls back to the generic string resource.
                        val msg = result.error?.firstErrorMessage
                        Toast.makeText(
                            activity,
                            if (msg.isNullOrEmpty()) activity.getString(R.string.msg_something_wrong) else msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Unit
                }
            }
            // Same handling as index 2, kept apart so that each observed request has its own
            // callback.
            3 -> {  // request state
                when (val result = it as ApiResponse<*>?) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> activity.showProgress(false)
                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        val msg = result.error?.firstErrorMessage
                        Toast.makeText(
                            activity,
                            if (msg.isNullOrEmpty()) activity.getString(R.string.msg_something_wrong) else msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Unit
                }
            }
            4 -> {  // added languages changed
                val list = it as ArrayList<SpokenLanguage>
                (activity.binding.fabSave as ExtendedFloatingActionButton).isEnabled = list.isNotEmpty()
                // Copies are submitted, so the adapter's items are separate objects from the ones
                // the view model keeps.
                activity.languageListAdapter.submitList(list.map { it.copy() }, null)
            }
            5 -> {  // next: open the next wizard step, or complete here if there is none
                val pathValue = okhttp3.internal.platform.ApplyWizardSteps.joinedSteps
                // A blank value gives an empty path instead of [""], which splitting an empty
                // string would return. For example, "a,b" becomes ["a", "b"].
                val path = if (pathValue.isNotBlank()) pathValue.split(",") else emptyList()
                val nextClass = JobApplyStepRouter.resolveStepActivity(path)
                // A null result means no further step applies, so this screen finishes the wizard
                // itself.
                if (nextClass != null) {
                    val intent = Intent(activity, nextClass)
                    intent.putExtra("job_id", activity.viewModel.jobId)
                    intent.putExtra("job_title", activity.viewModel.jobTitle)
                    // The slug is forwarded straight from the incoming intent, not from the view
                    // model.
                    intent.putExtra("job_slug", activity.intent.getStringExtra("job_slug"))
                    activity.resultLauncher.launch(intent)
                } else {
                    activity.completeStep()
                }
            }
            else -> {
                // Any index above 5 also completes the step.
                activity.completeStep()
            }
        }
    }
}
