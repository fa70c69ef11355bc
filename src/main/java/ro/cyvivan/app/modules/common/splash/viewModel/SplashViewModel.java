/*
 * View model holding one untyped LiveData that starts with no value set.
 */
package ro.cyvivan.app.modules.common.splash.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData<>();
}
