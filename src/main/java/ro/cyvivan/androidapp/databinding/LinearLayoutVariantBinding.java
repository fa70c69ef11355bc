/*
 * Binding shared by several layouts rooted at a LinearLayout. It keeps only the root and a variant
 * number. The overload chosen by the argument types sets the variant: 3 for one TextView, 1 for
 * two TextViews, 2 for two image-and-text pairs. getRoot returns the root for every variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutVariantBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final LinearLayout rootView;

    /**
     * General constructor in which the caller passes the variant directly.
     */
    public LinearLayoutVariantBinding(LinearLayout linearLayout, int i) {
        this.variant = i;
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * The TextView argument is not stored; only the root and variant 3 are kept.
     */
    public LinearLayoutVariantBinding(LinearLayout linearLayout, TextView textView) {
        this.variant = 3;
        this.rootView = linearLayout;
    }

    public LinearLayoutVariantBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootView = linearLayout;
    }

    public LinearLayoutVariantBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.variant = 2;
        this.rootView = linearLayout;
    }
}
