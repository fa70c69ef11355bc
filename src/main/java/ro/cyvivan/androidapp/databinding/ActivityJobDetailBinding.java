/*
 * Inflates the job detail layout, keeps its FrameLayout root and looks up the ViewPager2 inside
 * it; getRoot hands the root back typed as View.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ro.cyvivan.androidapp.R;

/** View binding of layout activity_job_detail (JobDetailView): the pager of job pages. */
public final class ActivityJobDetailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ViewPager2 viewPager;

    private ActivityJobDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // This is a plain findViewById, so if view_pager is absent, viewPager is left null instead
        // of an exception being raised here.
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityJobDetailBinding inflate(LayoutInflater inflater) {
        // The inflated root must be a FrameLayout, or the cast throws ClassCastException before
        // the constructor runs.
        return new ActivityJobDetailBinding((FrameLayout) inflater.inflate(R.layout.activity_job_detail, null, false));
    }
}
