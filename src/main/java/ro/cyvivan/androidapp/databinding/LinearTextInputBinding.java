/*
 * Pairs a LinearLayout root with one TextInputLayout; callers build it through the constructor,
 * and getRoot returns root whatever the variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class LinearTextInputBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout root;

  public LinearTextInputBinding(@NonNull LinearLayout linearLayout, @NonNull TextInputLayout textInputLayout, int i) {
    this.variant = i;
    this.root = linearLayout;
    this.inputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return root, so any variant value is accepted.
    switch (this.variant) {
      case 0:
        return this.root;
      default:
        return this.root;
    }
  }
}
