package ro.cyvivan.androidapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included title block. DetailScrollBinding holds one as its menuBinding and calls
 * nothing on it but getRoot.
 */
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public IncludeTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
