/*
 * Wraps a ViewGroup container and three child slots for one of several layouts, and the int
 * variant chooses which concrete layout class getRoot casts the container to. bind looks up an
 * image child and two text children under a given view. It stops at the first one that is absent
 * and throws an exception naming its resource id; otherwise it builds variant 18 over a
 * RelativeLayout. Each constructor fills the same four fields in its own order, so what logo, root
 * and content hold depends on which constructor made the binding.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ro.cyvivan.androidapp.R;

public final class AddButtonBinding implements ViewBinding {
  /**
   * Fixed at construction. getRoot switches on it, and any value outside 0 to 18 falls through to
   * the LinearLayout cast.
   */
  public final int variant;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View logo;

  /**
   * Typed Object because the constructor that takes Object arguments can store a non-View here, so
   * root and content need a cast before they can be used as views.
   */
  @NonNull
  public final Object root;

  @NonNull
  public final Object content;

  public AddButtonBinding(@NonNull ViewGroup viewGroup, @NonNull View view, @NonNull View view2, @NonNull View view3, int i) {
    this.variant = i;
    this.container = viewGroup;
    this.logo = view;
    this.root = view2;
    this.content = view3;
  }

  @NonNull
  public static AddButtonBinding bind(@NonNull View view) {
    // i always holds the id of the child being looked up, so the exception below names the first
    // child that is missing.
    int i = R.id.iv_add_button;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_add_button);
    if (imageView != null) {
      i = R.id.tv_subtitle;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
      if (textView != null) {
        i = R.id.tv_title;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (textView2 != null) {
          // Resolves to the (ViewGroup, View, View, View, int) constructor, so the image goes to
          // logo, tv_subtitle to root and tv_title to content. Variant 18 makes getRoot cast the
          // container back to RelativeLayout.
          return new AddButtonBinding((RelativeLayout) view, imageView, textView, textView2, 18);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The casts are checked at run time, so a container whose class does not match its variant
    // throws ClassCastException here. For example, a binding made by bind has variant 18 and a
    // RelativeLayout container, so the cast succeeds.
    switch (this.variant) {
      case 0:
        return (ScrollView) this.container;
      case 1:
        return (ConstraintLayout) this.container;
      case 2:
        return (LinearLayout) this.container;
      case 3:
        return (FrameLayout) this.container;
      case 4:
        return (FrameLayout) this.container;
      case 5:
        return (FrameLayout) this.container;
      case 6:
        return (FrameLayout) this.container;
      case 7:
        return (LinearLayout) this.container;
      case 8:
        return (ConstraintLayout) this.container;
      case 9:
        return (ConstraintLayout) this.container;
      case 10:
        return (FrameLayout) this.container;
      case 11:
        return (LinearLayout) this.container;
      case 12:
        return (ConstraintLayout) this.container;
      case 13:
        return (RelativeLayout) this.container;
      case 14:
        return (ConstraintLayout) this.container;
      case 15:
        return (LinearLayout) this.container;
      case 16:
        return (LinearLayout) this.container;
      case 17:
        return (LinearLayout) this.container;
      case 18:
        return (RelativeLayout) this.container;
      default:
        return (LinearLayout) this.container;
    }
  }

  /**
   * Unlike the first constructor, this one puts the third argument in content and the fourth in
   * root. Calls with four View arguments pick the first constructor, because it is more specific.
   */
  public AddButtonBinding(@NonNull ViewGroup viewGroup, @NonNull View view, @NonNull Object view2, @NonNull Object view3, int i) {
    this.variant = i;
    this.container = viewGroup;
    this.logo = view;
    this.content = view2;
    this.root = view3;
  }

  public AddButtonBinding(@NonNull ViewGroup viewGroup, @NonNull TextView textView, @NonNull View view, @NonNull View view2, int i) {
    this.variant = i;
    this.container = viewGroup;
    this.root = textView;
    this.logo = view;
    this.content = view2;
  }

  /**
   * The variant is fixed at 0, which matches the ScrollView cast in getRoot. logo keeps the second
   * ScrollView.
   */
  public AddButtonBinding(@NonNull ScrollView scrollView, @NonNull TextInputEditText textInputEditText, @NonNull TextView textView, @NonNull ScrollView scrollView2) {
    this.variant = 0;
    this.container = scrollView;
    this.content = textInputEditText;
    this.root = textView;
    this.logo = scrollView2;
  }
}
