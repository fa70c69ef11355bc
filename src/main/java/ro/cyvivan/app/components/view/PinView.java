package ro.cyvivan.app.components.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The code field of a verification form (ItemActivationServiceBinding variant 1): a numeric
 * input. Callers use it only as a view.
 */
public final class PinView extends AppCompatEditText {
  public PinView(Context context) {
    this(context, null);
  }

  public PinView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER);
  }
}
