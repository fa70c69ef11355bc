/*
 * Wraps a single TextView as the root, which getRoot returns for any variant.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final TextView root;

  public SingleTextBinding(@NonNull TextView textView, @NonNull TextView textView2, int i) {
    this.variant = i;
    this.root = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The variant is recorded, but every branch returns root.
    switch (this.variant) {
      case 0:
        return this.root;
      case 1:
        return this.root;
      case 2:
        return this.root;
      default:
        return this.root;
    }
  }
}
