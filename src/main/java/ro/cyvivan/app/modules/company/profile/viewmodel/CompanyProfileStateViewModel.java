/*
 * Holds a page index and a LiveData of ApiResponse results, plus a constant version of 1; the
 * empty constructor leaves both for callers to set.
 */
package ro.cyvivan.app.modules.company.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import ro.cyvivan.components.network.api.ApiResponse;

public final class CompanyProfileStateViewModel extends ViewModel {
    public final int version = 1;
    public int pageIndex;
    public final MutableLiveData<ApiResponse<?>> resultLiveData = new MutableLiveData<>();
    public CompanyProfileStateViewModel() {
    }
}
