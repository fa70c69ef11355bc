/*
 * Binds the activity's view fields to the views of its inflated layout, in the Butter Knife style.
 * The constructor first lets the base binding attach its own views, then looks up each id in
 * source and assigns it to the matching field; required lookups fail when an id is missing or has
 * the wrong type. unbind calls the base unbind and then sets each of these fields back to null.
 */
package ro.cyvivan.app.modules.company.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CompanyProfileViewModeActivity_ViewBinding<T extends CompanyProfileViewModeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CompanyProfileViewModeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.company_location, "field 'location'", TextView.class);
    target.activeJobsLayout = Utils.findRequiredViewAsType(source, R.id.active_jobs_layout, "field 'activeJobsLayout'", LinearLayout.class);
    target.activeJobs = Utils.findRequiredViewAsType(source, R.id.active_jobs, "field 'activeJobs'", TextView.class);
    target.activeJobsText = Utils.findRequiredViewAsType(source, R.id.active_jobs_text, "field 'activeJobsText'", TextView.class);
    target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'descriptionTitle'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.descriptionMore = Utils.findRequiredViewAsType(source, R.id.description_more, "field 'descriptionMore'", TextView.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", ImageView.class);
    // galleryLine is declared as a plain View, so it is looked up without a type cast.
    target.galleryLine = Utils.findRequiredView(source, R.id.gallery_line, "field 'galleryLine'");
    target.galleryLayout = Utils.findRequiredViewAsType(source, R.id.gallery_layout, "field 'galleryLayout'", LinearLayout.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.description_video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.videoThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.description_video_thumbnail_layout, "field 'videoThumbnailLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Takes its own reference to the target before super.unbind(), so the fields below are cleared
    // through that reference whatever the base unbind does with its field.
    T target = this.target;

    super.unbind();

    // Dropping the view references lets the views be garbage-collected after unbinding, even while
    // the activity object itself is still referenced.
    target.logo = null;
    target.name = null;
    target.location = null;
    target.activeJobsLayout = null;
    target.activeJobs = null;
    target.activeJobsText = null;
    target.descriptionLayout = null;
    target.descriptionTitle = null;
    target.descriptionText = null;
    target.descriptionMore = null;
    target.descriptionImage = null;
    target.galleryLine = null;
    target.galleryLayout = null;
    target.videoThumbnail = null;
    target.videoThumbnailLayout = null;
  }
}
