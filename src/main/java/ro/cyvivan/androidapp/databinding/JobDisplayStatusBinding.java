package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of job_display_status: a list of options and the done button. The status screen names
 * the list recyclerView, the sort screen rvLocation; both are the one list.
 */
public final class JobDisplayStatusBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RecyclerView rvLocation;
    @NonNull public final ExtendedFloatingActionButton fabFilter;

    private JobDisplayStatusBinding(FrameLayout root) {
        rootView = root;
        recyclerView = ActivityJobDataListBinding.find(root, R.id.recycler_view);
        rvLocation = recyclerView;
        fabFilter = ActivityJobDataListBinding.find(root, R.id.fab_filter);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobDisplayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return new JobDisplayStatusBinding((FrameLayout) inflater.inflate(R.layout.job_display_status, null, false));
    }
}
