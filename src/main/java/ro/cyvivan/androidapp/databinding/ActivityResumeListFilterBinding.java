/*
 * Inflates the company filter layout and binds its eight included rows in a loop over a table of
 * row id and title resource pairs, titling each row as it goes. It then looks up the apply button
 * and passes the array to the private constructor, which unpacks it by position into the named
 * fields. Because of that, the table's order and the constructor's indices must match entry for
 * entry.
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
 * Binding of activity_resume_list_filter, the company's filter hub over the resume lists: one
 * selected-options row per filter and the apply button.
 */
public final class ActivityResumeListFilterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SelectedOptionsBinding savedFilterContainer;
    public final SelectedOptionsBinding searchInContainer;
    public final SelectedOptionsBinding lastActivityContainer;
    public final SelectedOptionsBinding careerLevelsContainer;
    public final SelectedOptionsBinding domainContainer;
    public final SelectedOptionsBinding educationContainer;
    public final SelectedOptionsBinding spokenLanguagesContainer;
    public final SelectedOptionsBinding sortContainer;
    public final ExtendedFloatingActionButton fabFilter;

    /**
     * rows must hold at least eight entries, in table order. Index 0 becomes savedFilterContainer
     * and index 7 becomes sortContainer; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private ActivityResumeListFilterBinding(FrameLayout rootView, SelectedOptionsBinding[] rows, ExtendedFloatingActionButton fabFilter) {
        this.rootView = rootView;
        this.savedFilterContainer = rows[0];
        this.searchInContainer = rows[1];
        this.lastActivityContainer = rows[2];
        this.careerLevelsContainer = rows[3];
        this.domainContainer = rows[4];
        this.educationContainer = rows[5];
        this.spokenLanguagesContainer = rows[6];
        this.sortContainer = rows[7];
        this.fabFilter = fabFilter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityResumeListFilterBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_resume_list_filter, null, false);
        // Each pair is {view id, title string id}. For example, the first pair puts the
        // R.string.cv_location title on saved_filter_container, and that row then lands in
        // rows[0].
        int[][] rows = {{R.id.saved_filter_container, R.string.cv_location}, {R.id.search_in_container, R.string.resume_filter_label_search_in},
                {R.id.last_activity_container, R.string.resume_filter_label_active}, {R.id.career_levels_container, R.string.jobs_careerlevel},
                {R.id.domain_container, R.string.cv_job_domain}, {R.id.education_container, R.string.cv_studies},
                {R.id.spoken_languages_container, R.string.jobs_spoken_languages}, {R.id.sort_container, R.string.order_by}};
        // Sized from the table, so adding a pair grows the array, but the constructor still reads
        // only indices 0 to 7.
        SelectedOptionsBinding[] bound = new SelectedOptionsBinding[rows.length];
        // Each pass finds one row under the root, binds it, and then sets its title text through
        // setText(int) on the row's titleView.
        for (int i = 0; i < rows.length; i++) {
            View row = ViewBindings.findChildViewById(root, rows[i][0]);
            bound[i] = SelectedOptionsBinding.bindSelectedOptions(row);
            ((TextView) bound[i].titleView).setText(rows[i][1]);
        }
        // The apply button is looked up only after all rows are bound and titled.
        ExtendedFloatingActionButton fabFilter = ViewBindings.findChildViewById(root, R.id.fab_filter);
        return new ActivityResumeListFilterBinding(root, bound, fabFilter);
    }
}
