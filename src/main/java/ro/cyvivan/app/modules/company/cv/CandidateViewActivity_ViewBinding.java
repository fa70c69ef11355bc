/*
 * Binds the activity's view fields for the CV screen after the base class has bound its own. Each
 * field is looked up by id in the source view and cast to the field's type. A view that is missing
 * or of the wrong type causes a throw at lookup rather than later. unbind clears the same seven
 * fields after the base unbind, so the activity no longer holds references to those views.
 */
package ro.cyvivan.app.modules.company.cv;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.cv.CvTabIndicator;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CandidateViewActivity_ViewBinding<T extends CandidateViewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CandidateViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name goes into the error message when a lookup fails.
    target.candidateActions = Utils.findRequiredViewAsType(source, R.id.candidate_actions, "field 'candidateActions'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.removeCandidate = Utils.findRequiredViewAsType(source, R.id.action_remove, "field 'removeCandidate'", TextView.class);
    target.unblockCandidate = Utils.findRequiredViewAsType(source, R.id.action_unblock, "field 'unblockCandidate'", TextView.class);
    target.interviewCandidate = Utils.findRequiredViewAsType(source, R.id.action_interview, "field 'interviewCandidate'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CvTabIndicator.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields of that same target are cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.candidateActions = null;
    target.divider = null;
    target.removeCandidate = null;
    target.unblockCandidate = null;
    target.interviewCandidate = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
