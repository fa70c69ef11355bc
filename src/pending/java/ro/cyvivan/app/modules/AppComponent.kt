package ro.cyvivan.app.modules

import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.di.AppInjectable
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider

/**
 * Holds the eight scoped providers built from ViewModelFactory variant 0 with codes 0 to 7. The
 * code, not the field name, decides what each one yields.
 */
class AppComponent(
    val contextHolder: com.bumptech.glide.load.engine.cache.e
) : dagger.hilt.android.internal.managers.d, dagger.hilt.internal.a, AppInjectable, AppEntryPoint {

    val self: AppComponent = this

    val dataStoreManagerProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 0, 0))
    val cvViewHelperProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 1, 0))
    val jobListRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 2, 0))
    val filtersRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 3, 0))
    val jobListDataSourceProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 4, 0))
    val keywordSearchRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 5, 0))
    val keywordSuggestionProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 6, 0))
    val keywordHistoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.c.b(ViewModelFactory(self, 7, 0))

    fun createBiaHelper(): DeviceUuidProvider {
        return DeviceUuidProvider(contextHolder.a)
    }

    /**
     * Each call builds a new TrackHelper around a new DeviceUuidProvider, so no instance is shared
     * between callers.
     */
    fun createTrackHelper(): TrackHelper =
        TrackHelper(createBiaHelper())
}
