/*
 * Lets the user choose a history filter for either orders or consumption, with a date range, an
 * account and a service, and returns it to the caller as a result Intent. onCreate reads the
 * "comanda" and "consum" parcelable extras; comandaData and consumData fill the two spinners from
 * the object's additional data, show its new-services text and restore earlier dates and
 * selections. The two date buttons open DatePickerDialogs whose listeners write the shared year,
 * month and day fields and rewrite the button text as dd.MM.yyyy. The save action turns the
 * current screen state into extras and finishes the activity.
 */
package ro.cyvivan.app.modules.company.offer;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.SimpleIstoricComanda;
import ro.cyvivan.app.models.company.SimpleIstoricConsum;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.zLog;

public class HistoryFilterActivity extends BaseActivity {

    private static final String TAG = HistoryFilterActivity.class.getSimpleName();
    /**
     * HTML text of the new-services list built by comandaData and consumData; both append to it,
     * so a second call adds to what is already there.
     */
    protected String disp = "";
    /**
     * Header and body of the new-services section; only the body is written here, with the HTML
     * held in disp.
     */
    @BindView(R.id.filt_disponibile_header)
    TextView dispIstoric;
    @BindView(R.id.filt_disponibile_text)
    TextView dispIstoricText;

    /**
     * Checkable rows that act as one choice between orders and consumption; after a click exactly
     * one is checked, and the save action reads them to pick the "comanda" or "consum" extra.
     */
    @BindView(R.id.comenziCTV)
    CheckedTextView comenzi;
    @BindView(R.id.consumCTV)
    CheckedTextView consum;
    /**
     * Account and service spinners; their adapters come only from comandaData or consumData, so
     * without either extra no adapter is set on them here.
     */
    @BindView(R.id.accIstoric)
    Spinner accIstoric;
    @BindView(R.id.servIstoric)
    Spinner servIstoric;

    /**
     * Buttons showing the chosen start and end dates; the save action sends their text as "from"
     * and "to" unless it is still the literal "start" or "end".
     */
    @BindView(R.id.date_pick_from)
    Button startDate;
    @BindView(R.id.date_pick_till)
    Button endDate;

    /**
     * A new dialog is built on each button tap and in onCreateDialog, so these fields only hold
     * the most recent one.
     */
    protected DatePickerDialog datePickerDialog;
    protected DatePickerDialog datePickerDialog2;
    /**
     * Calendar taken once in onCreate; every fallback to today reads it, so all of them use the
     * same instant.
     */
    protected Calendar c;
    /**
     * Start date parts in Calendar form: the month is zero-based, so March is 2, and pad(mMonth +
     * 1) turns it back into "03" for display.
     */
    protected int mYear = 0;
    protected int mMonth = 0;
    protected int mDay = 0;

    /**
     * End date parts, kept the same way as the start ones and changed by the second picker, by the
     * data methods or by the fallbacks to today.
     */
    protected int mYear2 = 0;
    protected int mMonth2 = 0;
    protected int mDay2 = 0;

    protected Date date;

    /**
     * Filter source passed by the caller; the save action checks comandaObj first, so when both
     * are set the order-side lists decide "serv" and "acc".
     */
    protected SimpleIstoricComanda comandaObj;
    protected SimpleIstoricConsum consumObj;

    /**
     * Order-side spinner data: the lists are filled from comandaObj before the adapters are built
     * over them.
     */
    protected ArrayAdapter<SimpleIstoricComanda.branches> branchesAdapter1;
    protected ArrayList<SimpleIstoricComanda.branches> branchesList1;
    protected ArrayAdapter<SimpleIstoricComanda.services> servicesAdapter1;
    protected ArrayList<SimpleIstoricComanda.services> servicesList1;

    /**
     * Consumption-side counterparts, filled from consumObj.
     */
    protected ArrayAdapter<SimpleIstoricConsum.branches> branchesAdapter2;
    protected ArrayList<SimpleIstoricConsum.branches> branchesList2;
    protected ArrayAdapter<SimpleIstoricConsum.services> servicesAdapter2;
    protected ArrayList<SimpleIstoricConsum.services> servicesList2;

    /**
     * Ids handled by onCreateDialog: 0 gives the start picker, 2 the end picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 2;

    /**
     * Builds the screen from the caller's extras and wires the date buttons and the
     * order/consumption rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_filter);


        c = Calendar.getInstance();


        // The lists are created before either data method runs, because both add to them and the
        // save action reads their sizes even when no extra came in.
        branchesList1 = new ArrayList<>();
        branchesList2 = new ArrayList<>();
        servicesList1 = new ArrayList<>();
        servicesList2 = new ArrayList<>();

        // The order extra is handled first; without it both dates fall back to today.
        if (getIntent().getParcelableExtra("comanda") != null) {
            comandaData();
        } else if (getIntent().getParcelableExtra("comanda") == null) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);

        }

        // Checked independently of the order extra, so with both extras consumData also runs and
        // replaces the dates and spinner adapters; with neither extra the dates again fall back to
        // today.
        if (getIntent().getParcelableExtra("consum") != null) {

            consumData();
        } else if (comandaObj == null) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);

        } else if (comandaObj == null) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);


        }

        // Each tap builds a fresh picker at the stored start date, then updateDate writes that
        // stored date onto the button at once, so after opening the picker the button no longer
        // reads "start" even if the dialog is cancelled.
        startDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                zLog.d("ASDASDASD", "I'M HERE!");
                datePickerDialog = new DatePickerDialog((HistoryFilterActivity.this),
                        mDateSetListner,
                        mYear, mMonth, mDay);
                datePickerDialog.show();
                updateDate();


            }
        });
        // Same flow for the end date, using the second listener and the second set of fields.
        endDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                zLog.d("ASDASDASD", "I'M HERE now!");

                datePickerDialog2 = new DatePickerDialog((HistoryFilterActivity.this),
                        mDateSetListner2,
                        mYear2, mMonth2, mDay2);
                datePickerDialog2.show();
                updateDate2();
            }
        });


        // Clicking either row checks it and unchecks the other, giving radio-button behaviour.
        comenzi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                comenzi.setChecked(true);
                consum.setChecked(false);
            }

        });
        consum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                comenzi.setChecked(false);
                consum.setChecked(true);
            }

        });

        zLog.d("PRINT CONSUM OBJ", ((consumObj != null) ? consumObj.toString() : "NULL"));
        zLog.d("PRINT COMANDA OBJ", ((comandaObj != null) ? comandaObj.toString() : "NULL"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on every pause, including the one caused by finish() after saving, and calls
     * clearListFiltersHack on the application object.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getApp().clearListFiltersHack();
    }

    /**
     * Home goes back without a result; save builds the result Intent from the screen, sets
     * RESULT_OK and finishes; any other id goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                result = true;
                break;
            }
            case R.id.action_save: {
                Intent startIstoricFilterIntent = new Intent();

                // Dates are sent as the button text in dd.MM.yyyy form and left out while the
                // button still shows its initial label.
                if (!startDate.getText().toString().equals("start")) {
                    startIstoricFilterIntent.putExtra("from", startDate.getText().toString());

                }
                if (!endDate.getText().toString().equals("end")) {
                    startIstoricFilterIntent.putExtra("to", endDate.getText().toString());
                }


                zLog.d("ASDSAD", startDate.getText() + "dssa " + endDate.getText());
                // The service id is found by matching the selected item's string against each
                // adapter item's name; the loop does not stop on a match, so with duplicate names
                // the last one's id wins. An empty list sends "all", and if nothing matches no
                // "serv" extra is added.
                if (servIstoric != null) {
                    if (comandaObj != null) {
                        if (servicesList1.size() != 0) {
                            for (int i = 0; i < servicesAdapter1.getCount(); i++) {
                                if (servicesAdapter1.getItem(i).getName()
                                        .equals(servIstoric.getSelectedItem().toString())) {
                                    startIstoricFilterIntent.putExtra("serv", servicesAdapter1.getItem(i).getId());
                                }
                            }
                        } else if (servicesList1.size() == 0) {
                            startIstoricFilterIntent.putExtra("serv", "all");
                        }
                    } else if (consumObj != null) {
                        if (servicesList2.size() != 0) {
                            for (int i = 0; i < servicesAdapter2.getCount(); i++) {
                                if (servicesAdapter2.getItem(i).getName()
                                        .equals(servIstoric.getSelectedItem().toString())) {
                                    startIstoricFilterIntent.putExtra("serv", servicesAdapter2.getItem(i).getId());
                                }
                            }
                        } else if (servicesList2.size() == 0) {
                            startIstoricFilterIntent.putExtra("serv", "all");
                        }
                    }
                }

                // "acc" is first set to the selected item's text, or "" when the spinner has no
                // items; the block below replaces it with the matching branch id or "all", since
                // putExtra with the same key overwrites the earlier value. If neither object is
                // set, or no name matches, the text or "" stays.
                if ((accIstoric.getAdapter() != null) && !(accIstoric.getAdapter().isEmpty())) {
                    startIstoricFilterIntent.putExtra("acc", accIstoric.getSelectedItem().toString());
                } else {
                    startIstoricFilterIntent.putExtra("acc", "");
                }
                if (accIstoric != null) {
                    if (comandaObj != null) {
                        if (branchesList1.size() != 0) {
                            for (int i = 0; i < branchesAdapter1.getCount(); i++) {
                                if (branchesAdapter1.getItem(i).getName()
                                        .equals(accIstoric.getSelectedItem().toString())) {
                                    startIstoricFilterIntent.putExtra("acc", branchesAdapter1.getItem(i).getId());
                                }
                            }
                        } else if (branchesList1.size() == 0) {
                            startIstoricFilterIntent.putExtra("acc", "all");
                        }
                        zLog.d("PRINT1,", "COMANDA");
                    } else if (consumObj != null) {
                        if (branchesList2.size() != 0) {
                            for (int i = 0; i < branchesAdapter2.getCount(); i++) {
                                if (branchesAdapter2.getItem(i).getName()
                                        .equals(accIstoric.getSelectedItem().toString())) {
                                    startIstoricFilterIntent.putExtra("acc", branchesAdapter2.getItem(i).getId());
                                }
                            }
                        } else if (branchesList2.size() == 0) {
                            startIstoricFilterIntent.putExtra("acc", "all");
                        }
                        zLog.d("PRINT2,", "CONSUM");
                    }
                }


                // The kind is sent under a key that names it, so the caller tells orders from
                // consumption by which key is present; if neither row is checked, neither key is
                // added.
                if (comenzi.isChecked()) {
                    startIstoricFilterIntent.putExtra("comanda", "order");
                } else if (consum.isChecked()) {
                    startIstoricFilterIntent.putExtra("consum", "consumption");
                }


                zLog.d("SERV + ACC", startIstoricFilterIntent.getStringExtra("serv") + startIstoricFilterIntent.getStringExtra("acc"));
                // The result is set before finish so the caller receives these extras.
                setResult(RESULT_OK, startIstoricFilterIntent);
                finish();
                zLog.w(TAG, "Istoric FILTERS");
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }

    /**
     * Dialogs for the id-based dialog mechanism, each built from the current stored date; any
     * other id gives null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog = null;
        switch (id) {

            case DATE_DIALOG_ID:
                datePickerDialog = customDatePicker();
                dialog = datePickerDialog;

                break;
            case DATE_DIALOG_ID2:
                datePickerDialog2 = customDatePicker2();
                dialog = datePickerDialog2;

                break;
        }
        return dialog;

    }

    /**
     * Writes the start date as dd.MM.yyyy: day 5 and month index 2 show as "05.03." followed by
     * the year.
     */
    protected void updateDate() {
        startDate.setText(
                pad(mDay) + "."
                        + pad(mMonth + 1) + "."
                        + String.valueOf(mYear));
    }

    /**
     * End-date counterpart of updateDate, reading the second set of fields.
     */
    protected void updateDate2() {
        endDate.setText(
                pad(mDay2) + "."
                        + pad(mMonth2 + 1) + "."
                        + String.valueOf(mYear2));
        zLog.d("AAAAA", mYear2 + " " + mYear);

        zLog.d("BBB", "AAAAAAAAAAAAAAAAAAAAA");

    }

    /**
     * Start picker callback: stores the picked day, zero-based month and year, then refreshes the
     * button so the text and the fields stay in step.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDate();
                }
            };

    /**
     * End picker callback, the same as the start one but on the second fields.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner2 =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear2 = year;
                    mMonth2 = monthOfYear;
                    mDay2 = dayOfMonth;
                    updateDate2();
                }
            };

    /**
     * Both factories create a picker preset to the stored date and wired to the matching listener;
     * onCreateDialog is their only caller here.
     */
    private DatePickerDialog customDatePicker() {
        DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner, mYear, mMonth, mDay);
        return dpd;
    }

    private DatePickerDialog customDatePicker2() {

        zLog.d("ASD", " " + mYear + " " + mMonth + " " + mDay);
        DatePickerDialog dpd2 = new DatePickerDialog(this, mDateSetListner2, mYear2, mMonth2, mDay2);
        return dpd2;
    }


    /**
     * Mirrors the passed consumption filter on screen: checks the consumption row, fills the
     * branch and service lists, hides each spinner and its label when its list is empty, and
     * restores earlier dates and selections from the object's filters.
     */
    protected void consumData() {
        consum.setChecked(true);
        consumObj = getIntent().getParcelableExtra("consum");
        if (consumObj != null) {
            zLog.d("CONSUM", consumObj.toString());
        }
        // consumObj must be non-null from here on; onCreate calls this only when the "consum"
        // extra exists.
        if (consumObj.getAdditionalData().getBranches().size() != 0) {
            for (int i = 0; i < consumObj.getAdditionalData().getBranches().size(); i++) {
                branchesList2.add(consumObj.getAdditionalData().getBranches().get(i));
            }
        } else {
            zLog.d("ITT", "IDE JON");
            accIstoric.setVisibility(View.GONE);
            findViewById(R.id.conturi_txt).setVisibility(View.GONE);
        }
        if (consumObj.getAdditionalData().getServices().size() != 0) {
            for (int i = 0; i < consumObj.getAdditionalData().getServices().size(); i++) {
                servicesList2.add(consumObj.getAdditionalData().getServices().get(i));
            }
        } else {
            servIstoric.setVisibility(View.GONE);
            findViewById(R.id.tip_servicii_txt).setVisibility(View.GONE);
        }


        // Joins the new-service entries with a blank line between them: entries A, B and C give
        // "A<br><br>B<br><br>C", with no break after the last.
        for (int i = 0; i < consumObj.getAdditionalData().getNewServices().size(); i++) {
            if (i != consumObj.getAdditionalData().getNewServices().size() - 1) {
                disp += consumObj.getAdditionalData().getNewServices().get(i) + "<br><br>";
            } else {
                disp += consumObj.getAdditionalData().getNewServices().get(i);
            }
        }


        // The adapters are built after the lists are filled and draw each item with spinner_row.
        branchesAdapter2 = new ArrayAdapter<>(this, R.layout.spinner_row, branchesList2);
        servicesAdapter2 = new ArrayAdapter<>(this, R.layout.spinner_row, servicesList2);

        accIstoric.setAdapter(branchesAdapter2);
        servIstoric.setAdapter(servicesAdapter2);

        dispIstoricText.setText(Html.fromHtml(disp));


        // Saved dates are restored only when both ends differ from "start" and "end"; otherwise
        // both reset to today. The strings must be day.month.year: a month part of "03" becomes
        // mMonth 2, and the buttons are rewritten through pad so they match what updateDate
        // produces.
        if (!consumObj.getFilters().getFrom().equals("start")
                && !consumObj.getFilters().getTo().equals("end")) {
            String[] strsplit = consumObj.getFilters().getFrom().split("\\.");
            mYear = Integer.parseInt(strsplit[2]);
            mMonth = Integer.parseInt(strsplit[1]) - 1;
            mDay = Integer.parseInt(strsplit[0]);

            startDate.setText(pad(mDay) + "." + pad(mMonth + 1) + "." + String.valueOf(mYear));

            String[] strsplit2 = consumObj.getFilters().getTo().split("\\.");
            mYear2 = Integer.parseInt(strsplit2[2]);
            mMonth2 = Integer.parseInt(strsplit2[1]) - 1;
            mDay2 = Integer.parseInt(strsplit2[0]);

            endDate.setText(pad(mDay2) + "." + pad(mMonth2 + 1) + "." + String.valueOf(mYear2));
            zLog.d("DATE string: ", mYear + " " + mMonth + " " + mDay);
        } else {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);
        }


        zLog.d("CONTENT", branchesAdapter2.toString() + " " + servicesAdapter2.toString());


        // Preselects the item whose id equals the saved filter; with no match the spinner keeps
        // its first item, and with duplicate ids the last match wins.
        if (branchesAdapter2.getCount() != 0) {
            accIstoric.setVisibility(View.VISIBLE);
            for (int i = 0; i < branchesAdapter2.getCount(); i++) {
                if (branchesAdapter2.getItem(i).getId().equals(consumObj.getFilters().getAcc())) {
                    accIstoric.setSelection(i);
                }
            }
        }
        if (servicesAdapter2.getCount() != 0) {
            servIstoric.setVisibility(View.VISIBLE);
            for (int i = 0; i < servicesAdapter2.getCount(); i++) {
                if (servicesAdapter2.getItem(i).getId().equals(consumObj.getFilters().getServ())) {
                    servIstoric.setSelection(i);
                }
            }

        }
    }

    /**
     * Order counterpart of consumData: the same steps over comandaObj and the first set of lists
     * and adapters, except that the new-services text is set before the adapters are built.
     */
    protected void comandaData() {
        comenzi.setChecked(true);
        comandaObj = getIntent().getParcelableExtra("comanda");
        if (comandaObj != null) {
            zLog.d("COMANDA", comandaObj.toString());
        }
        if (comandaObj.getAdditionalData().getBranches().size() != 0) {
            for (int i = 0; i < comandaObj.getAdditionalData().getBranches().size(); i++) {
                branchesList1.add(comandaObj.getAdditionalData().getBranches().get(i));
            }
        } else {
            accIstoric.setVisibility(View.GONE);
            findViewById(R.id.conturi_txt).setVisibility(View.GONE);
        }
        if (comandaObj.getAdditionalData().getServices().size() != 0) {
            for (int i = 0; i < comandaObj.getAdditionalData().getServices().size(); i++) {
                servicesList1.add(comandaObj.getAdditionalData().getServices().get(i));
            }
        } else {
            servIstoric.setVisibility(View.GONE);
            findViewById(R.id.tip_servicii_txt).setVisibility(View.GONE);
        }


        for (int i = 0; i < comandaObj.getAdditionalData().getNewServices().size(); i++) {
            if (i != comandaObj.getAdditionalData().getNewServices().size() - 1) {
                disp += comandaObj.getAdditionalData().getNewServices().get(i) + "<br><br>";
            } else {
                disp += comandaObj.getAdditionalData().getNewServices().get(i);
            }
        }

        dispIstoricText.setText(Html.fromHtml(disp));

        branchesAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_row, branchesList1);
        servicesAdapter1 = new ArrayAdapter<>(this, R.layout.spinner_row, servicesList1);
        accIstoric.setAdapter(branchesAdapter1);
        servIstoric.setAdapter(servicesAdapter1);


        // Same date-restore rule as in consumData.
        if (!comandaObj.getFilters().getFrom().equals("start")
                && !comandaObj.getFilters().getTo().equals("end")) {
            String[] strsplit = comandaObj.getFilters().getFrom().split("\\.");

            mYear = Integer.parseInt(strsplit[2]);
            mMonth = Integer.parseInt(strsplit[1]) - 1;
            mDay = Integer.parseInt(strsplit[0]);

            startDate.setText(pad(mDay) + "." + pad(mMonth + 1) + "." + String.valueOf(mYear));


            String[] strsplit2 = comandaObj.getFilters().getTo().split("\\.");
            mYear2 = Integer.parseInt(strsplit2[2]);
            mMonth2 = Integer.parseInt(strsplit2[1]) - 1;
            mDay2 = Integer.parseInt(strsplit2[0]);

            endDate.setText(pad(mDay2) + "." + pad(mMonth2 + 1) + "." + String.valueOf(mYear2));
            zLog.d("DATE string: ", mYear + " " + mMonth + " " + mDay);
        } else {

            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);
        }

        zLog.d("CONTENT", branchesAdapter1.toString() + " " + servicesAdapter1.toString());

        // Same id-based preselection as in consumData.
        if (branchesAdapter1.getCount() != 0) {
            accIstoric.setVisibility(View.VISIBLE);
            for (int i = 0; i < branchesAdapter1.getCount(); i++) {
                if (branchesAdapter1.getItem(i).getId().equals(comandaObj.getFilters().getAcc())) {
                    accIstoric.setSelection(i);
                }
            }
        }
        if (servicesAdapter1.getCount() != 0) {
            servIstoric.setVisibility(View.VISIBLE);
            for (int i = 0; i < servicesAdapter1.getCount(); i++) {
                if (servicesAdapter1.getItem(i).getId().equals(comandaObj.getFilters().getServ())) {
                    servIstoric.setSelection(i);
                }
            }

        }

    }


    /**
     * A day or month in two digits: 7 gives "07", 12 gives "12".
     */
    private static String pad(int c) {
        return c >= 10 ? String.valueOf(c) : "0" + c;
    }
}
