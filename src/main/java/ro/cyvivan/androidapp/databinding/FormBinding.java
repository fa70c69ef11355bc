/*
 * Holds the views of two different layouts in one set of public final fields, and the variant
 * number fixed by each constructor says which layout they came from. The ScrollView-rooted
 * constructor sets variant 0 and the ConstraintLayout-rooted one sets variant 1. getRoot uses that
 * number to cast rootView back to the matching root type. The two constructors pass different
 * widget types into the same field, so fields use broad types such as View, TextView or Object.
 * Callers must check variant and cast a field to the type its constructor received before using
 * type-specific methods.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/** Binding shared by two layouts, told apart by {@link #variant}. */
public final class FormBinding implements ViewBinding  {
  /**
   * 0 when built by the ScrollView constructor and 1 when built by the ConstraintLayout
   * constructor; getRoot treats any value other than 0 as the ConstraintLayout case.
   */
  public final int variant;
  /**
   * Typed as ViewGroup because it holds a ScrollView in variant 0 and a ConstraintLayout in
   * variant 1.
   */
  public final ViewGroup rootView;
  public final TextView titleText;
  public final TextView subtitleText;
  /**
   * A TextInputEditText in variant 0 and a LinearLayout in variant 1, so only View fits both.
   */
  public final View inputField;
  public final TextView nameLabel;
  public final TextView fieldLabel;
  /**
   * A MaterialAutoCompleteTextView in variant 0 and a MaterialButton in variant 1, both of which
   * are TextViews.
   */
  public final TextView categoryInput;
  public final View inputLayout;
  /**
   * Object because variant 0 stores a SelectedOptionsBinding, which is not a View, while variant 1
   * stores a MaterialCardView.
   */
  public final Object buttonBar;
  public final TextView labelText;
  public final View checkBox;
  public final TextView emailInput;
  /**
   * A CheckBox in variant 0 and a MaterialButton in variant 1; both extend Button, which allows
   * this narrower field type.
   */
  public final Button submitButton;
  public final View spinner;
  /**
   * A SelectedOptionsBinding in variant 0 and an ImageView in variant 1, so it must be cast by
   * variant before use.
   */
  public final Object secondaryBar;
  public final View searchBox;
  public final View passwordLayout;
  /**
   * A TextInputLayout in variant 0 and a nested ConstraintLayout in variant 1, both of which are
   * ViewGroups.
   */
  public final ViewGroup dateLayout;
  public final ViewGroup errorHelper;
  public final View ratingBar;
  public final TextView hintText;
  public final View extraLayout;
  public final TextView footerText;

  /**
   * Builds the variant 0 binding for the ScrollView-rooted layout; each argument is stored exactly
   * as passed, with no null check.
   */
  public FormBinding(ScrollView rootView,
                      TextView titleText,
                      TextView subtitleText,
                      TextInputEditText inputField,
                      TextView nameLabel,
                      TextView fieldLabel,
                      MaterialAutoCompleteTextView categoryInput,
                      TextInputLayout inputLayout,
                      SelectedOptionsBinding buttonBar,
                      MaterialAutoCompleteTextView labelText,
                      AppCompatCheckBox checkBox,
                      TextInputEditText emailInput,
                      CheckBox submitButton,
                      Spinner spinner,
                      SelectedOptionsBinding secondaryBar,
                      MaterialAutoCompleteTextView searchBox,
                      TextInputLayout passwordLayout,
                      TextInputLayout dateLayout,
                      ErrorHelperLayout errorHelper,
                      AppCompatRatingBar ratingBar,
                      TextView hintText,
                      TextInputLayout extraLayout,
                      TextView footerText) {
    // The variant is set here rather than passed in, so the root type and the variant number
    // always agree for this constructor.
    this.variant = 0;
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.nameLabel = nameLabel;
    this.fieldLabel = fieldLabel;
    this.categoryInput = categoryInput;
    this.inputLayout = inputLayout;
    this.buttonBar = buttonBar;
    this.labelText = labelText;
    this.checkBox = checkBox;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.spinner = spinner;
    this.secondaryBar = secondaryBar;
    this.searchBox = searchBox;
    this.passwordLayout = passwordLayout;
    this.dateLayout = dateLayout;
    this.errorHelper = errorHelper;
    this.ratingBar = ratingBar;
    this.hintText = hintText;
    this.extraLayout = extraLayout;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    // For example, a binding from the second constructor has variant 1, falls to the default
    // branch and returns its ConstraintLayout; if variant and rootView ever disagreed, the cast
    // would throw ClassCastException.
    switch (variant) {
      case 0:
        return (ScrollView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Builds the variant 1 binding; its parameter order differs from the first constructor's, so
   * arguments must be matched by name and type rather than by position.
   */
  public FormBinding(ConstraintLayout rootView,
                      LinearLayout inputField,
                      MaterialButton emailInput,
                      MaterialButton categoryInput,
                      MaterialButton labelText,
                      CardView searchBox,
                      ImageView inputLayout,
                      TextView titleText,
                      ImageView passwordLayout,
                      ConstraintLayout dateLayout,
                      Group extraLayout,
                      MaterialCardView buttonBar,
                      ImageView secondaryBar,
                      ImageView checkBox,
                      MaterialButton submitButton,
                      TextView subtitleText,
                      Group spinner,
                      PreviewView errorHelper,
                      TextView nameLabel,
                      TextView fieldLabel,
                      TextView hintText,
                      Group ratingBar,
                      TextView footerText) {
    this.variant = 1;
    this.rootView = rootView;
    this.inputField = inputField;
    this.emailInput = emailInput;
    this.categoryInput = categoryInput;
    this.labelText = labelText;
    this.searchBox = searchBox;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.passwordLayout = passwordLayout;
    this.dateLayout = dateLayout;
    // In this variant extraLayout, spinner and ratingBar hold ConstraintLayout Group helpers,
    // which control the visibility of the views they reference rather than acting as widgets
    // themselves.
    this.extraLayout = extraLayout;
    this.buttonBar = buttonBar;
    this.secondaryBar = secondaryBar;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.spinner = spinner;
    // errorHelper holds a camera PreviewView in this variant.
    this.errorHelper = errorHelper;
    this.nameLabel = nameLabel;
    this.fieldLabel = fieldLabel;
    this.hintText = hintText;
    this.ratingBar = ratingBar;
    this.footerText = footerText;
  }
}
