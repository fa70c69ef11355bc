/*
 * Inflates the video call screen and keeps its two video containers and its camera and mute
 * buttons. inflate creates the layout without a parent. The constructor then resolves each view
 * through the find helper of ActivityJobDataListBinding, so any lookup problem surfaces inside
 * inflate. getRoot returns that same root.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_video_call: the other side's video, one's own, and the camera and mute buttons. */
public final class ActivityVideoCallBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final FrameLayout subscriberContainer;
    @NonNull public final FrameLayout publisherContainer;
    @NonNull public final FloatingActionButton camera;
    @NonNull public final FloatingActionButton mute;

    private ActivityVideoCallBinding(FrameLayout root) {
        rootView = root;
        subscriberContainer = ActivityJobDataListBinding.find(root, R.id.subscriber_container);
        publisherContainer = ActivityJobDataListBinding.find(root, R.id.publisher_container);
        camera = ActivityJobDataListBinding.find(root, R.id.camera);
        mute = ActivityJobDataListBinding.find(root, R.id.mute);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException before
        // any view is looked up.
        return new ActivityVideoCallBinding((FrameLayout) inflater.inflate(R.layout.activity_video_call, null, false));
    }
}
