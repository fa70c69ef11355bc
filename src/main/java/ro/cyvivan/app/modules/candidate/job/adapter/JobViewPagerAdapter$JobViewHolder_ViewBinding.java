/*
 * Looks up each view of a job detail page by its resource id inside the source view and stores it
 * into the matching field of the holder, then sets those same fields back to null in unbind. The
 * constructor and unbind handle the same nineteen fields, so a field added to one must also be
 * added to the other. An instance can be unbound only once, because a second call throws.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobViewPagerAdapter$JobViewHolder_ViewBinding<T extends JobViewPagerAdapter.JobViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind, and a null value afterwards marks this binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public JobViewPagerAdapter$JobViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given widget class and fails if the id is absent or
    // the view has another type; the quoted string names the field in that error.
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.jobTimestamp = Utils.findRequiredViewAsType(source, R.id.job_timestamp, "field 'jobTimestamp'", TextView.class);
    target.jobAppliedNr = Utils.findRequiredViewAsType(source, R.id.job_applied_nr, "field 'jobAppliedNr'", TextView.class);
    target.careerLevelLayout = Utils.findRequiredViewAsType(source, R.id.career_level_layout, "field 'careerLevelLayout'", LinearLayout.class);
    target.careerLevelTitle = Utils.findRequiredViewAsType(source, R.id.career_level_title, "field 'careerLevelTitle'", TextView.class);
    target.careerLevelText = Utils.findRequiredViewAsType(source, R.id.career_level_text, "field 'careerLevelText'", TextView.class);
    target.languagesLayout = Utils.findRequiredViewAsType(source, R.id.languages_layout, "field 'languagesLayout'", LinearLayout.class);
    target.languagesTitle = Utils.findRequiredViewAsType(source, R.id.languages_title, "field 'languagesTitle'", TextView.class);
    target.languagesText = Utils.findRequiredViewAsType(source, R.id.languages_text, "field 'languagesText'", TextView.class);
    target.locationsLayout = Utils.findRequiredViewAsType(source, R.id.locations_layout, "field 'locationsLayout'", LinearLayout.class);
    target.locationsTitle = Utils.findRequiredViewAsType(source, R.id.locations_title, "field 'locationsTitle'", TextView.class);
    target.locationsText = Utils.findRequiredViewAsType(source, R.id.locations_text, "field 'locationsText'", TextView.class);
    target.locationsMore = Utils.findRequiredViewAsType(source, R.id.locations_more, "field 'locationsMore'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", ImageView.class);
    target.descriptionVideoThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.description_video_thumbnail_layout, "field 'descriptionVideoThumbnailLayout'", FrameLayout.class);
    target.descriptionVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.description_video_thumbnail, "field 'descriptionVideoThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below work on the same
    // reference.
    T target = this.target;
    // Calling unbind twice reaches this line with a null target and throws, so the caller must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the page's views, so the holder no
    // longer keeps them reachable.
    target.jobTitle = null;
    target.companyLogo = null;
    target.companyName = null;
    target.jobTimestamp = null;
    target.jobAppliedNr = null;
    target.careerLevelLayout = null;
    target.careerLevelTitle = null;
    target.careerLevelText = null;
    target.languagesLayout = null;
    target.languagesTitle = null;
    target.languagesText = null;
    target.locationsLayout = null;
    target.locationsTitle = null;
    target.locationsText = null;
    target.locationsMore = null;
    target.descriptionText = null;
    target.descriptionImage = null;
    target.descriptionVideoThumbnailLayout = null;
    target.descriptionVideoThumbnail = null;

    // Nulled last, after every field is cleared, so that a later unbind is detected by the check
    // above.
    this.target = null;
  }
}
