/*
 * Holds a raw, untyped loadResult LiveData and a mutable currentPage counter; the class itself
 * neither loads nor pages anything.
 */
package ro.cyvivan.app.modules.company.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CompanyProfileLoadingViewModel extends ViewModel {
  public final MutableLiveData loadResult = new MutableLiveData<>();
  public int currentPage;
  public CompanyProfileLoadingViewModel() {
  }
}
