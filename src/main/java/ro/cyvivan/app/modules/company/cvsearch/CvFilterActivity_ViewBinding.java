/*
 * Looks up the seven filter row containers in the given view by id and assigns them to the
 * activity's fields after the base binding has run; unbind sets those fields back to null after
 * the base unbind.
 */
package ro.cyvivan.app.modules.company.cvsearch;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CvFilterActivity_ViewBinding<T extends CvFilterActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CvFilterActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if no view has the id or it is not a LinearLayout, and the
    // quoted field name goes into that error message.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.keywordLayout = Utils.findRequiredViewAsType(source, R.id.keyword_layout, "field 'keywordLayout'", LinearLayout.class);
    target.locationsLayout = Utils.findRequiredViewAsType(source, R.id.locations_layout, "field 'locationsLayout'", LinearLayout.class);
    target.experienceLayout = Utils.findRequiredViewAsType(source, R.id.experience_layout, "field 'experienceLayout'", LinearLayout.class);
    target.domainsLayout = Utils.findRequiredViewAsType(source, R.id.domains_layout, "field 'domainsLayout'", LinearLayout.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.age_layout, "field 'ageLayout'", LinearLayout.class);
    target.languagesLayout = Utils.findRequiredViewAsType(source, R.id.languages_layout, "field 'languagesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind runs, and is then used to null the row
    // fields so the activity no longer holds these views.
    T target = this.target;

    super.unbind();

    target.typeLayout = null;
    target.keywordLayout = null;
    target.locationsLayout = null;
    target.experienceLayout = null;
    target.domainsLayout = null;
    target.ageLayout = null;
    target.languagesLayout = null;
  }
}
