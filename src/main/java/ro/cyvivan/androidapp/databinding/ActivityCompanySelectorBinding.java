/*
 * Inflates activity_company_selector, then looks up the workplace name field, the other-employer
 * spinner and the save button inside inflate. It hands them to the constructor, which only stores
 * them.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.cyvivan.androidapp.R;

/** Binding of activity_company_selector: the workplace name, the other employers, the button. */
public final class ActivityCompanySelectorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialAutoCompleteTextView workplaceName;
    @NonNull
    public final Spinner otherEmployerSelector;
    @NonNull
    public final ExtendedFloatingActionButton fabSave;

    /**
     * The constructor is private and only assigns. inflate is the only way to build this binding,
     * so every lookup and cast happens there.
     */
    private ActivityCompanySelectorBinding(FrameLayout rootView, MaterialAutoCompleteTextView workplaceName,
            Spinner otherEmployerSelector, ExtendedFloatingActionButton fabSave) {
        this.rootView = rootView;
        this.workplaceName = workplaceName;
        this.otherEmployerSelector = otherEmployerSelector;
        this.fabSave = fabSave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompanySelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and no attach, so the returned view is the layout's own root
        // and not a parent container.
        View root = inflater.inflate(R.layout.activity_company_selector, null, false);
        // The root is cast to FrameLayout here. The three findViewById results are passed on
        // unchecked, so the layout must contain all three ids.
        return new ActivityCompanySelectorBinding((FrameLayout) root, root.findViewById(R.id.workplace_name),
                root.findViewById(R.id.other_employer_selector), root.findViewById(R.id.fab_save));
    }
}
