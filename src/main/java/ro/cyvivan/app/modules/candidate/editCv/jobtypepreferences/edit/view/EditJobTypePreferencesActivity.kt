/*
 * Wires a preferences form to JobTypePreferencesViewModel. onCreate inflates the layout and
 * subscribes one EditJobTypePreferencesObserver per LiveData, with modes 0 to 9 choosing what each
 * shows. It also sends every salary edit to CallbackDispatcher. The save button starts
 * JobTypePreferencesCoroutine in SAVE_DATA mode, and its outcome returns through saveResult to
 * observer 2. The binding is created before any observer is added, so the views exist when the
 * first values arrive.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEditJobTypePreferencesBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel.JobTypePreferencesCoroutine
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel.JobTypePreferencesViewModel

/**
 * The CV's job preferences (GET/POST v1/resume/preferences): seven yes/no questions (part time,
 * remote, at the company's office, abroad, paid by the hour, field trips, full time) and the
 * expected salary with its currency. EditJobTypePreferencesObserver shows the view model's values;
 * a save that the server takes closes the screen with RESULT_OK, so the CV reloads.
 */
@Suppress("UNCHECKED_CAST")
class EditJobTypePreferencesActivity : BaseNavActivity() {
    /**
     * Created on first access and kept in the store that EditJobTypeStoreExtrasProvider mode 0
     * returns, so the answers outlive a rotation. The casts check only that each helper is a
     * function, not what it returns.
     */
    val viewModel: JobTypePreferencesViewModel by ViewModelLazy(
        JobTypePreferencesViewModel::class,
        EditJobTypeStoreExtrasProvider(this, 0) as () -> ViewModelStore,
        EditJobTypeProviderFactory(this) as () -> ViewModelProvider.Factory,
        EditJobTypeStoreExtrasProvider(this, 1) as () -> CreationExtras
    )

    /**
     * Set at the start of onCreate, before the observers below can receive a value.
     */
    lateinit var binding: ActivityEditJobTypePreferencesBinding

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditJobTypePreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.cv_edit_preferences)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each emission builds a new observer object whose number picks the field. LiveData
        // delivers the current value again when the screen starts, so a recreated screen shows
        // what the view model kept.
        viewModel.loadResult.observe(this) { EditJobTypePreferencesObserver(this, 0)(it) }
        viewModel.contractWork.observe(this) { EditJobTypePreferencesObserver(this, 1)(it) }
        viewModel.saveResult.observe(this) { EditJobTypePreferencesObserver(this, 2)(it) }
        viewModel.salary.observe(this) { EditJobTypePreferencesObserver(this, 3)(it) }
        viewModel.fullTime.observe(this) { EditJobTypePreferencesObserver(this, 4)(it) }
        viewModel.partTime.observe(this) { EditJobTypePreferencesObserver(this, 5)(it) }
        viewModel.onCompanyPremises.observe(this) { EditJobTypePreferencesObserver(this, 6)(it) }
        // A null remote flag is passed as false; the other values go on as they come.
        viewModel.remote.observe(this) { EditJobTypePreferencesObserver(this, 7)(it ?: false) }
        viewModel.abroad.observe(this) { EditJobTypePreferencesObserver(this, 8)(it) }
        viewModel.fieldTrip.observe(this) { EditJobTypePreferencesObserver(this, 9)(it) }
        // Every change of the salary text goes to CallbackDispatcher kind 12, together with the
        // field and the activity.
        binding.salaryAmount.onTextChanged { CallbackDispatcher(12, binding.salaryAmount, this)(it) }
        binding.save.setSafeOnClickListener {
            // The save runs on the IO dispatcher in the view model's scope, so recreating the
            // activity does not cancel it. Its result comes back through saveResult to observer 2.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                JobTypePreferencesCoroutine(JobTypePreferencesCoroutine.SAVE_DATA, viewModel).execute()
            }
        }
    }
}
