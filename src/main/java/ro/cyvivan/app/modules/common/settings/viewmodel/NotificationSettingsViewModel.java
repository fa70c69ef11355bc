package ro.cyvivan.app.modules.common.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nimbusds.jose.shaded.gson.internal.AppRepository;

/**
 * result receives both loaded settings and status-code results. pageIndex (the setting type) starts at 0.
 */
public final class NotificationSettingsViewModel extends ViewModel {

    public final MutableLiveData settingsLiveData = new MutableLiveData();

    public final AppRepository repository = new AppRepository(28);

    public int pageIndex;
}
