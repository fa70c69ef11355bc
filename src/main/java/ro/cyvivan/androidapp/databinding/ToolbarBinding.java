/*
 * Wraps the Toolbar root of two toolbar layouts. The icon-first constructor sets variant 1, and
 * the constructor that also takes a LinearLayout sets variant 0. Both getRoot branches return the
 * same Toolbar, so the variant does not change the result.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** Binding for toolbar-rooted layouts; only the root toolbar is kept. */
public final class ToolbarBinding implements ViewBinding  {
  public final Toolbar rootView;
  public final int variant;

  public ToolbarBinding(Toolbar rootView,
                        ImageView icon,
                        TextView firstText,
                        TextView secondText) {
    this.variant = 1;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * The parameter order differs from the first constructor's, with the TextView first, so match
   * arguments by type.
   */
  public ToolbarBinding(Toolbar rootView,
                        TextView firstText,
                        ImageView icon,
                        LinearLayout layout,
                        TextView secondText) {
    this.variant = 0;
    this.rootView = rootView;
  }
}
