/*
 * Carries direct references to the views of a job details screen rooted at a ScrollView. Each
 * field is typed as its concrete widget, so callers need no casts. The single constructor takes
 * all the views in one fixed order and stores them unchanged, and getRoot returns the ScrollView.
 * Unlike the multi-layout bindings nearby, it has no variant number, because only one root type
 * can reach it.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/** Binding for a layout rooted at a ScrollView. */
public final class JobDetailsBinding implements ViewBinding  {
  /**
   * Already typed as ScrollView, so getRoot can return it without a cast.
   */
  public final ScrollView rootView;
  /**
   * One of four MaterialButtons here, alongside primaryButton, secondaryButton and tertiaryButton;
   * each is a separate view and needs its own listener.
   */
  public final MaterialButton applyButton;
  public final TextView captionText;
  public final TextView bottomText;
  public final LinearLayout bottomLayout;
  public final TextView contactText;
  public final LinearLayout contactLayout;
  public final LinearLayout extraLayout;
  /**
   * The only ChipGroup among the fields; no chips are bound on their own, so they must be added,
   * read or cleared through this group.
   */
  public final ChipGroup chipGroup;
  /**
   * The only RelativeLayout among the fields; every other container is a LinearLayout, apart from
   * imageFrame.
   */
  public final RelativeLayout headerLayout;
  public final TextView dateText;
  public final TextView descriptionText;
  public final TextView educationText;
  public final TextView experienceText;
  public final TextView extraText;
  public final TextView footerText;
  public final LinearLayout footerLayout;
  public final ImageView shareIcon;
  public final TextView headerText;
  public final TextView languageText;
  public final ImageView favoriteIcon;
  public final TextView locationText;
  public final TextView noteText;
  public final TextView salaryText;
  public final LinearLayout ratingLayout;
  public final TextView ratingText;
  public final MaterialButton primaryButton;
  public final LinearLayout reviewLayout;
  public final TextView skillsText;
  public final TextView subtitleText;
  public final LinearLayout reviewRow;
  /**
   * A FrameLayout, the one container here that stacks its children over each other rather than in
   * a line.
   */
  public final FrameLayout imageFrame;
  public final TextView titleText;
  public final TextView typeText;
  public final MaterialButton secondaryButton;
  public final LinearLayout requirementsLayout;
  public final TextView requirementsText;
  public final LinearLayout sideLayout;
  public final LinearLayout stripLayout;
  public final MaterialButton tertiaryButton;
  public final LinearLayout detailsLayout;
  public final LinearLayout benefitsLayout;
  public final LinearLayout skillsLayout;
  public final TextView extraSection;
  public final LinearLayout tagsLayout;

  /**
   * The argument list is long, and many neighbouring parameters share a type (TextView,
   * LinearLayout). A swapped argument still compiles and binds the wrong view, so match arguments
   * by name.
   */
  public JobDetailsBinding(ScrollView rootView, MaterialButton applyButton, TextView captionText,
      TextView bottomText, LinearLayout bottomLayout, TextView contactText,
      LinearLayout contactLayout, LinearLayout extraLayout, ChipGroup chipGroup,
      RelativeLayout headerLayout, TextView dateText, TextView descriptionText,
      TextView educationText, TextView experienceText, TextView extraText, TextView footerText,
      LinearLayout footerLayout, ImageView shareIcon, TextView headerText, TextView languageText,
      ImageView favoriteIcon, TextView locationText, TextView noteText, TextView salaryText,
      LinearLayout ratingLayout, TextView ratingText, MaterialButton primaryButton,
      LinearLayout reviewLayout, TextView skillsText, TextView subtitleText,
      LinearLayout reviewRow, FrameLayout imageFrame, TextView titleText, TextView typeText,
      MaterialButton secondaryButton, LinearLayout requirementsLayout, TextView requirementsText,
      LinearLayout sideLayout, LinearLayout stripLayout, MaterialButton tertiaryButton,
      LinearLayout detailsLayout, LinearLayout benefitsLayout, LinearLayout skillsLayout,
      TextView extraSection, LinearLayout tagsLayout) {
    // Each assignment stores its argument as passed, so a null argument leaves a null field with
    // no error at construction time.
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.captionText = captionText;
    this.bottomText = bottomText;
    this.bottomLayout = bottomLayout;
    this.contactText = contactText;
    this.contactLayout = contactLayout;
    this.extraLayout = extraLayout;
    this.chipGroup = chipGroup;
    this.headerLayout = headerLayout;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.educationText = educationText;
    this.experienceText = experienceText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.shareIcon = shareIcon;
    this.headerText = headerText;
    this.languageText = languageText;
    this.favoriteIcon = favoriteIcon;
    this.locationText = locationText;
    this.noteText = noteText;
    this.salaryText = salaryText;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.primaryButton = primaryButton;
    this.reviewLayout = reviewLayout;
    this.skillsText = skillsText;
    this.subtitleText = subtitleText;
    this.reviewRow = reviewRow;
    this.imageFrame = imageFrame;
    this.titleText = titleText;
    this.typeText = typeText;
    this.secondaryButton = secondaryButton;
    this.requirementsLayout = requirementsLayout;
    this.requirementsText = requirementsText;
    this.sideLayout = sideLayout;
    this.stripLayout = stripLayout;
    this.tertiaryButton = tertiaryButton;
    this.detailsLayout = detailsLayout;
    this.benefitsLayout = benefitsLayout;
    this.skillsLayout = skillsLayout;
    this.extraSection = extraSection;
    this.tagsLayout = tagsLayout;
  }

  @Override
  public final View getRoot() {
    // No cast is needed because rootView is declared as a ScrollView, which satisfies the View
    // return type of ViewBinding.
    return rootView;
  }
}
