/*
 * Looks up the five filter views by id on the given root view at construction and assigns them to
 * the activity's bound fields; a missing view or one of the wrong type makes the lookup throw.
 * unbind runs the parent unbind and then sets those same five fields to null.
 */
package ro.cyvivan.app.modules.company.cvsearch;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class BaseFilterActivity_ViewBinding<T extends BaseFilterActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BaseFilterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ExpandableListView.class);
    target.nmbFilters = Utils.findRequiredViewAsType(source, R.id.nmbFilters, "field 'nmbFilters'", TextView.class);
    target.filterHeader = Utils.findRequiredViewAsType(source, R.id.filterHeader, "field 'filterHeader'", RelativeLayout.class);
    target.resetFilters = Utils.findRequiredViewAsType(source, R.id.resetFilters, "field 'resetFilters'", Button.class);
    target.setFiltForNotif = Utils.findRequiredViewAsType(source, R.id.setFiltNotification, "field 'setFiltForNotif'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read first because the parent's unbind clears the stored reference.
    T target = this.target;

    super.unbind();

    target.expListView = null;
    target.nmbFilters = null;
    target.filterHeader = null;
    target.resetFilters = null;
    target.setFiltForNotif = null;
  }
}
