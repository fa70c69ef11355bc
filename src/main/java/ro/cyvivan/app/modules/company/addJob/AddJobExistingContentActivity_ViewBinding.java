/*
 * Wires the existing-jobs list and the empty-state text of the target activity to views found in
 * its layout, and drops those references on unbind. Both views are looked up as required, so a
 * layout lacking either id fails when the binding is built.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobExistingContentActivity_ViewBinding<T extends AddJobExistingContentActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobExistingContentActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.jobsListView = Utils.findRequiredViewAsType(source, R.id.existing_jobs_list_view, "field 'jobsListView'", ListView.class);
    target.noExistingJobs = Utils.findRequiredViewAsType(source, R.id.no_existing_jobs, "field 'noExistingJobs'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be nulled after super.unbind() has
    // run.
    T target = this.target;

    super.unbind();

    target.jobsListView = null;
    target.noExistingJobs = null;
  }
}
