package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The salary estimate screen's state: the job's slug, empty at start, and the results LiveData that
 * loadSalaryEstimate (SalaryEstimateLoader.kt) fills.
 */
public final class JobDetailStore extends ViewModel {

  public final MutableLiveData results;

  public String jobSlug;

  /**
   * Initialize inner fields.
   */
  public JobDetailStore() {
    this.jobSlug = "";
    this.results = new MutableLiveData<>();
  }
}
