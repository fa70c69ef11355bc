package ro.cyvivan.app.components.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import ro.cyvivan.app.modules.common.auth.view.AuthActivity;

/**
 * One listener class serves two editors. Id 0 is the phone number view and any other id is the
 * auth form.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

  public final int $id;
  public final KeyEvent.Callback callback;

  public EditorActionHandler(KeyEvent.Callback callback, int i) {
    this.$id = i;
    this.callback = callback;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    int id = this.$id;
    KeyEvent.Callback callback = this.callback;
    switch (id) {
      case 0:
        return PhoneNumberView.handleEditorAction((PhoneNumberView) callback, textView, i, keyEvent);
      default:
        {
          AuthActivity activity = (AuthActivity) callback;
          boolean handled;
          // Key-down events only: Enter (66) or the IME "go" action (2) submits the form
          if (keyEvent != null && keyEvent.getAction() == 0) {
            if (keyEvent.getKeyCode() == 66 || i == 2) {
              // Mode 0 submits plainly. Any other mode also passes the checkbox state.
              if (activity.mode == 0) {
                activity.submit();
              } else {
                activity.submitWithCheckbox(((MaterialCheckBox) activity.getBinding().checkBox).isChecked());
              }
            }
            // Every key-down is consumed, even keys that do not submit. Action 2 with a null event
            // returns false without submitting.
            handled = true;
          } else {
            handled = false;
          }
          return handled;
        }
    }
  }
}
