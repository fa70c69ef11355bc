package ro.cyvivan.androidapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of an included title block (layout include_title). DetailScrollBinding holds one as its
 * menuBinding: the job page's loading placeholder, whose shimmerContainer shimmers while it shows.
 */
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final ShimmerFrameLayout shimmerContainer;

  public IncludeTitleBinding(@NonNull View rootView) {
    this(rootView, null);
  }

  public IncludeTitleBinding(@NonNull View rootView, ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
