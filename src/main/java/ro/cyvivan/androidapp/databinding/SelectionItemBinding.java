/*
 * Wraps a root view and a content view for a family of simple item layouts, with variant recording
 * which layout the root came from. Both inflate methods build a binding in which the one inflated
 * view serves as both root and content, tagged variant 7 or 9. The four-argument constructor
 * builds variant 15 around a Toolbar and an ImageView. getRoot casts rootView to the type that the
 * variant number maps to.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ro.cyvivan.androidapp.R;

/** Binding for single-view layouts, told apart by {@link #variant}. */
public final class SelectionItemBinding implements ViewBinding  {
  /**
   * Typed as View so that every root kind in the getRoot switch fits.
   */
  public final View rootView;
  public final View contentView;
  /**
   * Selects the cast in getRoot; a negative value or one above 14 takes the Toolbar branch.
   */
  public final int variant;

  /**
   * The caller supplies the variant, so it must pass the number whose getRoot cast matches
   * rootView's real class, or getRoot throws ClassCastException.
   */
  public SelectionItemBinding(View rootView, View contentView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0: {
        return (LinearLayout) rootView;
      }
      case 1: {
        return (LinearLayout) rootView;
      }
      case 2: {
        return (ConstraintLayout) rootView;
      }
      case 3: {
        return (MaterialCardView) rootView;
      }
      case 4: {
        return (LinearLayout) rootView;
      }
      case 5: {
        return (LinearLayout) rootView;
      }
      case 6: {
        return (ImageView) rootView;
      }
      case 7: {
        return (AppCompatCheckedTextView) rootView;
      }
      case 8: {
        return (SwitchCompat) rootView;
      }
      case 9: {
        return (RadioButton) rootView;
      }
      case 10: {
        return (LinearLayout) rootView;
      }
      case 11: {
        return (LinearLayout) rootView;
      }
      case 12: {
        return (LinearLayout) rootView;
      }
      case 13: {
        return (ConstraintLayout) rootView;
      }
      case 14: {
        return (FrameLayout) rootView;
      }
      default: {
        return (Toolbar) rootView;
      }
    }
  }

  public static SelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false keeps the inflated view detached from parent while still letting parent supply
    // the layout parameters.
    View view = inflater.inflate(R.layout.item_multi_selection_layout, parent, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires item_multi_selection_layout's root to be an AppCompatCheckedTextView; that
    // single view becomes both root and content with variant 7, which matches the case 7 cast.
    AppCompatCheckedTextView rootView = (AppCompatCheckedTextView) view;

    AppCompatCheckedTextView itemView = rootView;
    return new SelectionItemBinding(itemView, itemView, 7);
  }

  /**
   * Same pattern for item_recency: the root must be a RadioButton, and it is tagged variant 9 to
   * match getRoot's RadioButton case.
   */
  public static SelectionItemBinding inflate(LayoutInflater inflater, RadioGroup root) {
    View view = inflater.inflate(R.layout.item_recency, root, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    RadioButton rootView = (RadioButton) view;

    RadioButton itemView = rootView;
    return new SelectionItemBinding(itemView, itemView, 9);
  }

  public SelectionItemBinding(Toolbar rootView, ImageView contentView, TextView firstText,
      TextView secondText) {
    // Variant 15 has no case of its own, so it falls to the default branch, which casts to Toolbar
    // and agrees with this constructor's root type.
    this.variant = 15;
    this.rootView = rootView;
    this.contentView = contentView;
  }
}
