/*
 * Inflates activity_auth_navigation and exposes only its FrameLayout root. No child view is looked
 * up.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_auth_navigation: the root only. */
public final class ActivityAuthNavigationBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * The constructor is public, so a caller can also wrap a FrameLayout it already holds without
     * calling inflate.
     */
    public ActivityAuthNavigationBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityAuthNavigationBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root. That
        // root must be a FrameLayout or the cast throws.
        return new ActivityAuthNavigationBinding((FrameLayout) inflater.inflate(R.layout.activity_auth_navigation, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
