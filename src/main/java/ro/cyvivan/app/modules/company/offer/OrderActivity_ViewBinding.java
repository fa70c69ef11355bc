/*
 * Wires the order screen's widgets to the fields of an OrderActivity and releases them again. The
 * constructor lets the parent binding set up its own views first, then looks up each widget under
 * the given source view by resource id and casts it to the field's type. Butter Knife's
 * findRequiredViewAsType fails with an exception if an id is missing from the layout or the view
 * has another type, so the layout must contain all fifteen ids. unbind() reverses this by nulling
 * each field, so the activity stops holding views after teardown.
 */
package ro.cyvivan.app.modules.company.offer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding<T extends OrderActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public OrderActivity_ViewBinding(T target, View source) {
        // The parent binding runs before any field here is assigned, so its bindings already exist
        // when these lookups start.
        super(target, source);

        // The quoted field name is used only to describe the failure if the view cannot be found
        // or cast.
        target.comandaListview = Utils.findRequiredViewAsType(source, R.id.comanda_listview, "field 'comandaListview'", ListView.class);
        target.inputCui = Utils.findRequiredViewAsType(source, R.id.input_cui_et, "field 'inputCui'", EditText.class);
        target.inputCompanyName = Utils.findRequiredViewAsType(source, R.id.input_company_name_et, "field 'inputCompanyName'", EditText.class);
        target.inputCompanyCountry = Utils.findRequiredViewAsType(source, R.id.input_company_country_et, "field 'inputCompanyCountry'", EditText.class);
        target.inputCompanyCity = Utils.findRequiredViewAsType(source, R.id.input_company_city_et, "field 'inputCompanyCity'", EditText.class);
        target.inputCompanyAddress = Utils.findRequiredViewAsType(source, R.id.input_company_address_et, "field 'inputCompanyAddress'", EditText.class);
        target.inputPrenume = Utils.findRequiredViewAsType(source, R.id.input_prenume_et, "field 'inputPrenume'", EditText.class);
        target.inputNume = Utils.findRequiredViewAsType(source, R.id.input_nume_et, "field 'inputNume'", EditText.class);
        target.inputPhonenr = Utils.findRequiredViewAsType(source, R.id.input_phonenr_et, "field 'inputPhonenr'", EditText.class);
        target.inputCompanyEmail = Utils.findRequiredViewAsType(source, R.id.input_company_email_et, "field 'inputCompanyEmail'", EditText.class);
        target.inputEmailFacturare = Utils.findRequiredViewAsType(source, R.id.input_email_facturare_et, "field 'inputEmailFacturare'", EditText.class);
        // The payment spinner is bound as a Spinner and the layout below as a RelativeLayout, so
        // the XML types must match these classes.
        target.modalitatePlataSpinner = Utils.findRequiredViewAsType(source, R.id.modalitate_plata_spinner, "field 'modalitatePlataSpinner'", Spinner.class);
        target.platetesteTv1 = Utils.findRequiredViewAsType(source, R.id.plateteste_tv1, "field 'platetesteTv1'", TextView.class);
        target.platetesteTv2 = Utils.findRequiredViewAsType(source, R.id.plateteste_tv2, "field 'platetesteTv2'", TextView.class);
        target.platesteLayout = Utils.findRequiredViewAsType(source, R.id.plateste_layout, "field 'platesteLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields below can still be
        // reached whatever the parent does with its own reference.
        T target = this.target;

        super.unbind();

        // Nulling every bound field lets the views be collected even while the activity object
        // lives on; a field added to the constructor needs a matching line here.
        target.comandaListview = null;
        target.inputCui = null;
        target.inputCompanyName = null;
        target.inputCompanyCountry = null;
        target.inputCompanyCity = null;
        target.inputCompanyAddress = null;
        target.inputPrenume = null;
        target.inputNume = null;
        target.inputPhonenr = null;
        target.inputCompanyEmail = null;
        target.inputEmailFacturare = null;
        target.modalitatePlataSpinner = null;
        target.platetesteTv1 = null;
        target.platetesteTv2 = null;
        target.platesteLayout = null;
    }
}
