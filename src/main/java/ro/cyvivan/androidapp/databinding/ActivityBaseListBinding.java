/*
 * Inflates activity_base_list and binds its toolbar, the included job list and the bottom
 * navigation from the LinearLayout root. Every lookup goes through
 * ActivityJobDataListBinding.find. The job list is wrapped in a nested ContentJobListBinding, so
 * its inner views are reached through jobList, not through this class.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_base_list, the 7.13 main job lists: the app bar, the list's content and the bottom navigation. */
public final class ActivityBaseListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ContentJobListBinding jobList;
    @NonNull public final View bottomNavigation;

    private ActivityBaseListBinding(LinearLayout root) {
        rootView = root;
        toolbar = ActivityJobDataListBinding.find(root, R.id.toolbar);
        // ContentJobListBinding.bind receives the view found under job_list, which is the root of
        // the included layout, not the activity root.
        jobList = ContentJobListBinding.bind(ActivityJobDataListBinding.find(root, R.id.job_list));
        bottomNavigation = ActivityJobDataListBinding.find(root, R.id.bottom_navigation);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs the layout root to be a LinearLayout. The constructor then resolves all
        // four fields before the binding is returned.
        return new ActivityBaseListBinding((LinearLayout) inflater.inflate(R.layout.activity_base_list, null, false));
    }
}
