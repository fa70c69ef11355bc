package ro.cyvivan.app.modules.common.settings.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nimbusds.jose.shaded.gson.internal.e;

/**
 * result receives both loaded alerts and status-code results. actionResult receives only action
 * outcomes.
 */
public final class ResumeSearchAlertViewModel extends ViewModel {

    public final e repository = new e(28);

    public final MutableLiveData result = new MutableLiveData();

    public final MutableLiveData actionResult = new MutableLiveData();
}
