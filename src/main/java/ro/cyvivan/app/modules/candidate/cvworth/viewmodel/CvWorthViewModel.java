/*
 * Holds the CV-worth screen state in LiveData fields, which CvWorthResultCallback posts into,
 * along with a list of missing field names and two repositories. title and location start as empty
 * strings, salary starts with no value, and predictedGroup starts as null.
 */
package ro.cyvivan.app.modules.candidate.cvworth.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import com.nimbusds.jose.shaded.gson.internal.AppRepository;

import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository;

public final class CvWorthViewModel extends ViewModel {
    public final AppRepository cache;
    public final EditCvRepository cvRepository;
    public final MutableLiveData lastResult;
    public final MutableLiveData<String> location;
    public final ArrayList<String> missingFields;
    public final MutableLiveData<String> predictedGroup;
    public final MutableLiveData<Integer> salary;
    public boolean salaryDirty;
    public final MutableLiveData savedSalaryResult;
    public final MutableLiveData saveState;
    public final MutableLiveData suggestions;
    public final MutableLiveData<String> title;

    public CvWorthViewModel() {
        this.cache = new AppRepository(22);
        this.cvRepository = new EditCvRepository();
        this.saveState = new MutableLiveData();
        this.lastResult = new MutableLiveData();
        this.savedSalaryResult = new MutableLiveData();
        this.title = new MutableLiveData<>("");
        this.location = new MutableLiveData<>("");
        this.salary = new MutableLiveData<>();
        this.predictedGroup = new MutableLiveData<>(null);
        this.missingFields = new ArrayList<>();
        this.suggestions = new MutableLiveData();
    }

    /**
     * Posts amount only when there is no current value or it differs. For example, a current value
     * of 3000 and an amount of 3000 does nothing, while 3500 removes "salary" from missingFields
     * and posts 3500.
     */
    public final void setSalary(int amount) {
        MutableLiveData<Integer> mutableLiveData = this.salary;
        Integer current = mutableLiveData.getValue();
        if (current == null || amount != current.intValue()) {
            ArrayList<String> arrayList = this.missingFields;
            if (arrayList.contains("salary")) {
                // Removes only the first occurrence if the name was added more than once.
                arrayList.remove("salary");
            }
            // postValue is asynchronous, so getValue() right after this still returns the old
            // value, and a second call before dispatch compares against that old value.
            mutableLiveData.postValue(Integer.valueOf(amount));
        }
    }
}
