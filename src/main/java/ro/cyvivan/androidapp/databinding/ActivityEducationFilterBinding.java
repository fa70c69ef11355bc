/*
 * Holds the education filter screen's views as fields: the specialisation field, the two
 * graduation-year fields, their text-input wrappers, the list and the apply button. Lookups go
 * through ViewBindings.findChildViewById, which returns null for an id it cannot find instead of
 * throwing. Any field here may therefore be null, and callers need to check before use.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_education_filter: the specialisation and graduation-year fields with their
 * wrappers, the study levels and the apply button.
 */
public final class ActivityEducationFilterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialAutoCompleteTextView specialisation;
    public final TextInputLayout specialisationWrapper;
    public final TextInputEditText graduationStart;
    public final TextInputLayout graduationStartWrapper;
    public final TextInputEditText graduationEnd;
    public final TextInputLayout graduationEndWrapper;
    public final RecyclerView rvFilterList;
    public final ExtendedFloatingActionButton fabFilter;

    /**
     * findChildViewById searches the root's child views and not the root itself, so an id placed
     * on the FrameLayout would not be matched.
     */
    private ActivityEducationFilterBinding(FrameLayout root) {
        this.rootView = root;
        this.specialisation = ViewBindings.findChildViewById(root, R.id.specialisation);
        this.specialisationWrapper = ViewBindings.findChildViewById(root, R.id.specialisation_wrapper);
        this.graduationStart = ViewBindings.findChildViewById(root, R.id.graduation_start);
        this.graduationStartWrapper = ViewBindings.findChildViewById(root, R.id.graduation_start_wrapper);
        this.graduationEnd = ViewBindings.findChildViewById(root, R.id.graduation_end);
        this.graduationEndWrapper = ViewBindings.findChildViewById(root, R.id.graduation_end_wrapper);
        this.rvFilterList = ViewBindings.findChildViewById(root, R.id.rv_filter_list);
        this.fabFilter = ViewBindings.findChildViewById(root, R.id.fab_filter);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityEducationFilterBinding inflate(LayoutInflater inflater) {
        // The inflated view is cast to FrameLayout before construction, so a different top element
        // throws ClassCastException here. The tree is left unattached for the caller to place.
        return new ActivityEducationFilterBinding((FrameLayout) inflater.inflate(R.layout.activity_education_filter, null, false));
    }
}
