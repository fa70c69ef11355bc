/*
 * Binds an already inflated view rather than inflating one; there is no inflate method, so the
 * caller must inflate activity_my_jobs_filter and pass its root to bind. bind finds the button and
 * the two rows with required, which throws on any absent id. It then wraps each row in a
 * ConstraintTextBinding made from that row's own title and subtitle views.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_my_jobs_filter: the location and order rows (each a title and the chosen
 * value) and the apply button.
 */
public final class ActivityMyJobsFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ExtendedFloatingActionButton fabFilter;
    @NonNull
    public final ConstraintTextBinding location;
    @NonNull
    public final ConstraintTextBinding sort;

    private ActivityMyJobsFilterBinding(FrameLayout rootView, ExtendedFloatingActionButton fabFilter,
            ConstraintTextBinding location, ConstraintTextBinding sort) {
        this.rootView = rootView;
        this.fabFilter = fabFilter;
        this.location = location;
        this.sort = sort;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout, and fab_filter must be an ExtendedFloatingActionButton, or
     * the casts throw ClassCastException.
     */
    @NonNull
    public static ActivityMyJobsFilterBinding bind(@NonNull View rootView) {
        return new ActivityMyJobsFilterBinding((FrameLayout) rootView,
                (ExtendedFloatingActionButton) required(rootView, R.id.fab_filter),
                row(required(rootView, R.id.location)), row(required(rootView, R.id.sort)));
    }

    /**
     * The lookups start at the row view, so both rows can reuse the ids title_view and
     * subtitle_view, and each row still gets its own pair. The row itself must be a
     * ConstraintLayout.
     */
    private static ConstraintTextBinding row(View row) {
        return new ConstraintTextBinding((ConstraintLayout) row, (TextView) required(row, R.id.title_view),
                (TextView) required(row, R.id.subtitle_view), 0);
    }

    private static View required(View root, int id) {
        // The root's own id is checked first because findChildViewById searches only descendants.
        // This lets row() look up an id that belongs to the view passed in.
        View view = root.getId() == id ? root : ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
