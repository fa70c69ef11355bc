/*
 * Holds the phone dialog's state: four live data holders that start out null, the number and
 * country code as empty strings, a load flag, and a lazily built service.
 */
package ro.cyvivan.app.modules.common.phoneDialog.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction;

public final class PhoneDialogViewModel extends ViewModel {
    public final MutableLiveData errorLive = new MutableLiveData<>(null);
    public boolean isLoaded;
    public final MutableLiveData resultLive = new MutableLiveData<>(null);
    /**
     * ProviderFunction(2) runs only on the first read of lazyService; the result is then cached
     * for later reads.
     */
    public final Lazy lazyService = LazyKt.lazy(new ProviderFunction(2));
    public String phoneNumber = "";
    public String countryCode = "";
    public final MutableLiveData phoneNumberLive = new MutableLiveData<>(null);
    public final MutableLiveData stateLive = new MutableLiveData<>(null);
}
