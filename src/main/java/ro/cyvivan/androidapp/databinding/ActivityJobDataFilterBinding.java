/*
 * Inflates the candidate filter layout and turns each of its seven included rows into a
 * SelectedOptionsBinding, titling each row from a string resource as it goes. It then looks up the
 * apply button and hands everything to the private constructor, which only stores the pieces.
 * inflate is therefore the only way to get an instance, and by the time it returns every row
 * already shows its title. Callers only need to fill the rows' contents and wire the button.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_job_data_filter, the candidate's filter hub: one selected-options row per
 * filter and the apply button.
 */
public final class ActivityJobDataFilterBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Each row arrives already titled by inflate. For example, locationsFilter gets
     * R.string.cv_location and orderByFilter gets R.string.order_by.
     */
    public final SelectedOptionsBinding locationsFilter;
    public final SelectedOptionsBinding employmentTypesFilter;
    public final SelectedOptionsBinding careerLevelsFilter;
    public final SelectedOptionsBinding domainsFilter;
    public final SelectedOptionsBinding spokenLanguagesFilter;
    public final SelectedOptionsBinding benefitsFilter;
    public final SelectedOptionsBinding orderByFilter;
    /**
     * Found directly under the root by id, not through a row binding like the fields above.
     */
    public final ExtendedFloatingActionButton fabFilter;

    private ActivityJobDataFilterBinding(FrameLayout rootView, SelectedOptionsBinding locationsFilter, SelectedOptionsBinding employmentTypesFilter, SelectedOptionsBinding careerLevelsFilter, SelectedOptionsBinding domainsFilter, SelectedOptionsBinding spokenLanguagesFilter, SelectedOptionsBinding benefitsFilter, SelectedOptionsBinding orderByFilter, ExtendedFloatingActionButton fabFilter) {
        this.rootView = rootView;
        this.locationsFilter = locationsFilter;
        this.employmentTypesFilter = employmentTypesFilter;
        this.careerLevelsFilter = careerLevelsFilter;
        this.domainsFilter = domainsFilter;
        this.spokenLanguagesFilter = spokenLanguagesFilter;
        this.benefitsFilter = benefitsFilter;
        this.orderByFilter = orderByFilter;
        this.fabFilter = fabFilter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent and attachToRoot false, so the caller attaches
     * getRoot() itself. Its root must be a FrameLayout, or the cast throws ClassCastException.
     */
    public static ActivityJobDataFilterBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_job_data_filter, null, false);
        // Each call finds one row, binds it and sets its title. The order of these calls only
        // decides the order in which titles are set, not where the rows sit on screen.
        SelectedOptionsBinding locationsFilter = include(root, R.id.locations_filter, R.string.cv_location);
        SelectedOptionsBinding employmentTypesFilter = include(root, R.id.employment_types_filter, R.string.job_detail_employment_type);
        SelectedOptionsBinding careerLevelsFilter = include(root, R.id.career_levels_filter, R.string.jobs_careerlevel);
        SelectedOptionsBinding domainsFilter = include(root, R.id.domains_filter, R.string.cv_job_domain);
        SelectedOptionsBinding spokenLanguagesFilter = include(root, R.id.spoken_languages_filter, R.string.jobs_spoken_languages);
        SelectedOptionsBinding benefitsFilter = include(root, R.id.benefits_filter, R.string.global_filter_benefits);
        SelectedOptionsBinding orderByFilter = include(root, R.id.order_by_filter, R.string.order_by);
        // findChildViewById searches the root's descendants for the id and returns whatever it
        // finds there.
        ExtendedFloatingActionButton fabFilter = ViewBindings.findChildViewById(root, R.id.fab_filter);
        return new ActivityJobDataFilterBinding(root, locationsFilter, employmentTypesFilter, careerLevelsFilter, domainsFilter, spokenLanguagesFilter, benefitsFilter, orderByFilter, fabFilter);
    }

    /** Binds one included row and gives it its title. */
    private static SelectedOptionsBinding include(View root, int id, int title) {
        // id names the row's root in the activity layout, and title is a string resource id.
        // Because of that, the setText(int) below resolves the text through the row's resources,
        // and titleView must really be a TextView at runtime for the cast to succeed.
        View row = ViewBindings.findChildViewById(root, id);
        SelectedOptionsBinding binding = SelectedOptionsBinding.bindSelectedOptions(row);
        ((TextView) binding.titleView).setText(title);
        return binding;
    }
}
