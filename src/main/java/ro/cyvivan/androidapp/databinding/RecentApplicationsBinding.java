/*
 * Binds a LinearLayout holding a recent-applications label and list. bind checks that both
 * children exist and keeps the RecyclerView, while the public constructor lets other callers
 * supply their own variant. getRoot returns the same LinearLayout for every variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

public final class RecentApplicationsBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final RecyclerView applicationsList;
    public final LinearLayout root;

    public RecentApplicationsBinding(LinearLayout linearLayout, RecyclerView recyclerView, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.applicationsList = recyclerView;
    }

    /**
     * i is set to each ID before its lookup, so a failure names that ID. For example, if the label
     * is found but rv_recent_applications is missing, the message reports rv_recent_applications.
     * The label must exist, but only the list is stored. The view must be a LinearLayout or the
     * cast throws ClassCastException, and instances made here carry variant 10.
     */
    public static RecentApplicationsBinding bind(View view) {
        int i = R.id.recent_applications_label;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.recent_applications_label)) != null) {
            i = R.id.rv_recent_applications;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_recent_applications);
            if (recyclerView != null) {
                return new RecentApplicationsBinding((LinearLayout) view, recyclerView, 10);
            }
        }
        // Reached when either lookup returns null, with i naming the missing view. getResourceName
        // throws Resources.NotFoundException itself if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            case 3:
                return this.root;
            case 4:
                return this.root;
            case 5:
                return this.root;
            case 6:
                return this.root;
            case 7:
                return this.root;
            case 8:
                return this.root;
            case 9:
                return this.root;
            case 10:
                return this.root;
            default:
                return this.root;
        }
    }
}
