/*
 * Binds item_bia_chat_human_message: inflateHumanMessage inflates it without attaching it,
 * requires the tv_human_text child, and wraps that child with the outer LinearLayout as root.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

public final class HumanMessageBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final TextView humanText;

  @NonNull
  public final LinearLayout root;

  public HumanMessageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, int i) {
    this.variant = i;
    this.root = linearLayout;
    this.humanText = textView;
  }

  @NonNull
  public static HumanMessageBinding inflateHumanMessage(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
    // Not attached to viewGroup, so the caller must add the returned root to a parent.
    View inflate = layoutInflater.inflate(R.layout.item_bia_chat_human_message, viewGroup, false);
    // This is the only required child, so its id goes straight into the exception without a
    // tracking variable.
    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_human_text);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_human_text)));
    }
    // Variant 1. A root that is not a LinearLayout throws ClassCastException.
    return new HumanMessageBinding((LinearLayout) inflate, textView, 1);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every branch returns root, so the variant does not change the result.
    switch (this.variant) {
      case 0:
        return this.root;
      case 1:
        return this.root;
      default:
        return this.root;
    }
  }
}
