/*
 * Holds the views of either of two filter layouts in one type; which fields are filled depends on
 * the constructor used. The FrameLayout constructor fills the done button and the two filter
 * sections and sets the location-switch fields to null. The LinearLayout constructor does the
 * reverse. Callers must therefore check for null, or know which layout they hold, before using any
 * field except variant and rootLayout.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shared by two layouts, told apart by variant: 3, the job list's filters (activity_job_list_filter:
 * the done button and the location and status sections); 4, the live interview's location
 * (activity_live_interview_location: the exclusive switch and the location field). Fields that a
 * variant lacks are null.
 */
public final class EmployerFilterBinding implements ViewBinding {
    /**
     * Stored exactly as passed and never checked, so the caller must keep variant in step with the
     * constructor it chose.
     */
    public final int variant;
    @NonNull public final ViewGroup rootLayout;
    public final ExtendedFloatingActionButton fabFilter;
    public final FilterSectionBinding location;
    public final FilterSectionBinding status;
    /**
     * Declared as View although the constructor takes a SwitchCompat, an
     * AppCompatAutoCompleteTextView and a TextInputLayout, so switch- or text-specific calls need
     * a cast back.
     */
    public final View cbExclusiveLocation;
    public final View searchLocation;
    public final View searchLocationWrapper;

    public EmployerFilterBinding(@NonNull FrameLayout rootLayout, @NonNull ExtendedFloatingActionButton fabFilter,
            @NonNull FilterSectionBinding location, @NonNull FilterSectionBinding status, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.fabFilter = fabFilter;
        this.location = location;
        this.status = status;
        this.cbExclusiveLocation = null;
        this.searchLocation = null;
        this.searchLocationWrapper = null;
    }

    public EmployerFilterBinding(@NonNull LinearLayout rootLayout, @NonNull SwitchCompat cbExclusiveLocation,
            @NonNull AppCompatAutoCompleteTextView searchLocation, @NonNull TextInputLayout searchLocationWrapper, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.fabFilter = null;
        this.location = null;
        this.status = null;
        this.cbExclusiveLocation = cbExclusiveLocation;
        this.searchLocation = searchLocation;
        this.searchLocationWrapper = searchLocationWrapper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
