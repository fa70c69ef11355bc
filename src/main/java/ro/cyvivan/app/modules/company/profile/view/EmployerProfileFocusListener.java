/*
 * Sends the text of one autocomplete field to the edit-profile view model when that field loses
 * focus; gaining focus does nothing.
 */
package ro.cyvivan.app.modules.company.profile.view;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class EmployerProfileFocusListener implements View.OnFocusChangeListener {
    public final EditProfileActivity activity;
    public final MaterialAutoCompleteTextView editText;

    public EmployerProfileFocusListener(EditProfileActivity editProfileActivity, MaterialAutoCompleteTextView materialAutoCompleteTextView) {
        this.activity = editProfileActivity;
        this.editText = materialAutoCompleteTextView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The view model is fetched from the activity on each focus loss, and the text is read
            // at that moment, so the view model receives the field's final typed value.
            this.activity.getViewModel().onTextFocusLost(this.editText.getText().toString());
        }
    }
}
