/*
 * Holds the views of one layout behind a shared set of loosely typed fields, with variant
 * recording which layout and root class produced the binding. inflate builds
 * activity_about_salary_estimate and wraps three child views in ImageTextBinding objects, while
 * bindComments reuses the same fields for a comments section whose views land in unrelated fields.
 * Each factory looks up its required children in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. getRoot relies on variant to cast rootView back
 * to the class the factory stored.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

public final class ActivityAboutSalaryEstimateBinding implements ViewBinding {
  // Which layout this binding was created for; selects the root type.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  /**
   * Typed Object because it holds either a View or a nested binding: inflate stores an
   * ImageTextBinding here, bindComments the add_comment ImageView, so callers must cast according
   * to variant.
   */
  @NonNull
  public final Object careerLevels;

  /**
   * inflate stores the info TextView here, but bindComments stores the rv_comments RecyclerView,
   * so for variant 5 the name does not describe the content.
   */
  @NonNull
  public final View info;

  @NonNull
  public final Object jobTitle;

  @NonNull
  public final Object locations;

  @NonNull
  public final View salaryRange;

  /**
   * Stores the arguments as given; variant must match the root's real class, or the cast in
   * getRoot throws ClassCastException.
   */
  public ActivityAboutSalaryEstimateBinding(ViewGroup rootView, View careerLevels, TextView info,
      TextView salaryRange, TextView jobTitle, View locations, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.careerLevels = careerLevels;
    this.info = info;
    this.salaryRange = salaryRange;
    this.jobTitle = jobTitle;
    this.locations = locations;
  }

  /**
   * Fills the same fields as the previous constructor but in a different parameter order, so
   * argument position decides which field each view reaches.
   */
  public ActivityAboutSalaryEstimateBinding(ViewGroup rootView, TextView info,
      TextView salaryRange, View careerLevels, View jobTitle, TextView locations, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.info = info;
    this.salaryRange = salaryRange;
    this.careerLevels = careerLevels;
    this.jobTitle = jobTitle;
    this.locations = locations;
  }

  /**
   * Used by bindComments, which passes variant 5; the Object and View parameters accept any view.
   */
  public ActivityAboutSalaryEstimateBinding(ViewGroup rootView, Object careerLevels,
      View jobTitle, View locations, RecyclerView info, View salaryRange, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.careerLevels = careerLevels;
    this.jobTitle = jobTitle;
    this.locations = locations;
    this.info = info;
    this.salaryRange = salaryRange;
  }

  /**
   * Used by inflate; fixes variant at 0 so getRoot casts to ScrollView, matching this root
   * parameter.
   */
  public ActivityAboutSalaryEstimateBinding(@NonNull ScrollView rootView,
      @NonNull ImageTextBinding careerLevels, @NonNull TextView info,
      @NonNull ImageTextBinding jobTitle, @NonNull ImageTextBinding locations,
      @NonNull TextView salaryRange) {
    this.variant = 0;
    this.rootView = rootView;
    this.careerLevels = careerLevels;
    this.info = info;
    this.jobTitle = jobTitle;
    this.locations = locations;
    this.salaryRange = salaryRange;
  }

  public ActivityAboutSalaryEstimateBinding(LinearLayout rootView, RecyclerView careerLevels,
      ImageView jobTitle, TextView info, RecyclerView locations, View salaryRange) {
    this.variant = 1;
    this.rootView = rootView;
    this.careerLevels = careerLevels;
    this.jobTitle = jobTitle;
    this.info = info;
    this.locations = locations;
    this.salaryRange = salaryRange;
  }

  public ActivityAboutSalaryEstimateBinding(ConstraintLayout rootView, TextView info,
      ImageView careerLevels, TextView salaryRange, View jobTitle, TextView locations) {
    this.variant = 6;
    this.rootView = rootView;
    this.info = info;
    this.careerLevels = careerLevels;
    this.salaryRange = salaryRange;
    this.jobTitle = jobTitle;
    this.locations = locations;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The method returns View, so each cast only checks at run time that rootView has the class
    // paired with variant, and unknown values fall to LinearLayout; e.g. bindComments stores a
    // LinearLayout with variant 5, which hits case 5.
    switch (variant) {
      case 0:
        return (ScrollView) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (ScrollView) rootView;
      case 3:
        return (LinearLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (LinearLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Binds a comments section that is already inflated; rootView itself must be a LinearLayout, and
   * all six ids must be found.
   */
  @NonNull
  public static ActivityAboutSalaryEstimateBinding bindComments(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so after a break it names the missing view; e.g. an
    // absent load_more_comments leaves id at R.id.load_more_comments.
    missingId: {
      id = R.id.add_comment;
      ImageView addComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.comment_header_wrapper;
      RelativeLayout commentHeaderWrapper =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderWrapper == null) {
        break missingId;
      }

      // comments_label must exist but is not kept in the binding.
      id = R.id.comments_label;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.load_more_comments;
      MaterialButton loadMoreComments = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loadMoreComments == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      // The views fill careerLevels, jobTitle, locations, info and salaryRange in that order.
      return new ActivityAboutSalaryEstimateBinding((LinearLayout) rootView, addComment,
          commentHeaderWrapper, loadMoreComments, rvComments, sectionDivider, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAboutSalaryEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself;
    // the layout's root must be a ScrollView for the final cast.
    View rootView = inflater.inflate(R.layout.activity_about_salary_estimate, null, false);
    int id;
    missingId: {
      id = R.id.career_levels;
      View careerLevels = ViewBindings.findChildViewById(rootView, id);
      if (careerLevels == null) {
        break missingId;
      }
      // The child is wrapped at once, before the next lookup, so this nested binding is built even
      // if a later required view is missing and the method throws.
      ImageTextBinding binding_careerLevels = ImageTextBinding.bindImageText(careerLevels);

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.job_title;
      View jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }
      ImageTextBinding binding_jobTitle = ImageTextBinding.bindImageText(jobTitle);

      id = R.id.locations;
      View locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }
      ImageTextBinding binding_locations = ImageTextBinding.bindImageText(locations);

      id = R.id.salary_range;
      TextView salaryRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salaryRange == null) {
        break missingId;
      }

      return new ActivityAboutSalaryEstimateBinding((ScrollView) rootView, binding_careerLevels,
          info, binding_jobTitle, binding_locations, salaryRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
