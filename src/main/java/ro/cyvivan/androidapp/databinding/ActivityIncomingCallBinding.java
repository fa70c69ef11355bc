/*
 * Keeps the incoming call screen's views as final fields: the caller's labels, the logo, the
 * answer countdown label, and the video, voice and reject buttons. Each view is fetched through
 * ActivityJobDataListBinding.find during construction. Because the constructor is private, inflate
 * is the only entry point.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_incoming_call: the caller, the time left to answer and the three buttons. */
public final class ActivityIncomingCallBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvCallFrom;
    @NonNull public final TextView tvCallerName;
    @NonNull public final ImageView logo;
    @NonNull public final TextView tvAnswerCallRemainingTime;
    @NonNull public final FloatingActionButton fabVideoCall;
    @NonNull public final FloatingActionButton fabVoiceCall;
    @NonNull public final FloatingActionButton fabReject;

    /**
     * inflate has already cast the root to LinearLayout, so the top element of
     * activity_incoming_call must be a LinearLayout or inflate throws ClassCastException before
     * any lookup.
     */
    private ActivityIncomingCallBinding(LinearLayout root) {
        rootView = root;
        tvCallFrom = ActivityJobDataListBinding.find(root, R.id.tv_call_from);
        tvCallerName = ActivityJobDataListBinding.find(root, R.id.tv_caller_name);
        logo = ActivityJobDataListBinding.find(root, R.id.logo);
        tvAnswerCallRemainingTime = ActivityJobDataListBinding.find(root, R.id.tv_answer_call_remaining_time);
        fabVideoCall = ActivityJobDataListBinding.find(root, R.id.fab_video_call);
        fabVoiceCall = ActivityJobDataListBinding.find(root, R.id.fab_voice_call);
        fabReject = ActivityJobDataListBinding.find(root, R.id.fab_reject);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityIncomingCallBinding((LinearLayout) inflater.inflate(R.layout.activity_incoming_call, null, false));
    }
}
