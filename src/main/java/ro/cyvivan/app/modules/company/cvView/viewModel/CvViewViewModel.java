/*
 * Holds a result LiveData, its own CvViewRepository and paging and count fields that callers set
 * directly; the ints start at 0 and message starts at null.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ro.cyvivan.app.modules.company.cvView.repository.CvViewRepository;

public final class CvViewViewModel extends ViewModel {

    public final MutableLiveData result = new MutableLiveData<>();
    public final CvViewRepository repository = new CvViewRepository();
    public String filter = "";
    public int currentPage;
    public int pageCount;
    public int commentCount;
    public String message;
}
