/*
 * Shares one field set across five layouts. Each layout has its own constructor, which fixes the
 * variant at a value from 0 to 4 and assigns the views to the fields in its own order, so a field
 * such as title may hold a TextView, a PinView or a TextInputLayout depending on the variant.
 * inflateActivationService builds variant 2 over a CardView, and inflateEditExperience builds
 * variant 3 over a LinearLayout; both throw an exception naming the first required child they
 * cannot find. getRoot casts root for four variants but returns logo for variant 1, so callers
 * should read the variant before casting any field.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.view.PhoneNumberView;
import ro.cyvivan.app.components.view.PinView;

public final class ItemActivationServiceBinding implements ViewBinding {
  // Selects which merged layout this binding represents
  public final int variant;

  @NonNull
  public final TextView description;

  @NonNull
  public final View details;

  @NonNull
  public final View editIcon;

  @NonNull
  public final View logo;

  @NonNull
  public final ViewGroup root;

  @NonNull
  public final View showMore;

  @NonNull
  public final View subtitle;

  @NonNull
  public final View title;

  /**
   * Variant 3, made by inflateEditExperience. The two ImageViews go to editIcon and logo, and the
   * five TextViews go to description, details, showMore, subtitle and title, in that order.
   */
  public ItemActivationServiceBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.variant = 3;

    this.root = linearLayout;
    this.editIcon = imageView;
    this.logo = imageView2;
    this.description = textView;
    this.details = textView2;
    this.showMore = textView3;
    this.subtitle = textView4;
    this.title = textView5;
  }

  /**
   * Variant 2, made by inflateActivationService, which passes the same CardView as both root and
   * logo. details holds a LinearLayout and editIcon holds a TextView.
   */
  public ItemActivationServiceBinding(@NonNull CardView cardView, @NonNull CardView cardView2, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.variant = 2;

    this.root = cardView;
    this.logo = cardView2;
    this.description = textView;
    this.details = linearLayout;
    this.showMore = textView2;
    this.subtitle = textView3;
    this.editIcon = textView4;
    this.title = textView5;
  }

  /**
   * Variant 4 has no case in getRoot, so it reaches the default ConstraintLayout cast, which
   * matches the root stored here.
   */
  public ItemActivationServiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.variant = 4;

    this.root = constraintLayout;
    this.description = textView;
    this.logo = textView2;
    this.details = textView3;
    this.showMore = textView4;
    this.subtitle = textView5;
    this.editIcon = textView6;
    this.title = textView7;
  }

  @NonNull
  public static ItemActivationServiceBinding inflateActivationService(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    View inflate = layoutInflater.inflate(R.layout.item_activation_service, viewGroup, false);
    // i starts at bundle_selector. That child is only checked for presence; the view found is not
    // kept in the binding.
    int i = R.id.bundle_selector;
    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.bundle_selector)) != null) {
      // The cast happens only after the first child is found, so a missing bundle_selector is
      // reported before the root type is checked.
      CardView cardView = (CardView) inflate;
      // i2 follows the later lookups and is copied into i below when one of them fails.
      int i2 = R.id.cta_label;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cta_label);
      if (textView != null) {
        i2 = R.id.main_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.main_layout);
        if (linearLayout != null) {
          i2 = R.id.tv_credits;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_credits);
          if (textView2 != null) {
            i2 = R.id.tv_recommended;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_recommended);
            if (textView3 != null) {
              i2 = R.id.tv_subtitle;
              TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtitle);
              if (textView4 != null) {
                i2 = R.id.tv_title;
                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                if (textView5 != null) {
                  // Passing cardView twice fills both root and logo. cta_label becomes
                  // description, main_layout becomes details, tv_credits becomes showMore,
                  // tv_recommended becomes subtitle, tv_subtitle becomes editIcon and tv_title
                  // becomes title.
                  return new ItemActivationServiceBinding(cardView, cardView, textView, linearLayout, textView2, textView3, textView4, textView5);
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup after bundle_selector has failed, so the exception names that
      // later id.
      i = i2;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @NonNull
  public static ItemActivationServiceBinding inflateEditExperience(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // attachToRoot is false, so the caller must add the returned root to a parent.
    View inflate = layoutInflater.inflate(R.layout.item_edit_cv_experience_education, viewGroup, false);
    int i = R.id.iv_edit;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_edit);
    if (imageView != null) {
      i = R.id.iv_logo;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_logo);
      if (imageView2 != null) {
        // Only the presence of ll_data is required; the constructor below takes no LinearLayout
        // child.
        i = R.id.ll_data;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_data);
        if (linearLayout != null) {
          i = R.id.tv_description;
          TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
          if (textView != null) {
            i = R.id.tv_details;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_details);
            if (textView2 != null) {
              i = R.id.tv_show_more;
              TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_show_more);
              if (textView3 != null) {
                i = R.id.tv_subtitle;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtitle);
                if (textView4 != null) {
                  i = R.id.tv_title;
                  TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                  if (textView5 != null) {
                    // Resolves to the variant 3 constructor. A root that is not a LinearLayout
                    // throws ClassCastException here.
                    return new ItemActivationServiceBinding((LinearLayout) inflate, imageView, imageView2, textView, textView2, textView3, textView4, textView5);
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 1 returns logo, the FrameLayout passed first to its constructor, instead of root,
    // which in that variant holds an inner ConstraintLayout. For example, a binding from
    // inflateActivationService has variant 2 and returns its CardView.
    switch (this.variant) {
      case 0:
        return (ConstraintLayout) this.root;
      case 1:
        return (FrameLayout) this.logo;
      case 2:
        return (CardView) this.root;
      case 3:
        return (LinearLayout) this.root;
      default:
        return (ConstraintLayout) this.root;
    }
  }

  public ItemActivationServiceBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout, @NonNull PhoneNumberView phoneNumberView, @NonNull PinView pinView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton) {
    // Variant 1: logo holds the outer FrameLayout, which getRoot returns. The PhoneNumberView goes
    // to editIcon, the PinView to title and the MaterialButton to details.
    this.variant = 1;

    this.logo = frameLayout;
    this.showMore = imageButton;
    this.subtitle = linearLayout;
    this.editIcon = phoneNumberView;
    this.title = pinView;
    this.root = constraintLayout;
    this.description = textView;
    this.details = materialButton;
  }

  public ItemActivationServiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialAutoCompleteTextView materialAutoCompleteTextView, @NonNull MaterialButton materialButton, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull View view, @NonNull ImageView imageView, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView) {
    // Variant 0 uses getRoot's ConstraintLayout cast on root. logo holds an auto-complete field,
    // and subtitle holds a plain View.
    this.variant = 0;

    this.root = constraintLayout;
    this.logo = materialAutoCompleteTextView;
    this.details = materialButton;
    this.showMore = appCompatCheckBox;
    this.subtitle = view;
    this.editIcon = imageView;
    this.title = textInputLayout;
    this.description = textView;
  }
}
