package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds a text value, empty at start, and a results LiveData.
 */
public final class JobDetailStore extends ViewModel {

  public final MutableLiveData results;

  public String text;

  /**
   * Initialize inner fields.
   */
  public JobDetailStore() {
    this.text = "";
    this.results = new MutableLiveData<>();
  }
}
