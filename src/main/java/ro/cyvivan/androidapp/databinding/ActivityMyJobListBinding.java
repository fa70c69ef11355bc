/*
 * Inflates the job list layout and binds five child views in the constructor through
 * ActivityJobDataListBinding.find, so any absent id stops inflate with a NullPointerException
 * naming it. The views are two image icons, a RecyclerView for filters, and the job RecyclerView
 * nested inside a SwipeRefreshLayout.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_my_job_list: the logo and map icons, the filter chips and the pull-to-refresh job list. */
public final class ActivityMyJobListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView mapIcon;
    @NonNull public final ImageView bjLogo;
    @NonNull public final RecyclerView rvJobListFilters;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView rvMyJobList;

    /**
     * Lookups run in declaration order, so the first absent id is the one reported.
     */
    private ActivityMyJobListBinding(LinearLayout root) {
        rootView = root;
        mapIcon = ActivityJobDataListBinding.find(root, R.id.map_icon);
        bjLogo = ActivityJobDataListBinding.find(root, R.id.bj_logo);
        rvJobListFilters = ActivityJobDataListBinding.find(root, R.id.rv_job_list_filters);
        swipeRefresh = ActivityJobDataListBinding.find(root, R.id.swipe_refresh);
        rvMyJobList = ActivityJobDataListBinding.find(root, R.id.rv_my_job_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyJobListBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a LinearLayout for this cast to hold.
        return new ActivityMyJobListBinding((LinearLayout) inflater.inflate(R.layout.activity_my_job_list, null, false));
    }
}
