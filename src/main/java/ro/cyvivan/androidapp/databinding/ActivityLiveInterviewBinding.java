/*
 * Inflates the live interview layout and binds its ten child views in the constructor. Each lookup
 * reuses ActivityJobDataListBinding.find, so any absent id throws NullPointerException with its
 * resource name. The two FrameLayouts are kept as containers, while the five action views are
 * typed only as View.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_live_interview: the other side's video with their name, domains and the time
 * left, the user's own video, and the domain, location, report, like and next buttons.
 */
public final class ActivityLiveInterviewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout subscriberContainer;
    @NonNull public final FrameLayout publisherContainer;
    @NonNull public final TextView name;
    @NonNull public final TextView domainNames;
    @NonNull public final TextView time;
    /**
     * These five are held as plain View, so only View members such as click listeners are
     * available without a cast, and the layout may use any widget class for them.
     */
    @NonNull public final View domainList;
    @NonNull public final View location;
    @NonNull public final View report;
    @NonNull public final View like;
    @NonNull public final View next;

    /**
     * find infers its type from each field. For example, name must be a TextView in the layout, or
     * the assignment throws ClassCastException.
     */
    private ActivityLiveInterviewBinding(LinearLayout root) {
        rootView = root;
        subscriberContainer = ActivityJobDataListBinding.find(root, R.id.subscriber_container);
        publisherContainer = ActivityJobDataListBinding.find(root, R.id.publisher_container);
        name = ActivityJobDataListBinding.find(root, R.id.name);
        domainNames = ActivityJobDataListBinding.find(root, R.id.domain_names);
        time = ActivityJobDataListBinding.find(root, R.id.time);
        domainList = ActivityJobDataListBinding.find(root, R.id.domain_list);
        location = ActivityJobDataListBinding.find(root, R.id.location);
        report = ActivityJobDataListBinding.find(root, R.id.report);
        like = ActivityJobDataListBinding.find(root, R.id.like);
        next = ActivityJobDataListBinding.find(root, R.id.next);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveInterviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a LinearLayout for this cast. Inflating with a null parent
        // leaves attaching the view to the caller.
        return new ActivityLiveInterviewBinding((LinearLayout) inflater.inflate(R.layout.activity_live_interview, null, false));
    }
}
