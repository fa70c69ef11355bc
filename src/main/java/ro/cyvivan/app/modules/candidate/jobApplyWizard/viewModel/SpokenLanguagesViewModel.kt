/*
 * Holds the spoken-language lists and status LiveData for the wizard's language step, and starts a
 * load on Dispatchers.IO as soon as the view model is created. saveLanguage runs a save on the
 * same dispatcher inside viewModelScope, so both jobs are cancelled when the view model is
 * cleared.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.livekit.android.audio.ViewModelSuspendLambdas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine

class SpokenLanguagesViewModel : ViewModel() {
    /**
     * Both lists start empty instead of null, so observers can read the value without a null
     * check.
     */
    val spokenLanguages = MutableLiveData(ArrayList<SpokenLanguage>())
    val availableLanguages = MutableLiveData(ArrayList<SpokenLanguage>())
    var pendingLoads = 0
    var searchQuery = ""
    val saveResult = MutableLiveData<Any?>()

    val errorState = MutableLiveData<Any?>()

    /** The job being applied to, handed on to the next step and back to the caller. */
    var jobId = 0
    var jobTitle = ""

    init {
        // The lambda object is passed straight in as the launch block, so it receives the new
        // coroutine's scope.
        viewModelScope.launch(Dispatchers.IO, block = ViewModelSuspendLambdas(this@SpokenLanguagesViewModel, null, 11))
    }

    fun saveLanguage(language: SpokenLanguage) {
        viewModelScope.launch(Dispatchers.IO) {
            // invoke(this) passes the launched coroutine's scope to the lambda, the same way the
            // init call does through launch.
            ViewModelCoroutine(this@SpokenLanguagesViewModel, language, null, 10).invoke(this)
        }
    }
}
