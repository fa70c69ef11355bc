/*
 * Holds a ConstraintLayout root and two text views as one view binding, with a variant number that
 * records which layout produced the instance. getRoot returns the same root for every variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Only stores the views the caller already found. No lookup or null check happens here, so a
     * view the caller could not find stays null in its field.
     */
    public ConstraintTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
