/*
 * Wires the locations list, the detect-location icon and the autocomplete search box of the target
 * activity to views found in its layout, and clears those references on unbind. Each lookup is
 * required and typed, so a missing id or a view of another class fails when the binding is built.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobLocationsActivity_ViewBinding<T extends AddJobLocationsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobLocationsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.locationsListView = Utils.findRequiredViewAsType(source, R.id.locations_list_view, "field 'locationsListView'", ListView.class);
    target.detectLocation = Utils.findRequiredViewAsType(source, R.id.detect_location, "field 'detectLocation'", ImageView.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the three fields be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.locationsListView = null;
    target.detectLocation = null;
    target.searchLocation = null;
  }
}
