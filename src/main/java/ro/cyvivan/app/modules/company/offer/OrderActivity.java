/*
 * Shows the activity_order layout and declares bound fields for a payment section, an order list,
 * a payment-method spinner and company, personal and billing-email inputs. onCreate only logs and
 * sets the layout; nothing in this class reads the inputs, fills the list or sets up the spinner.
 */
package ro.cyvivan.app.modules.company.offer;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;

public class OrderActivity extends BaseActivity {

    private static final String TAG = OrderActivity.class.getSimpleName();

    @BindView(R.id.plateste_layout)
    RelativeLayout platesteLayout;
    @BindView(R.id.comanda_listview)
    ListView comandaListview;
    @BindView(R.id.modalitate_plata_spinner)
    Spinner modalitatePlataSpinner;

    @BindView(R.id.plateteste_tv1)
    TextView platetesteTv1;
    @BindView(R.id.plateteste_tv2)
    TextView platetesteTv2;

    @BindView(R.id.input_company_name_et)
    EditText inputCompanyName;
    @BindView(R.id.input_company_address_et)
    EditText inputCompanyAddress;
    @BindView(R.id.input_company_country_et)
    EditText inputCompanyCountry;
    @BindView(R.id.input_company_city_et)
    EditText inputCompanyCity;
    @BindView(R.id.input_company_email_et)
    EditText inputCompanyEmail;
    @BindView(R.id.input_cui_et)
    EditText inputCui;
    @BindView(R.id.input_nume_et)
    EditText inputNume;
    @BindView(R.id.input_prenume_et)
    EditText inputPrenume;
    @BindView(R.id.input_phonenr_et)
    EditText inputPhonenr;
    @BindView(R.id.input_email_facturare_et)
    EditText inputEmailFacturare;


    /**
     * Calls super.onCreate before setContentView, the same order the filter activity uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

    }
}
