/*
 * Binding shared by two row layouts, each with a LinearLayout root, a View and a TextView. The two
 * constructors differ only in parameter order, and that order sets the variant to 1 or 0.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SectionRowBinding implements ViewBinding {
    // Tells which of the two layouts sharing this class is bound
    public final int variant;
    public final LinearLayout rootView;
    public final View root;
    public final TextView itemVisible;

    public SectionRowBinding(LinearLayout rootView, View root, TextView itemVisible) {
        variant = 1;
        this.rootView = rootView;
        this.root = root;
        this.itemVisible = itemVisible;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both variants return the same root, so the variant only records which constructor ran.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public SectionRowBinding(LinearLayout rootView, TextView itemVisible, View root) {
        variant = 0;
        this.rootView = rootView;
        this.itemVisible = itemVisible;
        this.root = root;
    }
}
