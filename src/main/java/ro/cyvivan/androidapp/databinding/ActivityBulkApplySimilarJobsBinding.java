/*
 * Wraps one of two layouts in a single binding type. inflate builds the bulk-apply form with its
 * similar-jobs list and apply button. The public constructor wraps a domain-selection root the
 * caller already holds, together with its switch and list. Each constructor sets to null the two
 * fields that belong to the other layout, so callers must check each field for null, or know which
 * constructor built the binding.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/**
 * Shared by two layouts, told apart by variant: 1, the bulk application (activity_bulk_apply_similar_jobs:
 * the similar jobs and the apply button); 3, the live interview's domains (activity_select_domain:
 * the exclusive switch and the domains). Fields that a variant lacks are null.
 */
public final class ActivityBulkApplySimilarJobsBinding implements ViewBinding {
    /**
     * The inflating constructor sets this to 1; the public constructor stores whatever value the
     * caller passes. Which fields are null follows from the constructor that ran, not from this
     * number.
     */
    public final int variant;
    @NonNull public final ConstraintLayout rootLayout;
    public final RecyclerView rvSimilarJobs;
    public final ExtendedFloatingActionButton fabBulkApply;
    /**
     * Typed View even though the public constructor receives a SwitchCompat, so code that needs
     * the checked state must cast it back first.
     */
    public final View cbExclusiveDomain;
    public final View rvDomainList;

    private ActivityBulkApplySimilarJobsBinding(ConstraintLayout root) {
        variant = 1;
        rootLayout = root;
        rvSimilarJobs = ActivityJobDataListBinding.find(root, R.id.rv_similar_jobs);
        fabBulkApply = ActivityJobDataListBinding.find(root, R.id.fab_bulk_apply);
        cbExclusiveDomain = null;
        rvDomainList = null;
    }

    public ActivityBulkApplySimilarJobsBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchCompat cbExclusiveDomain,
            @NonNull RecyclerView rvDomainList, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.rvSimilarJobs = null;
        this.fabBulkApply = null;
        this.cbExclusiveDomain = cbExclusiveDomain;
        this.rvDomainList = rvDomainList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBulkApplySimilarJobsBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate only reaches the private constructor, so a binding it returns has variant 1 and
        // null domain fields.
        return new ActivityBulkApplySimilarJobsBinding((ConstraintLayout) inflater.inflate(R.layout.activity_bulk_apply_similar_jobs, null, false));
    }
}
