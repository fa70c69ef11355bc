/*
 * Runs a new-order screen. When the view is created, a background task loads extended offer data
 * from a remote offer endpoint. It then rewrites the price markers, fills three spinners and a
 * cart list, and preselects the items the server flags. Two buttons start background price
 * requests built from the current spinner choices, quantity fields and selected options, and a
 * third opens OrderActivity. The downloaded object and the adapters are shared state that only the
 * load task assigns, so price requests rely on that load having finished. Every task shows the
 * progress overlay before it runs and hides it when its result arrives.
 */
package ro.cyvivan.app.modules.company.offer.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.ApiResponse;
import ro.cyvivan.app.components.network.api.ApiResponseGen;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.ComandaNouaObject;
import ro.cyvivan.app.modules.common.util.CyviVanHttpClient;
import ro.cyvivan.app.modules.common.util.NeoHttpResponse;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.addjob.adapter.JobTypeAdapter;
import ro.cyvivan.app.modules.company.offer.OrderActivity;
import ro.cyvivan.app.modules.company.offer.adapter.CosulMeuAdapter;

public class NewOrderTabFragment extends Fragment{

    private static final String TAG = NewOrderTabFragment.class.getSimpleName();

    /**
     * Holds the instance most recently returned by create; onDestroy clears it only when the
     * destroyed fragment is that same instance.
     */
    protected static NewOrderTabFragment fragment;

    /**
     * Null until LoadComandaNoua succeeds; both price tasks dereference it in the background, so a
     * request made before loading ends throws, the exception is caught and the task logs a null
     * result.
     */
    protected ComandaNouaObject cNO;
    /**
     * The three spinner adapters are created only after loading, so the spinner listeners and
     * GetPriceJobs need them to be non-null before use.
     */
    protected JobTypeAdapter jobTypesAdapter;
    protected ArrayAdapter<ComandaNouaObject.baseObject> periodAdapter;
    protected ArrayAdapter<ComandaNouaObject.baseObject> reactualizationAdapter;

    protected CosulMeuAdapter cartAdapter;

    protected Spinner jobTypesSpinner;
    protected Spinner periodSpinner;
    protected Spinner reactualizationSpinner;

    protected EditText inputOfferQuantity;
    protected EditText inputContactDataQuantity;

    protected TextView totalOfertaTv;
    protected Button btnAdaugaOferta;
    protected TextView dateContactTv;
    protected TextView totalContactDataTv;
    protected Button btnAdaugaContactData;

    protected ListView comandaListview;

    protected TextView nrProduseIncosTv;
    protected TextView plataTotalTv;
    protected Button btnComanda;

    /**
     * Starts at 0, and each successful load adds the cart's euro prices to whatever value it
     * already holds.
     */
    protected double totalPrice = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zLog.i(TAG, "onCreateView");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_new_order, container, false);

        // All views are looked up once here; onViewCreated and the tasks use these fields and
        // assume this method has already run.
        jobTypesSpinner = (Spinner) rootView.findViewById(R.id.oferte_spinner);
        periodSpinner = (Spinner) rootView.findViewById(R.id.perioada_spinner);
        reactualizationSpinner = (Spinner) rootView.findViewById(R.id.reactualizare_spinner);

        inputOfferQuantity = (EditText) rootView.findViewById(R.id.input_offer_quantity_et);
        totalOfertaTv = (TextView) rootView.findViewById(R.id.total_oferta_tv);
        btnAdaugaOferta = (Button) rootView.findViewById(R.id.btn_adauga_oferta);

        dateContactTv = (TextView) rootView.findViewById(R.id.date_de_contact_tv);
        inputContactDataQuantity = (EditText) rootView.findViewById(R.id.input_contact_data_quantity);
        totalContactDataTv = (TextView) rootView.findViewById(R.id.total_contact_data_tv);
        btnAdaugaContactData = (Button) rootView.findViewById(R.id.btn_adauga_contact_data);

        comandaListview = (ListView) rootView.findViewById(R.id.comanda_listview);

        nrProduseIncosTv = (TextView) rootView.findViewById(R.id.nr_produse_incos_tv);
        plataTotalTv = (TextView) rootView.findViewById(R.id.plata_total_tv);
        btnComanda = (Button) rootView.findViewById(R.id.btn_comanda);

        return rootView;
    }

    /**
     * Each call replaces the instance kept in the static field, so it refers to the most
     * recently created fragment until that fragment is destroyed.
     */
    public static NewOrderTabFragment create(){
        fragment = new NewOrderTabFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment being destroyed from clearing the reference
        // to a newer one made by create.
        if (fragment == this) fragment = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts before the listeners are attached, but its result is applied later on the
        // main thread, so the adapters stay null until then.
        new LoadComandaNoua().execute();

        inputOfferQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnComanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so OrderActivity gets no data about the current
                // selection from here.
                Intent startComandaIntent = new Intent(getActivity(), OrderActivity.class);
                getActivity().startActivity(startComandaIntent);
            }
        });

        btnAdaugaOferta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh task because an AsyncTask instance can execute only
                // once; repeated clicks can run several requests at once.
                new GetPriceJobs().execute();
            }
        });

        btnAdaugaContactData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GetPriceContactData().execute();
            }
        });

        // a 7-day period cannot be combined with weekly reactualization
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads both spinners' current positions rather than the position argument, so the
                // check sees the combined state after either spinner changes; for example,
                // choosing the 7-day period while weekly is set moves reactualization back to
                // index 0.
                if (periodAdapter.getItem(periodSpinner.getSelectedItemPosition()).getName().equals("7 zile") &&
                        reactualizationAdapter.getItem(reactualizationSpinner.getSelectedItemPosition()).getName().equals("Reactualizare saptamanala")) {
                    reactualizationSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        reactualizationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The reverse case moves the period to index 1. That selection change fires the
                // period listener, which checks the pair again.
                if (reactualizationAdapter.getItem(reactualizationSpinner.getSelectedItemPosition()).getName().equals("Reactualizare saptamanala") &&
                        periodAdapter.getItem(periodSpinner.getSelectedItemPosition()).getName().equals("7 zile")) {
                    periodSpinner.setSelection(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Forces the view to full parent width and an exact pixel height; the load task uses it to
     * give the cart list a height of one fixed row size per item.
     */
    public void setWidthHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    /**
     * Requests a price for contact-data credits with section=contact and wtd=getPrice, plus an
     * optional quantity.
     */
    class GetPriceContactData extends AsyncTask<Integer, Void, NeoHttpResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The overlay shown here is hidden in onPostExecute whatever the outcome, so the two
            // calls stay paired.
            ProgressOverlay.getInstance(getActivity()).show();
        }

        @Override
        protected NeoHttpResponse doInBackground(Integer... params) {

            NeoHttpResponse httpResponse = null;
            // The client is built with the activity as context, on the background thread, and a
            // new one is made for each request.
            CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(getActivity());

            try {
                zLog.d(TAG, "DATA: " + cNO.toString());

                httpuT.addGetParam("section", "contact");
                httpuT.addGetParam("wtd", "getPrice");

                // Quantity is added only when the field is non-empty and not exactly "0"; "5" is
                // sent as quantity=5, while "00" still passes and is sent.
                if (inputContactDataQuantity.getText().length() > 0 && !inputContactDataQuantity.getText().toString().equals("0")) {
                    httpuT.addGetParam("quantity", inputContactDataQuantity.getText().toString());
                }

                httpuT.doGet("https://api.portal.example/offer");
                httpResponse = httpuT.getHttpResponse();

            } catch (Exception ex) {
                // Any failure, including a null cNO or a network error, leaves httpResponse null,
                // and onPostExecute logs that case.
                ex.printStackTrace();
            }

            return httpResponse;
        }

        @Override
        protected void onPostExecute(NeoHttpResponse result) {
            ProgressOverlay.getInstance(getActivity()).hide();

            JsonNode jsonNode;

            if (result != null) {
                zLog.d(TAG, "RESULT CONTACT DATA: " + result.toString());
                // A non-success response shows its own error toast, and the body is not parsed.
                if (!result.isSuccess()) {
                    result.displayErrorToast();
                } else {
                    try {

                        // Parses the body as a generic JSON tree with the shared mapper from
                        // ApiResponse, so no typed model is required.
                        jsonNode = ApiResponse.getOm().readTree(result.getBody());

                        if (jsonNode.has("price")) {
                            // JsonNode.toString returns JSON text, so a numeric price 12.5 becomes
                            // 12.5 and a string price keeps its quotes.
                            String tPrice = jsonNode.get("price").toString();
                            String totalPriceTxt = "<font color='black'>Total: </font>" +
                                                    "<font color='#04B404'>"+tPrice+"€ + TVA</font>";
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                zLog.e(TAG, "NULL RESULT");
            }
        }
    }


    /**
     * Requests a job-offer price from the selected job type, period and reactualization ids, an
     * optional quantity and every selected option.
     */
    class GetPriceJobs extends AsyncTask<Integer, Void, NeoHttpResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            ProgressOverlay.getInstance(getActivity()).show();
        }

        @Override
        protected NeoHttpResponse doInBackground(Integer... params) {

            NeoHttpResponse httpResponse = null;
            CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(getActivity());

            try {
                zLog.d(TAG, "DATA: " + cNO.toString());

                httpuT.addGetParam("section", "jobs");
                httpuT.addGetParam("wtd", "getPrice");
                // The three ids come from the adapters at the spinners' current positions, so this
                // throws (and the throw is caught) if loading has not yet created the adapters.
                httpuT.addGetParam("jobTypes", jobTypesAdapter.getItem(jobTypesSpinner.getSelectedItemPosition()).getId());
                httpuT.addGetParam("period", periodAdapter.getItem(periodSpinner.getSelectedItemPosition()).getId());
                httpuT.addGetParam("reactualization", reactualizationAdapter.getItem(reactualizationSpinner.getSelectedItemPosition()).getId());
                // Applies the same quantity rule as the contact request: it is sent only when
                // non-empty and not "0".
                if (inputOfferQuantity.getText().length() > 0 && !inputOfferQuantity.getText().toString().equals("0")) {
                    httpuT.addGetParam("quantity", inputOfferQuantity.getText().toString());
                }

                // Options flagged selected == 1 are sent under their index in the full options
                // list, so gaps can appear; with only the second option selected, the request
                // carries options[1]=its id.
                for (int i = 0; i < cNO.getOfferData().getJobs().getOptions().size(); i++) {
                    if (cNO.getOfferData().getJobs().getOptions().get(i).getSelected() == 1) {
                        httpuT.addGetParam("options["+i+"]", cNO.getOfferData().getJobs().getOptions().get(i).getId());
                    }
                }

                httpuT.doGet("https://api.portal.example/offer");
                httpResponse = httpuT.getHttpResponse();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return httpResponse;
        }

        @Override
        protected void onPostExecute(NeoHttpResponse result) {
            ProgressOverlay.getInstance(getActivity()).hide();

            JsonNode jsonNode;

            if (result != null) {
                zLog.d(TAG, result.toString());
                if (!result.isSuccess()) {
                    result.displayErrorToast();
                } else {
                    try {

                        // Parsed the same way as the contact price: as a generic tree, checked for
                        // a price field.
                        jsonNode = ApiResponse.getOm().readTree(result.getBody());

                        if (jsonNode.has("price")) {
                            String tPrice = jsonNode.get("price").toString();
                            String totalPriceTxt = "<font color='black'>Total: </font>" +
                                    "<font color='#04B404'>"+tPrice+"€ + TVA</font>";
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                zLog.e(TAG, "NULL RESULT");
            }
        }
    }

    /**
     * Downloads the whole offer model with wtd=extended-offer and fills every adapter and the cart
     * from it.
     */
    class LoadComandaNoua extends AsyncTask<Integer, Void, NeoHttpResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            ProgressOverlay.getInstance(getActivity()).show();
        }

        @Override
        protected NeoHttpResponse doInBackground(Integer... params) {

            NeoHttpResponse httpResponse = null;
            CyviVanHttpClient httpuT = CyviVanHttpClient.newInstance(getActivity());

            try {

                httpuT.addGetParam("wtd", "extended-offer");

                httpuT.doGet("https://api.portal.example/offer");
                httpResponse = httpuT.getHttpResponse();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return httpResponse;
        }

        @Override
        protected void onPostExecute(NeoHttpResponse result) {
            // Hidden before the result is checked, so the overlay closes on success, error and
            // null alike.
            ProgressOverlay.getInstance(getActivity()).hide();

            ApiResponseGen<ComandaNouaObject> resp = null;

            if (result != null) {
                zLog.d(TAG, result.toString());
                if (!result.isSuccess()) {
                    result.displayErrorToast();
                } else {
                    try {
                        // Deserializes the body into a typed response wrapper whose payload is
                        // assigned to cNO.
                        resp = new ApiResponseGen<>(result.getBody(), ComandaNouaObject.class);

                        zLog.d(TAG, "RESP COMANDA NOUA: " + resp.toString());

                        cNO = resp.getResponseObject();

                        // Replaces the "<euro>" marker in job-type, option and credit-type prices
                        // before any adapter shows them; "10<euro>" becomes "10 €".
                        for (int i = 0; i < cNO.getOfferData().getJobs().getJobTypes().size(); i++) {
                            cNO.getOfferData().getJobs().getJobTypes().get(i).setPrice(
                                    cNO.getOfferData().getJobs().getJobTypes().get(i).getPrice().replace("<euro>", " €")
                            );
                        }

                        for (int i = 0; i < cNO.getOfferData().getJobs().getOptions().size(); i++) {
                            cNO.getOfferData().getJobs().getOptions().get(i).setPrice(
                                    cNO.getOfferData().getJobs().getOptions().get(i).getPrice().replace("<euro>", " €")
                            );
                        }

                        for (int i = 0; i < cNO.getOfferData().getContact().getCreditTypes().size(); i++) {
                            cNO.getOfferData().getContact().getCreditTypes().get(i).setPrice(
                                    cNO.getOfferData().getContact().getCreditTypes().get(i).getPrice().replace("<euro>", " €")
                            );
                        }

                        // Each spinner gets a new adapter over the model's list, which replaces
                        // any earlier adapter; after the adapter is set, the selection listeners
                        // can fire.
                        jobTypesAdapter = new JobTypeAdapter(getActivity(), R.layout.spinner_row, cNO.getOfferData().getJobs().getJobTypes());
                        jobTypesSpinner.setAdapter(jobTypesAdapter);

                        periodAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, cNO.getOfferData().getJobs().getPeriod());
                        periodSpinner.setAdapter(periodAdapter);

                        reactualizationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, cNO.getOfferData().getJobs().getReactualization());
                        reactualizationSpinner.setAdapter(reactualizationAdapter);

                        // Indexes options 0 and 1 and credit type 0 directly, so the model must
                        // hold at least two options and one credit type; otherwise the exception
                        // is caught and all later setup, including the cart, is skipped.
                        String socialMediaTxt = "<font color='black'>"+cNO.getOfferData().getJobs().getOptions().get(0).getName()+" (</font>" +
                                "<font color='#00BFFF'>"+cNO.getOfferData().getJobs().getOptions().get(0).getPrice()+"</font>" +
                                "<font color='black'>)</font>";

                        String companyPageTxt = "<font color='black'>"+cNO.getOfferData().getJobs().getOptions().get(1).getName()+" (</font>" +
                                "<font color='#00BFFF'>"+cNO.getOfferData().getJobs().getOptions().get(1).getPrice()+"</font>" +
                                "<font color='black'>)</font>";

                        String dateContactTxt = "<font color='black'>"+cNO.getOfferData().getContact().getCreditTypes().get(0).getName()+" (</font>" +
                                "<font color='#00BFFF'>"+cNO.getOfferData().getContact().getCreditTypes().get(0).getPrice()+"</font>" +
                                "<font color='black'>)</font>";

                        // Preselects items flagged selected == 1; if several are flagged the last
                        // one wins, and if none is flagged the spinner keeps its default position.
                        for (int i = 0; i < jobTypesAdapter.getCount(); i++) {
                            if (jobTypesAdapter.getItem(i).getSelected() == 1) jobTypesSpinner.setSelection(i);
                        }

                        for (int i = 0; i < periodAdapter.getCount(); i++) {
                            if (periodAdapter.getItem(i).getSelected() == 1) periodSpinner.setSelection(i);
                        }

                        for (int i = 0; i < reactualizationAdapter.getCount(); i++) {
                            if (reactualizationAdapter.getItem(i).getSelected() == 1) reactualizationSpinner.setSelection(i);
                        }

                        // These checks read the selected flags of the first two options; those
                        // same flags decide which options GetPriceJobs sends.
                        if (cNO.getOfferData().getJobs().getOptions().get(0).getSelected() == 1) {
                        }

                        if (cNO.getOfferData().getJobs().getOptions().get(1).getSelected() == 1) {
                        }

                        // Logs the cart size before the list is bound, which helps match the list
                        // height to the item count.
                        zLog.d(TAG, "CART SIZE: " + String.valueOf(cNO.getShoppingCart().size()));

                        // The cart list uses the model's shopping-cart list directly as its data.
                        cartAdapter = new CosulMeuAdapter(getActivity(), R.layout.list_item_approved_branches_layout, cNO.getShoppingCart());
                        comandaListview.setAdapter(cartAdapter);
                        // The height is cart size × 48 dp, converted to pixels with the system
                        // display density; 3 items at density 2.0 give 3 × 48 × 2 = 288 px.
                        setWidthHeight(comandaListview, (int) (cNO.getShoppingCart().size() * 48 * Resources.getSystem().getDisplayMetrics().density));

                        // The count label is the item count followed by "produse", for example "3
                        // produse".
                        nrProduseIncosTv.setText(cNO.getShoppingCart().size() + " produse");

                        // Adds each cart item's euro price; items priced 10.0 and 15.5 raise
                        // totalPrice by 25.5.
                        for (int i = 0; i < cNO.getShoppingCart().size(); i++) {
                            totalPrice += cNO.getShoppingCart().get(i).getPrice().getEuro();
                        }

                        // Java formats the double directly, so a total of 25.5 gives "25.5€ + TVA"
                        // and a whole number such as 25 gives "25.0€ + TVA".
                        String totalPriceTxt = "<font color='black'>Total: </font>" +
                                               "<font color='#04B404'>"+totalPrice+"€ + TVA</font>";

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                zLog.e(TAG, "NULL RESULT");
            }
        }

    }

}
