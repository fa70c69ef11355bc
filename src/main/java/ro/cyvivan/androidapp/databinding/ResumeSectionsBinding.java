/*
 * Binds the education and experience sections of a resume screen. Both are laid out as a
 * LinearLayout holding a header, an empty-state wrapper and a RecyclerView list. bindEducation and
 * bindExperience look up the same five children under different IDs and stop with a
 * NullPointerException naming the first one that is missing. Each method also wraps the header in
 * its own AddButtonBinding and returns a binding tagged with its variant. getRoot returns the same
 * LinearLayout whatever the variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

public final class ResumeSectionsBinding implements ViewBinding {
    // 1: education section, 2: experience section
    public final int variant;
    /**
     * The bound root view, which both bind methods cast to LinearLayout.
     */
    public final LinearLayout cardBackground;
    /**
     * Nested binding for the included section header.
     */
    public final AddButtonBinding cardTitle;
    /**
     * Empty-state wrapper, found under the section's no_*_wrapper ID.
     */
    public final LinearLayout cancelAction;
    /**
     * List of section entries, found under the section's rv_*_list ID.
     */
    public final RecyclerView bestMatch;

    public ResumeSectionsBinding(LinearLayout rootView, AddButtonBinding cardTitle, LinearLayout cancelAction, RecyclerView bestMatch, int variant) {
        this.variant = variant;
        this.cardBackground = rootView;
        this.cardTitle = cardTitle;
        this.cancelAction = cancelAction;
        this.bestMatch = bestMatch;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Both branches return the root, so the result does not depend on the variant.
        switch (this.variant) {
            case 0:
                return this.cardBackground;
            default:
                return this.cardBackground;
        }
    }

    /**
     * Each required child is looked up under the given root in a fixed order. The first one that
     * is absent throws NullPointerException with the resource name of its ID, and the later
     * lookups are not reached. For example, if no_experience_wrapper is absent, the header has
     * already been bound, but the exception names no_experience_wrapper.
     */
    public static ResumeSectionsBinding bindExperience(View rootView) {
        int id = R.id.layout_experience_section_header;
        View layoutExperienceSectionHeader = ViewBindings.findChildViewById(rootView, R.id.layout_experience_section_header);
        if (layoutExperienceSectionHeader == null) {
            // getResourceName turns the int ID into its full resource name so the message can be
            // read. It throws Resources.NotFoundException if the ID has no name.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The header is bound only after its presence check, so AddButtonBinding.bind never
        // receives null.
        AddButtonBinding cardTitle = AddButtonBinding.bind(layoutExperienceSectionHeader);
        int id2 = R.id.no_experience_wrapper;
        LinearLayout cancelAction = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_experience_wrapper);
        if (cancelAction == null) {
            String resourceName2 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        int id3 = R.id.rv_experience_list;
        RecyclerView bestMatch = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_experience_list);
        if (bestMatch == null) {
            String resourceName3 = rootView.getResources().getResourceName(id3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        int id4 = R.id.tv_no_experience_description;
        // The description and label text views also count as required children: if either is
        // absent, binding fails with the same exception as the other lookups.
        TextView nameQuery = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_experience_description);
        if (nameQuery == null) {
            String resourceName4 = rootView.getResources().getResourceName(id4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        int id5 = R.id.tv_no_experience_label;
        TextView nameQuery2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_experience_label);
        if (nameQuery2 == null) {
            String resourceName5 = rootView.getResources().getResourceName(id5);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
        // after all child checks have passed.
        LinearLayout cardBackground = (LinearLayout) rootView;
        return new ResumeSectionsBinding(cardBackground, cardTitle, cancelAction, bestMatch, 2);
    }

    /**
     * Runs the same sequence as bindExperience over the education IDs and ends with variant 1.
     */
    public static ResumeSectionsBinding bindEducation(View rootView) {
        int id = R.id.layout_education_section_header;
        View layoutEducationSectionHeader = ViewBindings.findChildViewById(rootView, R.id.layout_education_section_header);
        if (layoutEducationSectionHeader == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AddButtonBinding cardTitle = AddButtonBinding.bind(layoutEducationSectionHeader);
        int id2 = R.id.no_education_wrapper;
        LinearLayout cancelAction = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_education_wrapper);
        if (cancelAction == null) {
            String resourceName2 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        int id3 = R.id.rv_education_list;
        RecyclerView bestMatch = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_education_list);
        if (bestMatch == null) {
            String resourceName3 = rootView.getResources().getResourceName(id3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        int id4 = R.id.tv_no_education_description;
        TextView nameQuery = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_education_description);
        if (nameQuery == null) {
            String resourceName4 = rootView.getResources().getResourceName(id4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        int id5 = R.id.tv_no_education_label;
        TextView nameQuery2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_education_label);
        if (nameQuery2 == null) {
            String resourceName5 = rootView.getResources().getResourceName(id5);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        LinearLayout cardBackground = (LinearLayout) rootView;
        return new ResumeSectionsBinding(cardBackground, cardTitle, cancelAction, bestMatch, 1);
    }
}
