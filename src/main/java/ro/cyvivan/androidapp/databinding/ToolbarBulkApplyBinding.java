/*
 * Binds the bulk-apply toolbar. inflate casts the layout's root to LinearLayout, and the private
 * constructor fetches the title check box through ActivityJobDataListBinding.find, a lookup shared
 * with that binding.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of toolbar_bulk_apply: the app bar's select-all box, which carries the title. */
public final class ToolbarBulkApplyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox toolbarTitle;

    private ToolbarBulkApplyBinding(LinearLayout root) {
        rootView = root;
        // The field's CheckBox type means the view with this ID must be a CheckBox.
        toolbarTitle = ActivityJobDataListBinding.find(root, R.id.toolbar_title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBulkApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return new ToolbarBulkApplyBinding((LinearLayout) inflater.inflate(R.layout.toolbar_bulk_apply, null, false));
    }
}
