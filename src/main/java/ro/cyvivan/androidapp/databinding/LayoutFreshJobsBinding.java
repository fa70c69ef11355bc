/*
 * Wraps the fresh-jobs view that ContentJobListBinding finds and locates its jobs list through the
 * find helper of ActivityJobDataListBinding. The package-private constructor keeps creation inside
 * this package.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of layout_fresh_jobs: the list of a main list's jobs. */
public final class LayoutFreshJobsBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final RecyclerView jobs;

    LayoutFreshJobsBinding(View root) {
        rootView = root;
        jobs = ActivityJobDataListBinding.find(root, R.id.jobs);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
