package ro.cyvivan.app.components.view;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * One listener class serves two editors. Id 0 is the phone number view and any other id is the
 * auth form.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

  public final int $id;
  public final KeyEvent.Callback callback;

  public EditorActionHandler(KeyEvent.Callback callback, int id) {
    this.$id = id;
    this.callback = callback;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    int id = this.$id;
    KeyEvent.Callback callback = this.callback;
    switch (id) {
      case 0:
        return PhoneNumberView.handleEditorAction((PhoneNumberView) callback, textView, actionId, keyEvent);
      default:
        // The auth form's case waits in src/pending (this file's remainder there): the current
        // AuthActivity submits from its own editor listener and has no mode/submit/submitWithCheckbox.
        return false;
    }
  }
}
