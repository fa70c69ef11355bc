/*
 * Binds the AI interview layout. inflate casts the root to FrameLayout, and the constructor fills
 * each field with findViewById. No lookup is checked, so a view absent from the layout leaves its
 * field null and is noticed only when used. A view of the wrong class still throws
 * ClassCastException at its assignment.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_ai_interview: the camera's preview, the controls, the question and its countdowns, the other interviews. */
public final class ActivityAiInterviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PreviewView previewView;
    public final ImageButton closeButton;
    public final ImageButton cameraButton;
    public final ImageButton micButton;
    public final TextView recordingCountdown;
    public final TextView preparationCountdown;
    public final TextView introText;
    public final TextView questionText;
    public final MaterialButton startButton;
    public final MaterialButton nextButton;
    public final LinearLayout interviewOptions;
    public final MaterialButton btnAudioInterview;
    public final MaterialButton btnTextInterview;

    private ActivityAiInterviewBinding(FrameLayout root) {
        rootView = root;
        previewView = root.findViewById(R.id.preview_view);
        // The field name and its ID differ here: closeButton is read from btn_close.
        closeButton = root.findViewById(R.id.btn_close);
        cameraButton = root.findViewById(R.id.camera_button);
        micButton = root.findViewById(R.id.mic_button);
        recordingCountdown = root.findViewById(R.id.recording_countdown);
        preparationCountdown = root.findViewById(R.id.preparation_countdown);
        introText = root.findViewById(R.id.intro_text);
        questionText = root.findViewById(R.id.question_text);
        startButton = root.findViewById(R.id.start_button);
        nextButton = root.findViewById(R.id.next_button);
        interviewOptions = root.findViewById(R.id.interview_options);
        btnAudioInterview = root.findViewById(R.id.btn_audio_interview);
        btnTextInterview = root.findViewById(R.id.btn_text_interview);
    }

    /**
     * The covariant FrameLayout return type lets callers use the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent and not attached. The root must be a FrameLayout or this cast
     * throws.
     */
    public static ActivityAiInterviewBinding inflate(LayoutInflater inflater) {
        return new ActivityAiInterviewBinding((FrameLayout) inflater.inflate(R.layout.activity_ai_interview, null, false));
    }
}
