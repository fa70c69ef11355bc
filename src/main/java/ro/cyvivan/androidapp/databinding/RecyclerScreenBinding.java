/*
 * Holds the views of several screen layouts that share one binding class, with an int variant
 * recording which layout was bound. Three constructors fill the same final fields from views of
 * different types, so most fields are typed Object or View and callers cast them back to the
 * concrete widget they expect. getRoot uses the variant to cast the stored ViewGroup back to the
 * root type of that layout, so the variant and the actual root type must agree.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class RecyclerScreenBinding implements ViewBinding {
    // Selects which of the layouts sharing this class is bound; decides the root's type
    public final int variant;
    /**
     * Stored as the common ViewGroup supertype so every constructor can fill it; getRoot narrows
     * it according to the variant.
     */
    public final ViewGroup rootView;
    public final Object actionButton;
    public final Object firstInput;
    public final Object secondInput;
    public final Object secondInputLayout;
    public final View list;
    public final Object thirdInput;
    public final Object firstInputLayout;
    public final Object thirdInputLayout;

    public RecyclerScreenBinding(ViewGroup rootView, Object actionButton, Object firstInput, Object secondInput, Object secondInputLayout, TextView list, Object thirdInput, Object firstInputLayout, Object thirdInputLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.list = list;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
        this.thirdInputLayout = thirdInputLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variants 0, 3, 4 and 5 expect a LinearLayout root, 1 and 2 a FrameLayout, and any other
        // value a ConstraintLayout. A root of any other type makes the cast throw
        // ClassCastException.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (FrameLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (LinearLayout) rootView;
            case 5:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * The caller supplies the variant while the root is always a LinearLayout, so only 0, 3, 4 or
     * 5 keep getRoot's cast valid. The argument order differs from the first constructor:
     * thirdInputLayout comes second here, so callers must follow this parameter list exactly.
     */
    public RecyclerScreenBinding(LinearLayout rootView, TextView thirdInputLayout, View actionButton, TextView firstInput, TextView secondInput, View secondInputLayout, View list, View thirdInput, TextView firstInputLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.thirdInputLayout = thirdInputLayout;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.list = list;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
    }

    /**
     * Fixes variant 1, whose FrameLayout cast in getRoot matches the root type this constructor
     * accepts.
     */
    public RecyclerScreenBinding(FrameLayout rootView, ExtendedFloatingActionButton actionButton, MaterialAutoCompleteTextView firstInput, TextInputLayout firstInputLayout, MaterialAutoCompleteTextView secondInput, TextInputLayout secondInputLayout, RecyclerView list, MaterialAutoCompleteTextView thirdInput, TextInputLayout thirdInputLayout) {
        variant = 1;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.list = list;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
    }
}
