/*
 * Binding for two layouts that differ in their root type and keeps only the root. The constructor
 * chosen sets the variant, which getRoot uses to cast the root back to ConstraintLayout or
 * RelativeLayout.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class SimpleLayoutBinding implements ViewBinding {
    // 0: ConstraintLayout root, 1: RelativeLayout root
    public final int variant;
    public final ViewGroup rootView;

    public SimpleLayoutBinding(ConstraintLayout rootView) {
        variant = 0;
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Any variant other than 0 is treated as the RelativeLayout case.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    public SimpleLayoutBinding(RelativeLayout rootView, MaterialButton button, TextView view) {
        variant = 1;
        this.rootView = rootView;
    }
}
