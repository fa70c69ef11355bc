/*
 * Holds the views of the spoken-languages filter screen so its caller can use them directly.
 * inflate does every lookup itself, and the private constructor only stores what it is given.
 * getRoot returns the inflated root, and the caller attaches it.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_spoken_languages_filter: the language field (titleView, as its callbacks
 * name it), the chosen languages and the apply button.
 */
public final class ActivitySpokenLanguagesFilterBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialAutoCompleteTextView titleView;
    public final RecyclerView rvFilterList;
    public final ExtendedFloatingActionButton fabFilter;

    private ActivitySpokenLanguagesFilterBinding(FrameLayout rootView, MaterialAutoCompleteTextView titleView, RecyclerView rvFilterList, ExtendedFloatingActionButton fabFilter) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.rvFilterList = rvFilterList;
        this.fabFilter = fabFilter;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySpokenLanguagesFilterBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_spoken_languages_filter, null, false);
        // The view with id language_input is stored as titleView. findChildViewById returns null
        // for a missing id, and none of the three results is checked before it is stored.
        return new ActivitySpokenLanguagesFilterBinding(root, ViewBindings.findChildViewById(root, R.id.language_input),
                ViewBindings.findChildViewById(root, R.id.rv_filter_list), ViewBindings.findChildViewById(root, R.id.fab_filter));
    }
}
