/*
 * Inflates the candidate job list layout and binds its thirteen child views in the constructor,
 * each through the static find helper. find throws as soon as an id is absent, so a layout that
 * lacks any of these views fails inside inflate rather than at first use. find is package-visible,
 * and other bindings in this package call it for their own required lookups.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_job_data_list, the 7.13 candidate job lists: the search and alert rows, the
 * logo and divider, the header, the pull-to-refresh list and the empty state.
 */
public final class ActivityJobDataListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout searchWrapper;
    @NonNull public final LinearLayout llAlertWrapper;
    @NonNull public final ImageView bjLogo;
    @NonNull public final View divider;
    @NonNull public final TextView header;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView rvJobs;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final ImageView emptyIcon;
    @NonNull public final TextView emptyTitle;
    @NonNull public final TextView emptyMessage;
    @NonNull public final Button emptyAction;
    @NonNull public final Button emptyEditCv;

    /**
     * Every lookup runs once, here, so after construction each field holds a view that was present
     * in the inflated tree.
     */
    private ActivityJobDataListBinding(View root) {
        rootView = (LinearLayout) root;
        searchWrapper = find(root, R.id.search_wrapper);
        llAlertWrapper = find(root, R.id.ll_alert_wrapper);
        bjLogo = find(root, R.id.bj_logo);
        divider = find(root, R.id.divider);
        header = find(root, R.id.header);
        swipeRefresh = find(root, R.id.swipe_refresh);
        rvJobs = find(root, R.id.rv_jobs);
        emptyLayout = find(root, R.id.empty_layout);
        emptyIcon = find(root, R.id.empty_icon);
        emptyTitle = find(root, R.id.empty_title);
        emptyMessage = find(root, R.id.empty_message);
        emptyAction = find(root, R.id.empty_action);
        emptyEditCv = find(root, R.id.empty_edit_cv);
    }

    /**
     * T is inferred from the receiving field, so a view of the wrong class fails with
     * ClassCastException at that assignment. An absent view throws NullPointerException whose
     * message carries the id's full resource name, in the package:id/entry form, for example
     * ending in id/rv_jobs.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJobDataListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, then lets the constructor cast the root
        // to LinearLayout and bind the children.
        return new ActivityJobDataListBinding(inflater.inflate(R.layout.activity_job_data_list, null, false));
    }
}
