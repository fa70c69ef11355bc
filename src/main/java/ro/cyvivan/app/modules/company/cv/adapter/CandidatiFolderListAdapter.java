/*
 * Fills list rows for candidates and sends rating and unlock changes to the server. getView reuses
 * each row's holder through the superclass's single holder slot. It fills in name, age, gender,
 * city, title, languages and picture, and attaches the current candidate to each button's tag. The
 * rating dialog's OK handler stores the chosen value in calificativNr and starts
 * ChangeCalificativ, and the unlock button starts UnlockCandidate. Both tasks post to the same
 * endpoint. On HTTP 200 they update the candidate in place and call notifyDataSetChanged so
 * getView redraws the row.
 */
package ro.cyvivan.app.modules.company.cv.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.ApiResponse;
import ro.cyvivan.app.models.company.MyImageView;
import ro.cyvivan.app.models.company.SimpleCandidat;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.util.CyviVanHttpClient;
import ro.cyvivan.app.modules.common.util.NeoHttpResponse;
import ro.cyvivan.app.modules.common.util.zLog;

public class CandidatiFolderListAdapter extends FakeClickableItemAdapter<SimpleCandidat> {

    /**
     * Log tag the tasks use when a request fails with an I/O error.
     */
    public static final String TAG = "ADAPTER_MATCH";
    protected int layoutResourceId;
    protected ArrayList<SimpleCandidat> items;

    protected Context context;
    protected CyviVanApp mApp;
    /**
     * Rating last picked in the dialog, shared by all rows and 0 until the first pick;
     * ChangeCalificativ copies it when constructed.
     */
    protected int calificativNr = 0;

    public CandidatiFolderListAdapter(Context context, int layoutResourceId,
                                      ArrayList<SimpleCandidat> items) {
        super(context, layoutResourceId, items);

        this.items = items;
        this.layoutResourceId = layoutResourceId;
        this.context = context;

    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row = convertView;
        SimpleCandidat candidate = items.get(pos);

        zLog.d("SIMPLE_CAND_FADAPT", candidate.toString());

        // A new row gets a fresh holder with its views looked up once, and a recycled row takes
        // the holder stored in its tag. Either way, setViewHolder makes it the holder that
        // getViewHolder returns for the rest of this call.
        if (row == null) {
            setViewHolder(new SimpleCandHolder());
            LayoutInflater inf = (((Activity) context).getLayoutInflater());

            row = inf.inflate(layoutResourceId, parent, false);

            // Assigned only when a row is inflated, and read only in this branch.
            mApp = (CyviVanApp) context.getApplicationContext();

            // A trigger id of 0 means no trigger view is looked up.
            if (getTriggerId() != 0) {
                getViewHolder().triggerView = row.findViewById(getTriggerId());
            }

            getViewHolder().cand_pic = (MyImageView) row.findViewById(R.id.cand_pic_folder);
            getViewHolder().cv_premium = (ImageView) row.findViewById(R.id.cv_premium_cand);
            getViewHolder().comp_dom_name = (TextView) row.findViewById(R.id.title_comp_name);
            getViewHolder().lang = (TextView) row.findViewById(R.id.lang_nivel);
            getViewHolder().nume_cand = (TextView) row.findViewById(R.id.nume_cand);
            getViewHolder().anloc = (TextView) row.findViewById(R.id.an_loc_cand);
            getViewHolder().anloc.setTextColor(context.getResources().getColor(R.color.light_grey));
            getViewHolder().folder = (ImageButton) row.findViewById(R.id.folder_img);
            getViewHolder().rate = (ImageButton) row.findViewById(R.id.rate_img);
            getViewHolder().unlock = (ImageButton) row.findViewById(R.id.unlock_img);
            // The options strip is hidden when there is no account or the account is not a
            // company. This runs only at inflation, so a recycled row keeps the visibility it got
            // then.
            if (mApp.getAccountInfo() != null) {
                if (!mApp.getAccountInfo().isCompany()) {
                    row.findViewById(R.id.diver_cand_opt).setVisibility(View.GONE);
                    row.findViewById(R.id.options_candidat).setVisibility(View.GONE);
                }
            } else {
                row.findViewById(R.id.diver_cand_opt).setVisibility(View.GONE);
                row.findViewById(R.id.options_candidat).setVisibility(View.GONE);
            }

            // Stored so that later calls receiving this row as convertView reuse the holder.
            row.setTag(getViewHolder());
        } else {
            setViewHolder((SimpleCandHolder) row.getTag());
        }

        Glide.with(getContext()).load(candidate.getThumb()).into(getViewHolder().cand_pic);

        // A premium value of 1 shows the badge, and any other value hides it, which also clears a
        // badge left by a recycled row.
        if (candidate.getPremium() == 1) {
            getViewHolder().cv_premium.setVisibility(View.VISIBLE);
        } else {
            getViewHolder().cv_premium.setVisibility(View.GONE);
        }

        getViewHolder().cand_pic.setTag(candidate.getThumb());

        // Gender 1 gives "M", 2 gives "F" and anything else an empty string, so age 30, gender 0
        // and city Iasi shows "30, , Iasi".
        String gender = "";
        if (candidate.getGender() == 1) {
            gender = "M";
        } else if (candidate.getGender() == 2) {
            gender = "F";
        }

        getViewHolder().nume_cand.setText(candidate.getName());
        getViewHolder().anloc.setText(candidate.getAge() + ", " + gender + ", " + candidate.getCity());

        // Both title and company non-empty give "title - company", exactly one gives that one
        // alone, and neither hides the line.
        if (!candidate.getTitle().equals("") && !candidate.getCompany().equals("")) {
            getViewHolder().comp_dom_name.setVisibility(View.VISIBLE);
            getViewHolder().comp_dom_name.setText(
                    candidate.getTitle() + " - " + candidate.getCompany());
        } else if (!candidate.getTitle().equals("") && candidate.getCompany().equals("")) {
            getViewHolder().comp_dom_name.setVisibility(View.VISIBLE);
            getViewHolder().comp_dom_name.setText(candidate.getTitle());
        } else if (candidate.getTitle().equals("") && !candidate.getCompany().equals("")) {
            getViewHolder().comp_dom_name.setVisibility(View.VISIBLE);
            getViewHolder().comp_dom_name.setText(candidate.getCompany());
        } else {
            getViewHolder().comp_dom_name.setVisibility(View.GONE);
        }

        getViewHolder().lang.setText(candidate.getForeign_languages());
        // With a thumbnail, the company placeholder shows if loading fails. Without one, gender 1
        // gets the man placeholder and every other value, unknown included, gets the woman
        // placeholder.
        if (!TextUtils.isEmpty(candidate.getThumb())) {
            Glide.with(context)
                    .load(candidate.getThumb())
                    .error(R.drawable.icon_nopic_companie)
                    .into(getViewHolder().cand_pic);
        } else {
            if (candidate.getGender() == 1) {
                getViewHolder().cand_pic.setImageResource(R.drawable.icon_nopic_man);
            } else {
                getViewHolder().cand_pic.setImageResource(R.drawable.icon_nopic_woman);
            }
        }

        // Tags are reset on every bind, and the listeners read the candidate from the clicked
        // view's tag. A row recycled for another position therefore acts on its current candidate.
        getViewHolder().rate.setTag(candidate);

        getViewHolder().folder.setTag(candidate);
        getViewHolder().folder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // A rating outside 2 to 4 shows the plain rating icon.
        if (candidate.getCalificativ() == 1) {
            getViewHolder().rate.setImageResource(R.drawable.icon_calificativ);
        } else if (candidate.getCalificativ() == 2) {
            getViewHolder().rate.setImageResource(R.drawable.icon_calificativ_nu);
        } else if (candidate.getCalificativ() == 3) {
            getViewHolder().rate.setImageResource(R.drawable.icon_calificativ_poate);
        } else if (candidate.getCalificativ() == 4) {
            getViewHolder().rate.setImageResource(R.drawable.icon_calificativ_da);
        } else {
            getViewHolder().rate.setImageResource(R.drawable.icon_calificativ);
        }

        getViewHolder().rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Each Button's selected state records the choice, and its highlight colour is set
                // by hand alongside it.
                AlertDialog.Builder alert = new AlertDialog.Builder(context);

                alert.setTitle("Adauga calificativ");

                View view = View.inflate(context, R.layout.adauga_calificativ_layout, null);
                final Button calificativ = (Button) view.findViewById(R.id.btn_calificativ);
                final Button calificativ_da = (Button) view.findViewById(R.id.btn_calificativ_da);
                final Button calificativ_poate = (Button) view.findViewById(R.id.btn_calificativ_poate);
                final Button calificativ_nu = (Button) view.findViewById(R.id.btn_calificativ_nu);

                // Each of the four handlers selects its own button in light grey and clears the
                // other three to white, so at most one is selected when OK is pressed.
                calificativ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calificativ.setSelected(true);
                        calificativ.setBackgroundColor(Color.LTGRAY);

                        calificativ_da.setSelected(false);
                        calificativ_da.setBackgroundColor(Color.WHITE);

                        calificativ_poate.setSelected(false);
                        calificativ_poate.setBackgroundColor(Color.WHITE);

                        calificativ_nu.setSelected(false);
                        calificativ_nu.setBackgroundColor(Color.WHITE);

                    }
                });

                calificativ_da.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calificativ_da.setSelected(true);

                        calificativ.setSelected(false);
                        calificativ.setBackgroundColor(Color.WHITE);

                        calificativ_da.setBackgroundColor(Color.LTGRAY);

                        calificativ_poate.setSelected(false);
                        calificativ_poate.setBackgroundColor(Color.WHITE);

                        calificativ_nu.setSelected(false);
                        calificativ_nu.setBackgroundColor(Color.WHITE);
                    }
                });

                calificativ_poate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calificativ_poate.setSelected(true);

                        calificativ_da.setSelected(false);
                        calificativ_da.setBackgroundColor(Color.WHITE);

                        calificativ.setBackgroundColor(Color.WHITE);

                        calificativ_poate.setBackgroundColor(Color.LTGRAY);

                        calificativ_nu.setSelected(false);
                        calificativ_nu.setBackgroundColor(Color.WHITE);

                        calificativ.setSelected(false);
                    }
                });

                calificativ_nu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        calificativ_nu.setSelected(true);

                        calificativ.setSelected(false);
                        calificativ_nu.setBackgroundColor(Color.LTGRAY);

                        calificativ_da.setSelected(false);
                        calificativ.setBackgroundColor(Color.WHITE);
                        calificativ_da.setBackgroundColor(Color.WHITE);

                        calificativ_poate.setSelected(false);
                        calificativ_poate.setBackgroundColor(Color.WHITE);
                    }
                });

                alert.setView(view);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The value is sent only when it differs from the candidate's current
                        // rating; with nothing selected, or the current rating chosen, OK does
                        // nothing. Button values are plain 1, nu 2, poate 3 and da 4, matching the
                        // icons chosen above.
                        if (calificativ.isSelected()
                                && ((SimpleCandidat) v.getTag()).getCalificativ() != 1) {
                            zLog.d("CALIFICATIV", "SELECTED");
                            // Set before the task is built because its constructor copies this
                            // field.
                            calificativNr = 1;
                            ChangeCalificativ changeCal = new ChangeCalificativ(
                                    (SimpleCandidat) v.getTag());
                            changeCal.execute();

                        } else if (calificativ_da.isSelected()
                                && ((SimpleCandidat) v.getTag()).getCalificativ() != 4) {
                            zLog.d("CALIFICATIV_DA", "SELECTED");
                            calificativNr = 4;
                            ChangeCalificativ changeCal = new ChangeCalificativ(
                                    (SimpleCandidat) v.getTag());
                            changeCal.execute();

                        } else if (calificativ_poate.isSelected()
                                && ((SimpleCandidat) v.getTag()).getCalificativ() != 3) {
                            zLog.d("CALIFICATIV_POATE", "SELECTED");
                            calificativNr = 3;
                            ChangeCalificativ changeCal = new ChangeCalificativ(
                                    (SimpleCandidat) v.getTag());
                            changeCal.execute();

                        } else if (calificativ_nu.isSelected()
                                && ((SimpleCandidat) v.getTag()).getCalificativ() != 2) {
                            zLog.d("CALIFICATIV_NU", "SELECTED");
                            calificativNr = 2;
                            ChangeCalificativ changeCal = new ChangeCalificativ(
                                    (SimpleCandidat) v.getTag());
                            changeCal.execute();
                        }
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

                alert.show();
            }
        });

        getViewHolder().unlock.setTag(candidate);
        // Locked candidates show the unlock button and its divider, and the rating button takes
        // the middle-card background. Unlocked candidates hide both, and the rating button takes
        // the right-edge background.
        if (!candidate.isUnlocked()) {
            getViewHolder().unlock.setVisibility(View.VISIBLE);
            row.findViewById(R.id.diver_3).setVisibility(View.VISIBLE);
            getViewHolder().rate.setBackgroundResource(R.drawable.selector_bg_middle_card);

            getViewHolder().unlock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UnlockCandidate unlockCand = new UnlockCandidate((SimpleCandidat) v.getTag());
                    unlockCand.execute();
                }
            });

        } else {
            getViewHolder().unlock.setVisibility(View.GONE);
            row.findViewById(R.id.diver_3).setVisibility(View.GONE);
            getViewHolder().rate.setBackgroundResource(R.drawable.selector_bg_right);
        }

        // The row passes through the superclass's trigger handling for this position before it is
        // returned.
        return getViewApplyTrigger(row, pos);
    }

    /**
     * Posts the rating for one candidate. calificativNr is copied when the task is created, so a
     * rating started on another row does not change the value used here.
     */
    protected class ChangeCalificativ extends AsyncTask<String, Void, NeoHttpResponse> {

        protected SimpleCandidat candidate;
        protected int calificativValue;

        public ChangeCalificativ(SimpleCandidat candidate) {
            this.candidate = candidate;
            this.calificativValue = calificativNr;
        }

        @Override
        protected NeoHttpResponse doInBackground(String... params) {
            // Left null on an I/O failure, which onPostExecute treats as no result.
            NeoHttpResponse httpResponse = null;
            CyviVanHttpClient http = CyviVanHttpClient.newInstance(context);
            // Form fields are the action "calificative", the candidate's user id and the new value
            // from 1 to 4.
            http.addPostParam("wtd", "calificative");
            http.addPostParam("user_id", String.valueOf(candidate.getUser_id()));
            http.addPostParam("value", String.valueOf(calificativValue));
            try {
                http.doPost("https://api.jobsboard.example/candidates");
                httpResponse = http.getHttpResponse();
            } catch (IOException e) {
                zLog.e(TAG, e.getMessage());
            }
            return httpResponse;
        }

        @Override
        protected void onPostExecute(NeoHttpResponse result) {
            super.onPostExecute(result);

            // request failed with an I/O error
            if (result == null) {
                return;
            }

            zLog.d("RESULT_CALIFICATIV_CHANGE", result.toString());

            // The local rating changes only on HTTP 200, and the redraw then picks the icon for
            // the new value. Other codes leave the rating as it was and show no message.
            if (result.getCode() == 200) {
                candidate.setCalificativ(calificativValue);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the server to unlock one candidate. On success, the row shows the name from the
     * response and loses its unlock button.
     */
    protected class UnlockCandidate extends AsyncTask<String, Void, NeoHttpResponse> {

        protected SimpleCandidat candidate;

        public UnlockCandidate(SimpleCandidat candidate) {
            this.candidate = candidate;
        }

        @Override
        protected NeoHttpResponse doInBackground(String... params) {
            NeoHttpResponse httpResponse = null;
            CyviVanHttpClient http = CyviVanHttpClient.newInstance(context);
            http.addPostParam("wtd", "unlock");
            http.addPostParam("user_id", String.valueOf(candidate.getUser_id()));
            // Unlike the rating request, this one also sends the candidate's id.
            http.addPostParam("id", String.valueOf(candidate.getId()));
            try {
                http.doPost("https://api.jobsboard.example/candidates");
                httpResponse = http.getHttpResponse();
            } catch (IOException e) {
                zLog.e(TAG, e.getMessage());
            }
            return httpResponse;
        }

        @Override
        protected void onPostExecute(NeoHttpResponse result) {
            super.onPostExecute(result);

            // request failed with an I/O error
            if (result == null) {
                return;
            }

            zLog.d("RESULT_CALIFICATIV_CHANGE", result.toString());

            // The unlocked flag is set before parsing. A body that fails to parse or lacks
            // "candidate" therefore still leaves the candidate unlocked with the old name, and the
            // exception is only printed.
            if (result.getCode() == 200) {
                candidate.setUnlocked(true);
                try {
                    JsonNode jsonNode = ApiResponse.getOm().readTree(result.getBody());
                    if (jsonNode.get("candidate").has("name")) {
                        candidate.setName(jsonNode.get("candidate").get("name").asText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Non-200 responses show the server's error and leave the candidate locked.
                result.displayErrorToast();
            }
            // Runs for any non-null result, so the row redraws on success and on error alike.
            notifyDataSetChanged();
        }
    }

    @Override
    protected SimpleCandHolder getViewHolder() {
        return (SimpleCandHolder) super.getViewHolder();
    }

    /**
     * Caches the views of one row; getView builds it once per inflated row and keeps it in the
     * row's tag.
     */
    private class SimpleCandHolder extends FakeClickableItemAdapter<SimpleCandidat>.TriggerViewHolder {

        public MyImageView cand_pic;
        public ImageView cv_premium;
        public TextView comp_dom_name;
        public TextView nume_cand;
        public TextView lang;
        public TextView anloc;
        public ImageButton folder;
        public ImageButton rate;
        public ImageButton unlock;


        @Override
        public String toString() {
            return "SimpleJobHolder [cand_pic=" + cand_pic + 
                    ", folder=" + folder + 
                    ", rate=" + rate + 
                    ", unlock=" + unlock + 
                    ", comp_dom_name=" + comp_dom_name + 
                    ", lang=" + lang + 
                    "]";
        }
    }

    @Override
    public String toString() {
        // The holder shown is whichever one getView set last.
        return " candidates :" + items + ", holder=" + getViewHolder() + "]";
    }
}
