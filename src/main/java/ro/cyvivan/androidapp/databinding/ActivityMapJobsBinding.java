/*
 * Inflates the job map layout and binds only the back button, through
 * ActivityJobDataListBinding.find, which throws if it is absent. The map fragment has no field
 * here.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_map_jobs, the job map: the map fragment and the back button over it. */
public final class ActivityMapJobsBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ImageButton back;

    private ActivityMapJobsBinding(FrameLayout root) {
        rootView = root;
        // The back view must be an ImageButton, or the assignment throws ClassCastException.
        back = ActivityJobDataListBinding.find(root, R.id.back);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapJobsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityMapJobsBinding((FrameLayout) inflater.inflate(R.layout.activity_map_jobs, null, false));
    }
}
