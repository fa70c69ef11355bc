/*
 * Holds easy-apply screen state in a ViewModel: an index that starts at 0, a LiveData with no
 * initial value, and three strings that start empty.
 */
package ro.cyvivan.app.modules.candidate.easyapply.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EasyApplyViewModel extends ViewModel {
    public int index;
    public final MutableLiveData liveData = new MutableLiveData<>();
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
}
