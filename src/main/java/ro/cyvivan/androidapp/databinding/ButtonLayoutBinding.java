/*
 * Holds views already found in a layout whose root is a RelativeLayout, plus an optional
 * MaterialButton and an int viewType. It does no view lookup itself, so whoever constructs it must
 * pass the views in.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding wrapping a RelativeLayout root and a MaterialButton.
 */
public final class ButtonLayoutBinding implements ViewBinding {

    // Track which view type this binding wraps
    public final int viewType;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * May be null, because the constructor accepts null here, so callers must check it before use.
     */
    @Nullable
    public final MaterialButton loadMoreButton;

    public ButtonLayoutBinding(
        @NonNull RelativeLayout rootLayout,
        @Nullable MaterialButton loadMoreButton,
        int viewType
    ) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.loadMoreButton = loadMoreButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // viewType 0 and every other value both return rootLayout, so the root is the same
        // whatever viewType was given.
        switch (viewType) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
