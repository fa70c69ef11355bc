/*
 * Holds the views of a location filter screen so its code can reach them directly. The constructor
 * takes each view already found, plus a variant number telling which of the two layouts they came
 * from. getRoot hands back the frame that contains them. This class looks up and inflates nothing,
 * so the caller must find every view first.
 */
package ro.cyvivan.androidapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of a location filter (variant 0: activity_job_filter_location, the job list's; variant 1:
 * activity_job_location_filter, the company's jobs'): the done button, the chosen cities, and the
 * field with its suggestions.
 */
public final class LocationFilterBinding implements ViewBinding {
    /**
     * Set once by the caller. The values 0 and 1 mark the two layouts named above, and nothing
     * here checks the value.
     */
    public final int variant;
    @NonNull public final FrameLayout rootView;
    @NonNull public final ExtendedFloatingActionButton fabFilter;
    @NonNull public final RecyclerView rvLocation;
    @NonNull public final MaterialAutoCompleteTextView searchLocation;
    @NonNull public final TextInputLayout searchLocationWrapper;

    public LocationFilterBinding(@NonNull FrameLayout rootView, @NonNull ExtendedFloatingActionButton fabFilter,
            @NonNull RecyclerView rvLocation, @NonNull MaterialAutoCompleteTextView searchLocation,
            @NonNull TextInputLayout searchLocationWrapper, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.fabFilter = fabFilter;
        this.rvLocation = rvLocation;
        this.searchLocation = searchLocation;
        this.searchLocationWrapper = searchLocationWrapper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
