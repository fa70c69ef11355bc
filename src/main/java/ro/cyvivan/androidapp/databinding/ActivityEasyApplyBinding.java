/*
 * Inflates activity_easy_apply and binds its intro text, the file-pick button, the file name text
 * and the send button from the LinearLayout root.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/** Binding of activity_easy_apply: the job's line, the CV file pick, its name and send. */
public final class ActivityEasyApplyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView introText;
    public final MaterialButton pickFile;
    public final TextView fileName;
    public final MaterialButton send;

    /**
     * Fields take findViewById results unchecked. The ids intro_text, pick_file, file_name and
     * send must all be under this root.
     */
    private ActivityEasyApplyBinding(LinearLayout root) {
        rootView = root;
        introText = root.findViewById(R.id.intro_text);
        pickFile = root.findViewById(R.id.pick_file);
        fileName = root.findViewById(R.id.file_name);
        send = root.findViewById(R.id.send);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEasyApplyBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root LinearLayout is returned and passed to
        // the constructor.
        return new ActivityEasyApplyBinding((LinearLayout) inflater.inflate(R.layout.activity_easy_apply, null, false));
    }
}
