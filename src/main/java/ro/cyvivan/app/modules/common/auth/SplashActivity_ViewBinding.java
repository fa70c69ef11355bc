/*
 * Copies five views from the source view into SplashActivity's fields after the base binding runs,
 * and clears them again in unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, naming the field in its message.
 */
package ro.cyvivan.app.modules.common.auth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.splashButtons = Utils.findRequiredViewAsType(source, R.id.splash_buttons, "field 'splashButtons'", LinearLayout.class);
    target.connectWithGoogle = Utils.findRequiredViewAsType(source, R.id.connect_with_google, "field 'connectWithGoogle'", TextView.class);
    target.connectWithFacebook = Utils.findRequiredViewAsType(source, R.id.connect_with_fb, "field 'connectWithFacebook'", TextView.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUp'", TextView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clears below do not rely on
    // this.target after the base has run.
    T target = this.target;

    super.unbind();

    target.splashButtons = null;
    target.connectWithGoogle = null;
    target.connectWithFacebook = null;
    target.signUp = null;
    target.signIn = null;
  }
}
