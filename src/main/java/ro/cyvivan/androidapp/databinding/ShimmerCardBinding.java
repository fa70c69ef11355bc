/*
 * Shares one set of sixteen view fields across three layouts, each built by its own constructor.
 * Variant 2 is a card whose fifteen shimmer children are all plain Views, variant 0 is rooted in a
 * LinearLayout, and variant 1 is rooted in a ScrollView. bind produces only variant 2: it looks up
 * each shimmer child in turn and throws an exception with the id of the first missing one. The
 * other two constructors store buttons, inputs and nested bindings under the same names, so a
 * field's type depends on the variant, and the three Object fields should be cast only after
 * checking it.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

public final class ShimmerCardBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View amongFirstApplicantText;

  /**
   * A View in variants 0 and 2, but a SelectedOptionsBinding in variant 1, which is why the field
   * is typed Object.
   */
  @NonNull
  public final Object applicationInfo;

  @NonNull
  public final View applyButton;

  /**
   * A View in variant 2, an AddButtonBinding in variant 0 and an AppCompatCheckBox in variant 1.
   */
  @NonNull
  public final Object companyLogo;

  @NonNull
  public final View companyName;

  @NonNull
  public final View companyRating;

  @NonNull
  public final View divider;

  /**
   * A View in variant 2, a MaterialButton in variant 0 and a SelectedOptionsBinding in variant 1.
   */
  @NonNull
  public final Object firstApplicantText;

  @NonNull
  public final View likeButton;

  @NonNull
  public final View location;

  @NonNull
  public final View miniInterview;

  @NonNull
  public final View premiumBadge;

  @NonNull
  public final View removeButton;

  /**
   * A LinearLayout, ScrollView or ConstraintLayout for variants 0, 1 and 2 respectively; getRoot
   * casts it to match.
   */
  @NonNull
  public final ViewGroup root;

  @NonNull
  public final View salary;

  /**
   * Holds a TabLayout in variant 0 and an ErrorHelperLayout in variant 1.
   */
  @NonNull
  public final View title;

  /**
   * Variant 2, used by bind. The fifteen Views are stored in the same alphabetical field order in
   * which bind passes them.
   */
  public ShimmerCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9, @NonNull View view10, @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View view14, @NonNull View view15) {
    this.variant = 2;
    this.root = constraintLayout;
    this.amongFirstApplicantText = view;
    this.applicationInfo = view2;
    this.applyButton = view3;
    this.companyLogo = view4;
    this.companyName = view5;
    this.companyRating = view6;
    this.divider = view7;
    this.firstApplicantText = view8;
    this.likeButton = view9;
    this.location = view10;
    this.miniInterview = view11;
    this.premiumBadge = view12;
    this.removeButton = view13;
    this.salary = view14;
    this.title = view15;
  }

  /**
   * Variant 0. The arguments are not in field order: for example, the first MaterialButton goes to
   * divider, the TabLayout to title and the second TextInputLayout to removeButton.
   */
  public ShimmerCardBinding(@NonNull LinearLayout linearLayout, @NonNull AddButtonBinding addButtonBinding, @NonNull TextView textView, @NonNull MaterialButton materialButton, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull MaterialCheckBox materialCheckBox, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView2, @NonNull MaterialButton materialButton2, @NonNull LinearLayout linearLayout3, @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton materialButton3, @NonNull LinearLayout linearLayout4, @NonNull TabLayout tabLayout, @NonNull TextInputLayout textInputLayout2) {
    this.variant = 0;
    this.root = linearLayout;
    this.companyLogo = addButtonBinding;
    this.companyName = textView;
    this.divider = materialButton;
    this.amongFirstApplicantText = linearLayout2;
    this.location = imageView;
    this.miniInterview = materialCheckBox;
    this.premiumBadge = textInputLayout;
    this.companyRating = textView2;
    this.firstApplicantText = materialButton2;
    this.applicationInfo = linearLayout3;
    this.salary = nestedScrollView;
    this.likeButton = materialButton3;
    this.applyButton = linearLayout4;
    this.title = tabLayout;
    this.removeButton = textInputLayout2;
  }

  /**
   * Variant 1, rooted in the first ScrollView. The two SelectedOptionsBinding arguments go to
   * applicationInfo and firstApplicantText, and the Spinner goes to miniInterview.
   */
  public ShimmerCardBinding(@NonNull ScrollView scrollView, @NonNull TextInputEditText textInputEditText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull SelectedOptionsBinding selectedOptionsBinding, @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull AutoCompleteTextView autoCompleteTextView2, @NonNull SelectedOptionsBinding selectedOptionsBinding2, @NonNull TextInputEditText textInputEditText2, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull ScrollView scrollView2, @NonNull TextInputLayout textInputLayout3, @NonNull Spinner spinner, @NonNull TextView textView3, @NonNull ErrorHelperLayout errorHelperLayout) {
    this.variant = 1;
    this.root = scrollView;
    this.amongFirstApplicantText = textInputEditText;
    this.companyName = textView;
    this.companyRating = textView2;
    this.applicationInfo = selectedOptionsBinding;
    this.applyButton = autoCompleteTextView;
    this.companyLogo = appCompatCheckBox;
    this.divider = autoCompleteTextView2;
    this.firstApplicantText = selectedOptionsBinding2;
    this.likeButton = textInputEditText2;
    this.premiumBadge = textInputLayout;
    this.removeButton = textInputLayout2;
    this.location = textInputLayout3;
    this.miniInterview = spinner;
    this.salary = textView3;
    this.title = errorHelperLayout;
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View view) {
    // i is set to each id before its lookup, so the exception names the first shimmer child that
    // is absent, and no further lookups run after that.
    int i = R.id.shimmer_card_among_first_applicant_text;
    View findViewById = ViewBindings.findChildViewById(view, R.id.shimmer_card_among_first_applicant_text);
    if (findViewById != null) {
      i = R.id.shimmer_card_application_info;
      View findViewById2 = ViewBindings.findChildViewById(view, R.id.shimmer_card_application_info);
      if (findViewById2 != null) {
        i = R.id.shimmer_card_apply_btn;
        View findViewById3 = ViewBindings.findChildViewById(view, R.id.shimmer_card_apply_btn);
        if (findViewById3 != null) {
          i = R.id.shimmer_card_company_logo;
          View findViewById4 = ViewBindings.findChildViewById(view, R.id.shimmer_card_company_logo);
          if (findViewById4 != null) {
            i = R.id.shimmer_card_company_name;
            View findViewById5 = ViewBindings.findChildViewById(view, R.id.shimmer_card_company_name);
            if (findViewById5 != null) {
              i = R.id.shimmer_card_company_rating;
              View findViewById6 = ViewBindings.findChildViewById(view, R.id.shimmer_card_company_rating);
              if (findViewById6 != null) {
                i = R.id.shimmer_card_divider;
                View findViewById7 = ViewBindings.findChildViewById(view, R.id.shimmer_card_divider);
                if (findViewById7 != null) {
                  i = R.id.shimmer_card_first_applicant_text;
                  View findViewById8 = ViewBindings.findChildViewById(view, R.id.shimmer_card_first_applicant_text);
                  if (findViewById8 != null) {
                    i = R.id.shimmer_card_like_btn;
                    View findViewById9 = ViewBindings.findChildViewById(view, R.id.shimmer_card_like_btn);
                    if (findViewById9 != null) {
                      i = R.id.shimmer_card_location;
                      View findViewById10 = ViewBindings.findChildViewById(view, R.id.shimmer_card_location);
                      if (findViewById10 != null) {
                        i = R.id.shimmer_card_mini_interview;
                        View findViewById11 = ViewBindings.findChildViewById(view, R.id.shimmer_card_mini_interview);
                        if (findViewById11 != null) {
                          i = R.id.shimmer_card_premium_badge;
                          View findViewById12 = ViewBindings.findChildViewById(view, R.id.shimmer_card_premium_badge);
                          if (findViewById12 != null) {
                            i = R.id.shimmer_card_remove_btn;
                            View findViewById13 = ViewBindings.findChildViewById(view, R.id.shimmer_card_remove_btn);
                            if (findViewById13 != null) {
                              i = R.id.shimmer_card_salary;
                              View findViewById14 = ViewBindings.findChildViewById(view, R.id.shimmer_card_salary);
                              if (findViewById14 != null) {
                                i = R.id.shimmer_card_title;
                                View findViewById15 = ViewBindings.findChildViewById(view, R.id.shimmer_card_title);
                                if (findViewById15 != null) {
                                  // The root must be a ConstraintLayout, matching the default
                                  // branch of getRoot that serves variant 2; any other type throws
                                  // ClassCastException.
                                  return new ShimmerCardBinding((ConstraintLayout) view,findViewById,findViewById2,findViewById3,findViewById4,findViewById5,findViewById6,findViewById7,findViewById8,findViewById9,findViewById10,findViewById11,findViewById12,findViewById13,findViewById14,findViewById15
                                  );
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 2 has no case of its own and takes the default ConstraintLayout cast. A root whose
    // class does not match its variant throws ClassCastException.
    switch (this.variant) {
      case 0:
        return (LinearLayout) this.root;
      case 1:
        return (ScrollView) this.root;
      default:
        return (ConstraintLayout) this.root;
    }
  }
}
