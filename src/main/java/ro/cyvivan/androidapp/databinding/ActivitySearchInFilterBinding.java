/*
 * Wraps the inflated search-in filter screen and keeps direct references to its views. inflate
 * inflates the layout with no parent and passes the root to the private constructor, which looks
 * up each field once. getRoot hands back that same root, and the caller attaches it. The
 * checkboxes, the experience list and the button come from ViewBindings.findChildViewById. Each
 * chip's view is found with plain findViewById and wrapped by ChipBinding.bind.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_search_in_filter: the name and experience checkboxes, the experience
 * fields, one chip per flag and the apply button.
 */
public final class ActivitySearchInFilterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialCheckBox cbSearchInName;
    public final MaterialCheckBox cbExperience;
    public final RecyclerView rvExperienceFilters;
    public final ChipBinding chipSearchInApplicants;
    public final ChipBinding chipDriverLicence;
    public final ChipBinding chipRecommendation;
    public final ChipBinding chipWithInterview;
    public final ChipBinding chipVideoInterview;
    public final ExtendedFloatingActionButton fabFilter;

    /**
     * No lookup here is checked. findChildViewById returns null for an id it cannot find under
     * rootView, so a layout without that id leaves the field null until a caller first uses it.
     */
    private ActivitySearchInFilterBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.cbSearchInName = ViewBindings.findChildViewById(rootView, R.id.cb_search_in_name);
        this.cbExperience = ViewBindings.findChildViewById(rootView, R.id.cb_experience);
        this.rvExperienceFilters = ViewBindings.findChildViewById(rootView, R.id.rv_experience_filters);
        this.chipSearchInApplicants = ChipBinding.bind(rootView.findViewById(R.id.chip_search_in_applicants));
        this.chipDriverLicence = ChipBinding.bind(rootView.findViewById(R.id.chip_driver_licence));
        this.chipRecommendation = ChipBinding.bind(rootView.findViewById(R.id.chip_recommendation));
        this.chipWithInterview = ChipBinding.bind(rootView.findViewById(R.id.chip_with_interview));
        this.chipVideoInterview = ChipBinding.bind(rootView.findViewById(R.id.chip_video_interview));
        this.fabFilter = ViewBindings.findChildViewById(rootView, R.id.fab_filter);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchInFilterBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root element to be a FrameLayout; any other root makes
        // inflate throw ClassCastException.
        return new ActivitySearchInFilterBinding((FrameLayout) inflater.inflate(R.layout.activity_search_in_filter, null, false));
    }
}
