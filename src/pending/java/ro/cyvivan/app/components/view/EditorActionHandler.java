package ro.cyvivan.app.components.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import ro.cyvivan.app.modules.common.auth.view.AuthActivity;

/**
 * One listener class serves two editors. Id 0 is the phone number view and any other id is the
 * auth form.
 *
 * Remainder: the auth form case of EditorActionHandler (built in src/main/java); it calls AuthActivity
 * members (mode, submit, submitWithCheckbox, binding.checkBox) that the current AuthActivity lacks.
 */
final class EditorActionHandlerAuthCase {

  static boolean onEditorAction(KeyEvent.Callback callback, TextView textView, int i, KeyEvent keyEvent) {
    {
          AuthActivity activity = (AuthActivity) callback;
          boolean handled;
          // Key-down events, or the IME "go" action (2) with no event: Enter (66) or "go" submits the form
          if ((keyEvent == null && i == 2) || (keyEvent != null && keyEvent.getAction() == 0)) {
            if (i == 2 || keyEvent.getKeyCode() == 66) {
              // Mode 0 submits plainly. Any other mode also passes the checkbox state.
              if (activity.mode == 0) {
                activity.submit();
              } else {
                activity.submitWithCheckbox(((MaterialCheckBox) activity.getBinding().checkBox).isChecked());
              }
            }
            // Every key-down is consumed, even keys that do not submit. Action 2 with a null event
            // submits and is consumed too.
            handled = true;
          } else {
            handled = false;
          }
          return handled;
        }
  }
}
