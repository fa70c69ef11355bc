/*
 * Groups the views of several different layouts under one set of fields named after a job card,
 * with variant saying which layout they hold. inflate builds variant 2 from item_small_job_card.
 * It looks up each required child by ID in a fixed order and wraps the included application info
 * layout in a ConstraintTextBinding. If a child is missing, it throws a NullPointerException
 * naming the first missing ID. The other constructors fill the same fields with the widgets of
 * other forms: variant 1 has a FrameLayout root and variant 3 a LinearLayout root. Field names
 * therefore describe their contents only in variant 2, and callers must cast by variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/**
 * Binding shared by several layouts, told apart by {@link #variant}; {@link #inflate} builds the
 * item_small_job_card variant.
 */
public final class SmallJobCardBinding implements ViewBinding  {
  /**
   * A FrameLayout in variants 0 and 1, a MaterialCardView in variant 2, a LinearLayout in variant
   * 3 and a RelativeLayout for any other value; getRoot casts by the same table.
   */
  public final ViewGroup rootView;
  /**
   * Object-typed fields hold a different widget in each variant; in variant 2, applicationInfo
   * holds a ConstraintTextBinding rather than a View.
   */
  public final Object amongFirstApplicantText;
  public final Object applicationInfo;
  public final Object applyButton;
  public final Object companyLogo;
  public final Object companyRating;
  public final Object firstApplicantText;
  public final Object interviewAudio;
  public final Object interviewButton;
  public final Object interviewText;
  public final Object labelsWrapper;
  public final Object location;
  public final Object premiumBadge;
  public final Object salary;
  public final Object title;
  /**
   * companyName, divider and likeButton can be typed View because every constructor fills them
   * with a View.
   */
  public final View companyName;
  public final View divider;
  public final View likeButton;
  public final int variant;

  /**
   * inflate calls this with variant 2; since the caller supplies the variant, it must agree with
   * rootView's class for getRoot's cast to succeed.
   */
  public SmallJobCardBinding(ViewGroup rootView,
                              Object amongFirstApplicantText,
                              Object applicationInfo,
                              Object applyButton,
                              Object companyLogo,
                              View companyName,
                              Object companyRating,
                              View divider,
                              Object firstApplicantText,
                              Object interviewAudio,
                              Object interviewButton,
                              Object interviewText,
                              Object labelsWrapper,
                              View likeButton,
                              Object location,
                              Object premiumBadge,
                              Object salary,
                              Object title,
                              int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.amongFirstApplicantText = amongFirstApplicantText;
    this.applicationInfo = applicationInfo;
    this.applyButton = applyButton;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyRating = companyRating;
    this.divider = divider;
    this.firstApplicantText = firstApplicantText;
    this.interviewAudio = interviewAudio;
    this.interviewButton = interviewButton;
    this.interviewText = interviewText;
    this.labelsWrapper = labelsWrapper;
    this.likeButton = likeButton;
    this.location = location;
    this.premiumBadge = premiumBadge;
    this.salary = salary;
    this.title = title;
  }

  public static SmallJobCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The card is inflated without attaching it to parent, so the caller is responsible for adding
    // the root to a parent.
    View rootView = inflater.inflate(R.layout.item_small_job_card, parent, false);
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error at the end;
    // reaching the return means every required view was found. For example, if company_rating is
    // absent, the earlier lookups succeed, id is still R.id.company_rating at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.among_first_applicant_text;
      TextView amongFirstApplicantText = ViewBindings.findChildViewById(rootView, id);
      if (amongFirstApplicantText == null) {
        break missingId;
      }

      id = R.id.application_info;
      View applicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (applicationInfo == null) {
        break missingId;
      }
      // The included application info layout reports its own missing children.
      int infoId = R.id.applicationDate;
      TextView applicationDate = ViewBindings.findChildViewById(applicationInfo, infoId);
      // applicationViewDate is looked up only when applicationDate exists, so one null test covers
      // both misses. If applicationDate is absent, infoId still holds R.id.applicationDate, and
      // the message names that view.
      TextView applicationViewDate = null;
      if (applicationDate != null) {
        infoId = R.id.applicationViewDate;
        applicationViewDate = ViewBindings.findChildViewById(applicationInfo, infoId);
      }
      if (applicationViewDate == null) {
        // The name is resolved through the included layout's resources, and the error is thrown
        // directly rather than through the missingId break.
        String missingInfoId = applicationInfo.getResources().getResourceName(infoId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingInfoId));
      }
      // The included root is cast to ConstraintLayout, so a different root type throws
      // ClassCastException here rather than a missing-ID error.
      ConstraintTextBinding applicationInfoBinding = new ConstraintTextBinding(
          (ConstraintLayout) applicationInfo, applicationDate, applicationViewDate, 1);

      id = R.id.apply_btn;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      // company_logo_wrapper and interviewVideo are only checked for presence and are not passed
      // into the binding, yet a missing one still stops inflation.
      id = R.id.company_logo_wrapper;
      LinearLayout companyLogoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoWrapper == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_rating;
      AppCompatRatingBar companyRating = ViewBindings.findChildViewById(rootView, id);
      if (companyRating == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_applicant_text;
      TextView firstApplicantText = ViewBindings.findChildViewById(rootView, id);
      if (firstApplicantText == null) {
        break missingId;
      }

      id = R.id.interviewAudio;
      ImageView interviewAudio = ViewBindings.findChildViewById(rootView, id);
      if (interviewAudio == null) {
        break missingId;
      }

      id = R.id.interviewButton;
      LinearLayout interviewButton = ViewBindings.findChildViewById(rootView, id);
      if (interviewButton == null) {
        break missingId;
      }

      id = R.id.interviewText;
      ImageView interviewText = ViewBindings.findChildViewById(rootView, id);
      if (interviewText == null) {
        break missingId;
      }

      id = R.id.interviewVideo;
      ImageView interviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (interviewVideo == null) {
        break missingId;
      }

      // This cast comes after the interviewVideo check, so a root that is not a MaterialCardView
      // fails with ClassCastException only after every earlier child has been found.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.labelsWrapper;
      LinearLayout labelsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (labelsWrapper == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.salary;
      TextView salary = ViewBindings.findChildViewById(rootView, id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the generic constructor's order, where companyName comes after
      // companyLogo and divider after companyRating. Variant 2 selects the MaterialCardView cast
      // in getRoot, matching the cast above.
      return new SmallJobCardBinding(root, amongFirstApplicantText, applicationInfoBinding,
          applyButton, companyLogo, companyName, companyRating, divider, firstApplicantText,
          interviewAudio, interviewButton, interviewText, labelsWrapper, likeButton, location,
          premiumBadge, salary, title, 2);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // For example, the binding returned by inflate has variant 2 and comes back as its
    // MaterialCardView; a variant 3 binding comes back as its LinearLayout.
    switch (variant) {
      case 0:
        return (FrameLayout) rootView;
      case 1:
        return (FrameLayout) rootView;
      case 2:
        return (MaterialCardView) rootView;
      case 3:
        return (LinearLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  /**
   * Builds variant 1 by reusing the fields as slots: for example, amongFirstApplicantText holds a
   * TextInputEditText and title holds an ErrorHelperLayout.
   */
  public SmallJobCardBinding(FrameLayout rootView, TextInputEditText firstInput, TextView firstLabel,
      TextView secondLabel, SelectedOptionsBinding firstOptions, AutoCompleteTextView firstDropdown,
      AppCompatCheckBox checkBox, AutoCompleteTextView secondDropdown,
      SelectedOptionsBinding secondOptions, ExtendedFloatingActionButton actionButton,
      TextInputEditText secondInput, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, NestedScrollView scrollView, TextView thirdLabel,
      TextInputLayout thirdInputLayout, Spinner spinner, TextView fourthLabel,
      ErrorHelperLayout errorHelper) {
    this.variant = 1;
    this.rootView = rootView;
    this.amongFirstApplicantText = firstInput;
    this.applicationInfo = firstLabel;
    this.applyButton = secondLabel;
    this.companyLogo = firstOptions;
    this.companyName = firstDropdown;
    this.companyRating = checkBox;
    this.divider = secondDropdown;
    this.firstApplicantText = secondOptions;
    this.interviewAudio = actionButton;
    this.interviewButton = secondInput;
    this.interviewText = firstInputLayout;
    this.labelsWrapper = secondInputLayout;
    this.likeButton = thirdLabel;
    this.location = thirdInputLayout;
    this.premiumBadge = spinner;
    this.salary = fourthLabel;
    this.title = errorHelper;
  }

  /**
   * Builds variant 3 with a LinearLayout root; divider gets firstDivider, while companyRating,
   * interviewButton, likeButton and title get the other divider views.
   */
  public SmallJobCardBinding(LinearLayout rootView, TextView firstText, TextView secondText,
      View firstDivider, TextView thirdText, TextView fourthText, TextView fifthText,
      View secondDivider, TextInputLayout firstInputLayout, MaterialAutoCompleteTextView firstDropdown,
      View thirdDivider, TextInputLayout secondInputLayout,
      MaterialAutoCompleteTextView secondDropdown, View fourthDivider, TextView sixthText,
      AppCompatCheckBox checkBox, AppCompatAutoCompleteTextView autoCompleteText,
      View fifthDivider) {
    this.variant = 3;
    this.rootView = rootView;
    this.amongFirstApplicantText = firstText;
    this.applicationInfo = secondText;
    this.divider = firstDivider;
    this.applyButton = thirdText;
    this.companyLogo = fourthText;
    this.companyName = fifthText;
    this.companyRating = secondDivider;
    this.firstApplicantText = firstInputLayout;
    this.interviewAudio = firstDropdown;
    this.interviewButton = thirdDivider;
    this.interviewText = secondInputLayout;
    this.labelsWrapper = secondDropdown;
    this.likeButton = fourthDivider;
    this.location = sixthText;
    this.premiumBadge = checkBox;
    this.salary = autoCompleteText;
    this.title = fifthDivider;
  }
}
