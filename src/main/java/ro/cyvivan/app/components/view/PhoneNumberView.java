package ro.cyvivan.app.components.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The phone number field of the CV's personal data: one input that shows the number and its
 * error. Its editor's done action is handled through EditorActionHandler (id 0).
 */
public final class PhoneNumberView extends LinearLayout {
  private final TextInputLayout inputLayout;
  private final TextInputEditText input;

  public PhoneNumberView(Context context) {
    this(context, null);
  }

  public PhoneNumberView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    inputLayout = new TextInputLayout(context);
    input = new TextInputEditText(inputLayout.getContext());
    input.setInputType(InputType.TYPE_CLASS_PHONE);
    input.setImeOptions(EditorInfo.IME_ACTION_DONE);
    input.setOnEditorActionListener(new EditorActionHandler(this, 0));
    inputLayout.addView(input);
    addView(inputLayout);
  }

  public void setPhoneNumber(String number) {
    input.setText(number);
  }

  /** The number as typed (the phone dialog sends it to be verified). */
  public String getPhoneNumber() {
    return String.valueOf(input.getText());
  }

  public void setError(CharSequence error) {
    inputLayout.setError(error);
  }

  public void clearError() {
    inputLayout.setError(null);
  }

  /** Done closes the field (drops its focus); other actions go on to the default handling. */
  public static boolean handleEditorAction(PhoneNumberView view, TextView textView, int actionId,
      KeyEvent keyEvent) {
    if (actionId != EditorInfo.IME_ACTION_DONE) {
      return false;
    }
    textView.clearFocus();
    return true;
  }
}
