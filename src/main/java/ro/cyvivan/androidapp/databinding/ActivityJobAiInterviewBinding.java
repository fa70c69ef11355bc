/*
 * Resolves the AI interview screen's views into final fields: the camera preview, recording
 * indicators, countdown labels, question text, job card and interview buttons. Lookups use plain
 * findViewById, so an absent id leaves its field null rather than failing during construction. The
 * three ConstraintLayout Group fields let a caller switch whole sets of views at once, because a
 * Group's visibility is applied to every view it references.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_job_ai_interview: the camera's card and preview, the question with its
 * countdowns and buttons, the job's card, the start and skip buttons and the closing message.
 */
public final class ActivityJobAiInterviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * interviewMenu, cameraCard and jobCard are typed only as View, so callers get no
     * widget-specific methods from them without a cast.
     */
    public final View interviewMenu;
    public final TextView successMessage;
    public final View cameraCard;
    /**
     * This is a CameraX PreviewView; a Preview use case must be given its surface provider before
     * any frames show here.
     */
    public final PreviewView previewView;
    public final ImageView recordingIndicator;
    public final TextView recordingCountdownTimer;
    public final TextView preparationCountdownTimer;
    public final TextView questionTextView;
    public final MaterialButton btnStartRecordingEarly;
    public final LinearLayout bottomControls;
    public final MaterialButton nextQuestionButton;
    public final View jobCard;
    public final ImageView companyLogo;
    public final TextView jobTitle;
    public final TextView companyName;
    public final MaterialButton btnStartInterview;
    public final MaterialButton btnSkipInterview;
    public final MaterialButton btnAudioInterview;
    public final MaterialButton btnTextInterview;
    /**
     * A Group's visibility is pushed onto each referenced view at layout time, so setting a member
     * view's visibility directly is overridden while the Group controls it.
     */
    public final Group preparationUiGroup;
    public final Group interviewUiGroup;
    public final Group successUiGroup;

    /**
     * Each lookup searches the whole tree from root, including views nested inside the cards and
     * bottomControls. Ids must therefore be unique in the layout for each field to get the
     * intended view.
     */
    private ActivityJobAiInterviewBinding(ConstraintLayout root) {
        rootView = root;
        interviewMenu = root.findViewById(R.id.interview_menu);
        successMessage = root.findViewById(R.id.success_message);
        cameraCard = root.findViewById(R.id.camera_card);
        previewView = root.findViewById(R.id.preview_view);
        recordingIndicator = root.findViewById(R.id.recording_indicator);
        recordingCountdownTimer = root.findViewById(R.id.recording_countdown_timer);
        preparationCountdownTimer = root.findViewById(R.id.preparation_countdown_timer);
        questionTextView = root.findViewById(R.id.question_text_view);
        btnStartRecordingEarly = root.findViewById(R.id.btn_start_recording_early);
        bottomControls = root.findViewById(R.id.bottom_controls);
        nextQuestionButton = root.findViewById(R.id.next_question_button);
        jobCard = root.findViewById(R.id.job_card);
        companyLogo = root.findViewById(R.id.company_logo);
        jobTitle = root.findViewById(R.id.job_title);
        companyName = root.findViewById(R.id.company_name);
        btnStartInterview = root.findViewById(R.id.btn_start_interview);
        btnSkipInterview = root.findViewById(R.id.btn_skip_interview);
        btnAudioInterview = root.findViewById(R.id.btn_audio_interview);
        btnTextInterview = root.findViewById(R.id.btn_text_interview);
        preparationUiGroup = root.findViewById(R.id.preparation_ui_group);
        interviewUiGroup = root.findViewById(R.id.interview_ui_group);
        successUiGroup = root.findViewById(R.id.success_ui_group);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityJobAiInterviewBinding inflate(LayoutInflater inflater) {
        // The cast requires a ConstraintLayout at the top of the layout, and the result stays
        // unattached until the caller adds getRoot().
        return new ActivityJobAiInterviewBinding((ConstraintLayout) inflater.inflate(R.layout.activity_job_ai_interview, null, false));
    }
}
