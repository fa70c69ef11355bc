/*
 * Holds the app-wide object graph for activity-retained components. It keeps the application
 * context module and wraps eight ViewModelFactory instances (variant 0, codes 0 to 7) in
 * DoubleCheck providers, so each shared dependency is built once, on first use. DeviceUuidProvider
 * and TrackHelper objects are made new on every request. ViewModelFactory reads these providers
 * and helpers back through the component reference it is given. The retained-component builder
 * hands this same component to SingletonComponentImpl.
 */
package ro.cyvivan.app.modules

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.di.AppInjectable
import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider

class AppComponent(
    val contextHolder: ApplicationContextModule
) : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
    AppInjectable, AppEntryPoint, ApplicationComponent {

    /**
     * Must stay above the providers that pass it, because property initializers run in declaration
     * order.
     */
    val self: AppComponent = this

    @JvmField
    val dataStoreManagerProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 0, 0))
    @JvmField
    val cvViewHelperProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 1, 0))
    @JvmField
    val jobListRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 2, 0))
    @JvmField
    val filtersRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 3, 0))
    @JvmField
    val jobListDataSourceProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 4, 0))
    @JvmField
    val keywordSearchRepositoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 5, 0))
    @JvmField
    val keywordSuggestionProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 6, 0))
    @JvmField
    val keywordHistoryProvider: dagger.internal.Provider<Any?> =
        dagger.internal.DoubleCheck.provider(ViewModelFactory(self, 7, 0))

    /**
     * Builds a new DeviceUuidProvider with the application Context on each call; nothing is
     * cached.
     */
    fun createBiaHelper(): DeviceUuidProvider {
        return DeviceUuidProvider(ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder))
    }

    /** Builds the activity-retained component that the activities' component managers ask for. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is not stored; returning the builder itself lets the call be chained
            // before build().
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

            // Each build() creates a new SingletonComponentImpl wired to this same component.
            override fun build(): ActivityRetainedComponent = SingletonComponentImpl(self)
        }

    /**
     * Every TrackHelper gets its own new DeviceUuidProvider from createBiaHelper.
     */
    fun createTrackHelper(): TrackHelper =
        TrackHelper(createBiaHelper())
}
