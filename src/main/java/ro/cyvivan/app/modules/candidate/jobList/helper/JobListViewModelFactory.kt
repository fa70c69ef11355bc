package ro.cyvivan.app.modules.candidate.jobList.helper

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

/**
 * Makes the job list and filter view models with what their constructors take (the search
 * repository, a TrackHelper, the app's storage, the filters repository), as the app's view model
 * component does (ViewModelFactory, AppComponent.createTrackHelper); any other view model goes to
 * the activity's own factory.
 */
class JobListViewModelFactory(
    private val context: Context,
    private val dataStoreManager: DataStoreManager,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val constructor = modelClass.constructors.singleOrNull { it.parameterTypes.isNotEmpty() }
            ?: return fallback.create(modelClass, extras)
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                DataStoreManager::class.java -> dataStoreManager
                JobSearchFilterRepository::class.java -> JobSearchFilterRepository()
                FiltersRepository::class.java -> FiltersRepository()
                TrackHelper::class.java -> TrackHelper(DeviceUuidProvider(context.applicationContext))
                else -> return fallback.create(modelClass, extras)
            }
        }
        return modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
    }
}
