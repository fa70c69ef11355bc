/*
 * Inflates the live interview landing screen and keeps its description, its form fields, and the
 * start and coaching rows with their buttons. inflate creates the layout without a parent, casts
 * its root to ScrollView and passes it to the private constructor. The constructor resolves each
 * view through the find helper of ActivityJobDataListBinding. getRoot returns that scroll root,
 * and the caller attaches it.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

/**
 * Binding of live_interview_landing: the description, the form (first name, a company's name and
 * identifier), the domain field, and the start and coaching rows.
 */
public final class LiveInterviewLandingBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final TextView interviewDescription;
    @NonNull public final LinearLayout formLayout;
    @NonNull public final EditText firstName;
    /**
     * Only the company name's frame is bound, not its input. The identifier has both frame and
     * input, while first name and domain have inputs only.
     */
    @NonNull public final TextInputLayout companyNameWrapper;
    @NonNull public final TextInputLayout identifierWrapper;
    @NonNull public final EditText identifier;
    @NonNull public final EditText domainInput;
    /**
     * Each row and its button are bound as separate fields, so a whole row can be shown or hidden
     * through its layout while clicks go to its button.
     */
    @NonNull public final LinearLayout startLayout;
    @NonNull public final Button start;
    @NonNull public final LinearLayout coachingLayout;
    @NonNull public final Button coachingStart;

    private LiveInterviewLandingBinding(ScrollView root) {
        rootView = root;
        interviewDescription = ActivityJobDataListBinding.find(root, R.id.interview_description);
        formLayout = ActivityJobDataListBinding.find(root, R.id.form_layout);
        firstName = ActivityJobDataListBinding.find(root, R.id.first_name);
        companyNameWrapper = ActivityJobDataListBinding.find(root, R.id.company_name_wrapper);
        identifierWrapper = ActivityJobDataListBinding.find(root, R.id.identifier_wrapper);
        identifier = ActivityJobDataListBinding.find(root, R.id.identifier);
        domainInput = ActivityJobDataListBinding.find(root, R.id.domain_input);
        startLayout = ActivityJobDataListBinding.find(root, R.id.start_layout);
        start = ActivityJobDataListBinding.find(root, R.id.start);
        coachingLayout = ActivityJobDataListBinding.find(root, R.id.coaching_layout);
        coachingStart = ActivityJobDataListBinding.find(root, R.id.coaching_start);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveInterviewLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs live_interview_landing's root element to be a ScrollView, or inflate
        // throws ClassCastException.
        return new LiveInterviewLandingBinding((ScrollView) inflater.inflate(R.layout.live_interview_landing, null, false));
    }
}
