/*
 * Connects CandidateMainFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns the result to the matching
 * field of the target; the lookup fails if a view is absent or of the wrong type. unbind nulls the
 * same fields and the stored target, so it can run only once per binding.
 */
package ro.cyvivan.app.modules.company.cv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.FlowLayout;

public class CandidateMainFragment_ViewBinding<T extends CandidateMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CandidateMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup carries the field name in its error description, so a missing or wrongly typed
    // view is reported by the field it was meant for.
    target.imgCvPhoto = Utils.findRequiredViewAsType(source, R.id.img_cv_photo, "field 'imgCvPhoto'", ImageView.class);
    target.candidateName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'candidateName'", TextView.class);
    target.candidateLocationAgeGender = Utils.findRequiredViewAsType(source, R.id.tv_location_age_gender, "field 'candidateLocationAgeGender'", TextView.class);
    target.candidatePhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'candidatePhone'", TextView.class);
    target.candidateEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'candidateEmail'", TextView.class);
    target.candidateTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'candidateTags'", FlowLayout.class);
    target.candidateObjectives = Utils.findRequiredViewAsType(source, R.id.ll_objectives, "field 'candidateObjectives'", LinearLayout.class);
    target.candidateLanguagesLabel = Utils.findRequiredViewAsType(source, R.id.tv_foreign_lang_label, "field 'candidateLanguagesLabel'", TextView.class);
    target.candidateLanguages = Utils.findRequiredViewAsType(source, R.id.ll_foreign_lang, "field 'candidateLanguages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCvPhoto = null;
    target.candidateName = null;
    target.candidateLocationAgeGender = null;
    target.candidatePhone = null;
    target.candidateEmail = null;
    target.candidateTags = null;
    target.candidateObjectives = null;
    target.candidateLanguagesLabel = null;
    target.candidateLanguages = null;

    // Dropping the target reference releases the fragment from this binding and marks the binding
    // as used.
    this.target = null;
  }
}
