/*
 * Binds the single WebView field of PlatesteFacturaActivity after the base binding has run, and
 * sets it back to null on unbind.
 */
package ro.cyvivan.app.modules.company.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class PlatesteFacturaActivity_ViewBinding<T extends PlatesteFacturaActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PlatesteFacturaActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.platesteFacturaWebView = Utils.findRequiredViewAsType(source, R.id.webview_plata_facturi, "field 'platesteFacturaWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its field can still be cleared after super.unbind.
    T target = this.target;
    super.unbind();

    target.platesteFacturaWebView = null;
  }
}
