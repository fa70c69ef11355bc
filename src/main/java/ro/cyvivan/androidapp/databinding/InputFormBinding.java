/*
 * Keeps the views of three layouts in one set of fields, with each constructor setting variant to
 * 0, 1 or 2 according to its root: RelativeLayout, LinearLayout or ConstraintLayout. getRoot uses
 * that number to cast rootView back to the matching type. Each field takes the broadest type its
 * three widgets share. thirdField and fourthField are Object because variant 0 stores
 * SelectedOptionsBinding instances in them, so callers must cast per variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/** Binding shared by three layouts, told apart by {@link #variant}. */
public final class InputFormBinding implements ViewBinding  {
  /**
   * 2 for the ConstraintLayout constructor, 1 for the LinearLayout one and 0 for the
   * RelativeLayout one; in getRoot, any value other than 0 or 1 takes the ConstraintLayout branch.
   */
  public final int variant;
  public final ViewGroup rootView;
  /**
   * An AutoCompleteTextView in variant 2, a LinearLayout in variant 1 and an ErrorHelperLayout in
   * variant 0.
   */
  public final View dropdown;
  /**
   * A MaterialButton in variant 2 and a TextView in variants 1 and 0; all of these are TextViews.
   */
  public final TextView label;
  public final View firstField;
  /**
   * An ImageButton in variant 2 and a TextView in the other variants, so only View fits all three.
   */
  public final View clearButton;
  public final View secondField;
  /**
   * A TextInputEditText in variant 2, a TextView in variant 1 and a SelectedOptionsBinding in
   * variant 0.
   */
  public final Object thirdField;
  /**
   * A TextInputLayout in variant 2, a LinearLayout in variant 1 and a SelectedOptionsBinding in
   * variant 0.
   */
  public final Object fourthField;
  public final View fifthField;
  public final View sixthField;
  public final View seventhField;

  /**
   * Builds variant 2: three TextInputEditTexts, four TextInputLayouts, a dropdown, a button and an
   * image button under a ConstraintLayout.
   */
  public InputFormBinding(ConstraintLayout rootView,
                           AutoCompleteTextView dropdown,
                           MaterialButton label,
                           ImageButton clearButton,
                           TextInputEditText firstField,
                           TextInputEditText secondField,
                           TextInputEditText thirdField,
                           TextInputLayout fourthField,
                           TextInputLayout fifthField,
                           TextInputLayout sixthField,
                           TextInputLayout seventhField) {
    this.variant = 2;
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.label = label;
    this.clearButton = clearButton;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
    this.sixthField = sixthField;
    this.seventhField = seventhField;
  }

  @Override
  public final View getRoot() {
    // For example, a binding from the LinearLayout constructor has variant 1 and returns its root
    // cast to LinearLayout; a root of any other type would throw ClassCastException at that cast.
    switch (variant) {
      case 0: {
        return (RelativeLayout) rootView;
      }
      case 1: {
        return (LinearLayout) rootView;
      }
      default: {
        return (ConstraintLayout) rootView;
      }
    }
  }

  /**
   * Builds variant 1, where secondField accepts any View and fifthField holds a ChipGroup.
   */
  public InputFormBinding(LinearLayout rootView,
                           LinearLayout dropdown,
                           TextView label,
                           LinearLayout firstField,
                           TextView clearButton,
                           View secondField,
                           TextView thirdField,
                           LinearLayout fourthField,
                           ChipGroup fifthField,
                           TextView sixthField,
                           TextView seventhField) {
    this.variant = 1;
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.label = label;
    this.firstField = firstField;
    this.clearButton = clearButton;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
    this.sixthField = sixthField;
    this.seventhField = seventhField;
  }

  /**
   * Builds variant 0; its parameters come in a different order from the fields (thirdField,
   * fifthField, fourthField, secondField), so calls must match arguments by name and type.
   */
  public InputFormBinding(RelativeLayout rootView,
                           ErrorHelperLayout dropdown,
                           TextView label,
                           MaterialAutoCompleteTextView firstField,
                           SelectedOptionsBinding thirdField,
                           CheckBox fifthField,
                           SelectedOptionsBinding fourthField,
                           MaterialAutoCompleteTextView secondField,
                           ExtendedFloatingActionButton sixthField,
                           AppCompatRatingBar seventhField,
                           TextView clearButton) {
    this.variant = 0;
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.label = label;
    this.firstField = firstField;
    this.thirdField = thirdField;
    this.fifthField = fifthField;
    this.fourthField = fourthField;
    this.secondField = secondField;
    this.sixthField = sixthField;
    this.seventhField = seventhField;
    this.clearButton = clearButton;
  }
}
