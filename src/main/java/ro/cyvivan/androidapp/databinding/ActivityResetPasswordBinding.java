/*
 * Inflates the reset password layout and binds its two input wrappers, message text and button
 * with plain findViewById calls in the constructor. The button is then exposed under a second
 * field name as well.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

/** View binding of layout activity_reset_password (ResetPasswordActivity). */
public final class ActivityResetPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout userName;
    public final TextInputLayout newPassword;
    public final TextView resetMessage;
    public final MaterialButton resetPassword;
    /** The same button under the name that the reset's second stage binds. */
    public final MaterialButton submitButton;

    private ActivityResetPasswordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // No lookup here is checked, so an absent id leaves its field null rather than raising an
        // exception.
        this.userName = rootView.findViewById(R.id.user_name);
        this.newPassword = rootView.findViewById(R.id.new_password);
        this.resetMessage = rootView.findViewById(R.id.reset_message);
        this.resetPassword = rootView.findViewById(R.id.reset_password);
        // This copies the reference after resetPassword is set, so both fields point to one view.
        // A listener set through either name replaces the one set through the other.
        this.submitButton = this.resetPassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout for the constructor's parameter type.
        return new ActivityResetPasswordBinding((LinearLayout) inflater.inflate(R.layout.activity_reset_password, null, false));
    }
}
