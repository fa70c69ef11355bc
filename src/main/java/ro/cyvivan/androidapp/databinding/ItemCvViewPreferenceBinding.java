/*
 * Binds item_cv_view_preference, whose root is itself a single TextView. The same view fills both
 * nameView and valueView, and getRoot returns nameView whatever the variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

public final class ItemCvViewPreferenceBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final TextView nameView;
    public final TextView valueView;

    public ItemCvViewPreferenceBinding(TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.nameView = textView;
        this.valueView = textView2;
    }

    public static ItemCvViewPreferenceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Not attached, so the caller adds the view itself, while the parent still supplies layout
        // params.
        View inflate = layoutInflater.inflate(R.layout.item_cv_view_preference, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // Requires the layout's root to be a TextView, otherwise ClassCastException. Both slots
        // get the same object, so text set through either field appears in that one view.
        TextView textView = (TextView) inflate;
        return new ItemCvViewPreferenceBinding(textView, textView, 0);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.nameView;
            case 1:
                return this.nameView;
            default:
                return this.nameView;
        }
    }
}
