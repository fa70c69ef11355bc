/*
 * Wraps a layout whose root is itself a Chip. Each factory stores that one Chip in both chip and
 * chipCopy and records its own variant number, while getRoot returns chip whatever the variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import ro.cyvivan.androidapp.R;

public final class ChipBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final Chip chip;

  @NonNull
  public final Chip chipCopy;

  /**
   * chip2 is stored separately, but every factory here passes the same instance twice.
   */
  public ChipBinding(@NonNull Chip chip, @NonNull Chip chip2, int i) {
    this.variant = i;
    this.chip = chip;
    this.chipCopy = chip2;
  }

  @NonNull
  public static ChipBinding bind(@NonNull View view) {
    // The null check throws NullPointerException with the message rootView instead of failing at
    // the cast.
    if (view != null) {
      Chip chip = (Chip) view;
      // Variant 2 marks a binding over an existing view rather than an inflated one.
      return new ChipBinding(chip, chip, 2);
    }
    throw new NullPointerException("rootView");
  }

  @NonNull
  public static ChipBinding inflateSkillEditable(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    View inflate = layoutInflater.inflate(R.layout.item_cv_skill_editable, viewGroup, false);
    if (inflate != null) {
      Chip chip = (Chip) inflate;
      // Variant 1 is for the editable skill item. attachToRoot is false, so adding the chip to a
      // parent is left to the caller.
      return new ChipBinding(chip, chip, 1);
    }
    throw new NullPointerException("rootView");
  }

  @NonNull
  public static ChipBinding inflateFilterSelected(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    View inflate = layoutInflater.inflate(R.layout.item_filter_selected, viewGroup, false);
    if (inflate != null) {
      Chip chip = (Chip) inflate;
      // Variant 4 is for the selected-filter item.
      return new ChipBinding(chip, chip, 4);
    }
    throw new NullPointerException("rootView");
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every branch returns chip, so variants 0 to 4 and any other value all give the same view.
    switch (this.variant) {
      case 0:
        return this.chip;
      case 1:
        return this.chip;
      case 2:
        return this.chip;
      case 3:
        return this.chip;
      case 4:
        return this.chip;
      default:
        return this.chip;
    }
  }
}
