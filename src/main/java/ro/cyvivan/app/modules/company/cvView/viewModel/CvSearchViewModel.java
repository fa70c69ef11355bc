/*
 * Holds a state LiveData, a cache object and plain text fields, with no methods, so callers read
 * and write them directly; name alone starts as null.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CvSearchViewModel extends ViewModel {

    public final MutableLiveData state = new MutableLiveData<>();
    public final com.nimbusds.jose.shaded.gson.internal.AppRepository cache = new com.nimbusds.jose.shaded.gson.internal.AppRepository(26);
    public String title = "";
    public String subject = "";
    public String body = "";
    public String email = "";
    public String name;

}
