/*
 * Binds the item_benefit_with_category layout: inflateBenefitCategory inflates it unattached,
 * requires an inner LinearLayout and a title TextView, and wraps them with the outer LinearLayout
 * as root.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

public final class BenefitCategoryBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final LinearLayout categoryBenefits;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout root;

  public BenefitCategoryBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, int i) {
    this.variant = i;
    this.root = linearLayout;
    this.categoryBenefits = linearLayout2;
    this.categoryTitle = textView;
  }

  @NonNull
  public static BenefitCategoryBinding inflateBenefitCategory(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // attachToRoot is false, so the caller must add getRoot() to a parent itself; viewGroup only
    // supplies the layout parameters.
    View inflate = layoutInflater.inflate(R.layout.item_benefit_with_category, viewGroup, false);
    // Set to each id before its lookup, so the exception reports the first missing child.
    int i = R.id.ll_category_benefits;
    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_category_benefits);
    if (linearLayout != null) {
      i = R.id.tv_benefit_category_title;
      TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_benefit_category_title);
      if (textView != null) {
        // Variant 0. The inflated root must be a LinearLayout; any other root type throws
        // ClassCastException.
        return new BenefitCategoryBinding((LinearLayout) inflate, linearLayout, textView, 0);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return root, so the variant has no effect on the result.
    switch (this.variant) {
      case 0:
        return this.root;
      default:
        return this.root;
    }
  }
}
