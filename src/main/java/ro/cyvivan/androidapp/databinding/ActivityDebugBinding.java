/*
 * Inflates activity_debug and binds the API URL text and the two buttons that change it or restore
 * the default.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ro.cyvivan.androidapp.R;

/** View binding of layout activity_debug (DebugActivity). */
public final class ActivityDebugBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView apiUrlText;
    public final MaterialButton changeApiUrl;
    public final MaterialButton defaultApiUrl;

    /**
     * Uses plain findViewById with no null check, so a field is set only if the layout holds its
     * id.
     */
    private ActivityDebugBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.apiUrlText = rootView.findViewById(R.id.api_url_text);
        this.changeApiUrl = rootView.findViewById(R.id.change_api_url);
        this.defaultApiUrl = rootView.findViewById(R.id.default_api_url);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDebugBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout or the cast throws.
        return new ActivityDebugBinding((LinearLayout) inflater.inflate(R.layout.activity_debug, null, false));
    }
}
