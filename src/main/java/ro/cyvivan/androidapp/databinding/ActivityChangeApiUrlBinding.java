/*
 * Inflates activity_change_api_url and binds three text input layouts and the save and cancel
 * buttons from its LinearLayout root.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

/** View binding of layout activity_change_api_url (ChangeApiUrlActivity). */
public final class ActivityChangeApiUrlBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * These three fields are TextInputLayout wrappers, not the edit texts themselves. The typed
     * text is read through each layout's getEditText().
     */
    public final TextInputLayout prIdInput;
    public final TextInputLayout apiUrlInput;
    public final TextInputLayout biaApiUrlInput;
    public final MaterialButton save;
    public final MaterialButton cancel;

    /**
     * Lookups use findViewById with no check. If an id is missing from the layout, its field holds
     * null instead of a view.
     */
    private ActivityChangeApiUrlBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.prIdInput = rootView.findViewById(R.id.pr_id_input);
        this.apiUrlInput = rootView.findViewById(R.id.api_url_input);
        this.biaApiUrlInput = rootView.findViewById(R.id.bia_api_url_input);
        this.save = rootView.findViewById(R.id.save);
        this.cancel = rootView.findViewById(R.id.cancel);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChangeApiUrlBinding inflate(LayoutInflater inflater) {
        return new ActivityChangeApiUrlBinding((LinearLayout) inflater.inflate(R.layout.activity_change_api_url, null, false));
    }
}
