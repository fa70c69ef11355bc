/*
 * Holds a ConstraintLayout root with an icon and two text views. It has no factory of its own, and
 * its two constructors take the same views in different argument orders.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The argument order is title, subtitle, icon, with the variant passed in by the caller.
   */
  public ConstraintImageTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, int i) {
    this.variant = i;
    this.root = constraintLayout;
    this.titleView = textView;
    this.subtitleView = textView2;
    this.iconView = imageView;
  }

  @Override
  public final View getRoot() {
    // Each branch returns root, so the variant does not change the result.
    switch (this.variant) {
      case 0:
        return this.root;
      case 1:
        return this.root;
      default:
        return this.root;
    }
  }

  /**
   * Here the argument order is icon, title, subtitle, and the variant is always 0. Swapping the
   * two TextView arguments still compiles but swaps the fields.
   */
  public ConstraintImageTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
    this.variant = 0;

    this.root = constraintLayout;
    this.iconView = imageView;
    this.titleView = textView;
    this.subtitleView = textView2;
  }
}
