/*
 * Lets the user pick one employer profile and save it as the main one. On a first creation, with
 * no result in the view model yet, the intent seeds stateViewModel.pageIndex and a load starts.
 * The load sets a pending state at once, fetches in the view model's scope and routes the response
 * to ApiResponseHandler; any exception becomes an ApiErrorResult. resultLiveData and pageIndex are
 * the state shared with the handlers. Save sends pageIndex off the main thread, then either
 * finishes with RESULT_OK or shows the generic error.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.easyapply.view.FunctionObserver
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.app.modules.company.profile.adapter.EmployerProfileAdapter
import ro.cyvivan.app.modules.company.profile.viewmodel.CompanyProfileStateViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The company's employer profiles, one of them to be the main employer (GET
 * v1/employer/profile-list/{ownClaimed}, POST v1/employer/set-main/{id}). The intent's "id" is the
 * employer checked at first (stateViewModel.pageIndex). The list reaches the rows through
 * EmployerSelectionHandler kind 0; a tapped row checks its employer (kind 1). Save makes the checked
 * employer the main one and closes the screen with RESULT_OK and its "id".
 */
@Suppress("UNCHECKED_CAST")
class EmployerSelectionActivity : BaseNavActivity() {
    /**
     * EmployerSelectionStoreProvider supplies both the store and the creation extras, told apart
     * by its second argument. The casts let these classes stand in for the function types
     * ViewModelLazy takes.
     */
    val stateViewModel: CompanyProfileStateViewModel by ViewModelLazy(
        CompanyProfileStateViewModel::class,
        EmployerSelectionStoreProvider(this, 0) as () -> ViewModelStore,
        EmployerSelectionFactoryGetter(this) as () -> ViewModelProvider.Factory,
        EmployerSelectionStoreProvider(this, 1) as () -> CreationExtras
    )

    /**
     * Set in onCreate before any observer or handler can read it.
     */
    lateinit var binding: RecentApplicationsBinding

    /** Made by EmployerSelectionHandler with the first list. */
    lateinit var adapter: EmployerProfileAdapter

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_employer_selection, null) as LinearLayout
        binding = RecentApplicationsBinding(root, root.findViewById(R.id.employers_list), 0)
        setContentView(binding.root)
        title = getString(R.string.employer_selection_title)
        // Registered on every creation, so a recreated screen gets the view model's last result
        // again without a new request.
        stateViewModel.resultLiveData.observe(this, FunctionObserver(EmployerSelectionHandler(0, this)))
        // The value is null only for a new view model. After a configuration change, the kept
        // pageIndex is not reset from the intent and no second load starts.
        if (stateViewModel.resultLiveData.value == null) {
            // Falls back to 0 when the intent carries no "id".
            stateViewModel.pageIndex = intent.getIntExtra("id", 0)
            loadEmployers()
        }
    }

    /** The company's own employer profiles; ApiResponseHandler case 9 checks the picked one and posts them. */
    fun loadEmployers() {
        // Uses value rather than postValue, so the pending state is set right away; this call must
        // therefore run on the main thread.
        stateViewModel.resultLiveData.value = EmptyApiResult()
        // Running in viewModelScope lets the request finish across a configuration change, since
        // the view model outlives the activity.
        stateViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getNewEmployerProfileList(1)
                ResponseHandler(response, ApiResponseHandler(9, response, stateViewModel))
            } catch (e: Exception) {
                // This coroutine runs off the main thread, so postValue is required here.
                stateViewModel.resultLiveData.postValue(ApiErrorResult())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button and any other item fall through to the base class.
        if (item.itemId != R.id.action_save) return super.onOptionsItemSelected(item)
        // Read before the coroutine starts, so the request saves the employer checked at the
        // moment of the tap.
        val id = stateViewModel.pageIndex
        showProgress(true)
        // lifecycleScope cancels this work when the activity is destroyed, so a result can never
        // reach a finished screen.
        lifecycleScope.launch {
            val saved = try {
                // Success is judged only by the HTTP status; the response body is ignored.
                withContext(Dispatchers.IO) { JobsApiClient.instance.getApi().setMainEmployer(id).isSuccessful }
            } catch (e: Exception) {
                false
            }
            // Runs after both outcomes, so the progress indicator never stays on.
            showProgress(false)
            if (saved) {
                // The caller receives the id that was saved.
                setResult(RESULT_OK, Intent().putExtra("id", id))
                finish()
            } else {
                showGenericError()
            }
        }
        return true
    }
}
