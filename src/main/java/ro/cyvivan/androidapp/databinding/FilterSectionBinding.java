/*
 * Wraps an already inflated filter section view and finds its title through the find helper of
 * ActivityJobDataListBinding.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of filter_section: a tappable section of a filters screen with its title. */
public final class FilterSectionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView title;

    private FilterSectionBinding(LinearLayout root) {
        rootView = root;
        title = ActivityJobDataListBinding.find(root, R.id.title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSectionBinding bind(@NonNull View view) {
        // The cast requires the given view to be the section's LinearLayout root; any other view
        // throws ClassCastException here.
        return new FilterSectionBinding((LinearLayout) view);
    }
}
