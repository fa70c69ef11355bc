/*
 * Inflates the location selection layout and binds its three checkboxes and the save button with
 * plain findViewById calls in the constructor. getRoot returns the FrameLayout root typed as View.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_location_selection: the full and partial remote boxes, the relocation box, the button. */
public final class ActivityLocationSelectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatCheckBox fullRemoteCheckbox;
    @NonNull
    public final AppCompatCheckBox partialRemote;
    @NonNull
    public final AppCompatCheckBox hiringRelocateCheckbox;
    @NonNull
    public final ExtendedFloatingActionButton fabSave;

    /**
     * Each field gets whatever findViewById returns for its id. Unlike the find helper in
     * ActivityJobDataListBinding, nothing throws here when an id is absent.
     */
    private ActivityLocationSelectionBinding(View root) {
        // The root is cast to FrameLayout first; any other root class throws ClassCastException
        // before any field is looked up.
        rootView = (FrameLayout) root;
        fullRemoteCheckbox = root.findViewById(R.id.full_remote_checkbox);
        partialRemote = root.findViewById(R.id.partial_remote);
        hiringRelocateCheckbox = root.findViewById(R.id.hiring_relocate_checkbox);
        fabSave = root.findViewById(R.id.fab_save);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches getRoot() itself.
        return new ActivityLocationSelectionBinding(inflater.inflate(R.layout.activity_location_selection, null, false));
    }
}
