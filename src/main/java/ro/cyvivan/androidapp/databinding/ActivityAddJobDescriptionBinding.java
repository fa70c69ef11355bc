/*
 * Binds the job description layout, whose root is the scroll view itself. inflate casts the root
 * and looks up the text view inside it, and getRoot hands back that same scroll view.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of activity_add_job_description: the description's text in its scroll view. */
public final class ActivityAddJobDescriptionBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView descriptionView;

    private ActivityAddJobDescriptionBinding(NestedScrollView scrollView, TextView descriptionView) {
        this.scrollView = scrollView;
        this.descriptionView = descriptionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

    @NonNull
    public static ActivityAddJobDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_job_description, null, false);
        // The root must be a NestedScrollView or the cast throws. descriptionView holds whatever
        // findViewById returns, with no missing-view check.
        return new ActivityAddJobDescriptionBinding((NestedScrollView) root, root.findViewById(R.id.description_view));
    }
}
