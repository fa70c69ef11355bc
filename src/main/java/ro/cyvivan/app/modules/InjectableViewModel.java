/*
 * Empty abstract type for the view-model-scoped Hilt component. It combines the view model
 * factories entry point with Hilt's component markers.
 */
package ro.cyvivan.app.modules;

public abstract class InjectableViewModel implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
