/*
 * Binds the five view fields of FacturaActivity to views found by id in the source view, after the
 * base binding has run. On unbind it sets those fields back to null.
 */
package ro.cyvivan.app.modules.company.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class FacturaActivity_ViewBinding<T extends FacturaActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FacturaActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if a view with that id is absent or has another type, and the
    // description string names the field in that error.
    target.facturaText = Utils.findRequiredViewAsType(source, R.id.text_factura, "field 'facturaText'", TextView.class);
    target.facturaStatus = Utils.findRequiredViewAsType(source, R.id.text_factura_status, "field 'facturaStatus'", TextView.class);
    target.factura = Utils.findRequiredViewAsType(source, R.id.factura_pdf, "field 'factura'", WebView.class);
    target.trimiteFactura = Utils.findRequiredViewAsType(source, R.id.btn_trimite_factura, "field 'trimiteFactura'", Button.class);
    target.platesteFactura = Utils.findRequiredViewAsType(source, R.id.btn_plateste_factura, "field 'platesteFactura'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after super.unbind has run.
    T target = this.target;
    super.unbind();

    target.facturaText = null;
    target.facturaStatus = null;
    target.factura = null;
    target.trimiteFactura = null;
    target.platesteFactura = null;
  }
}
