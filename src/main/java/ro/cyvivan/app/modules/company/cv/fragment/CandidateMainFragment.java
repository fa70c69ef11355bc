/*
 * Renders a candidate CV's common information read-only: photo, name, a location/age/gender line,
 * call and email actions, objective items and foreign-language level bars. onCreateView inflates
 * and binds the layout, then onViewCreated calls setUpView. setUpView reads everything from the cv
 * field, so setCv must be called before the view is created. refresh rebuilds the view so
 * setUpView runs again with the current cv.
 */
package ro.cyvivan.app.modules.company.cv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.FlowLayout;
import ro.cyvivan.app.components.util.date.DateUtil;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.modules.common.util.FontUtils;

public class CandidateMainFragment extends Fragment {

    @BindView(R.id.img_cv_photo)
    protected ImageView imgCvPhoto;
    @BindView(R.id.tv_name)
    protected TextView candidateName;
    @BindView(R.id.tv_location_age_gender)
    protected TextView candidateLocationAgeGender;
    @BindView(R.id.tv_phone)
    protected TextView candidatePhone;
    @BindView(R.id.tv_email)
    protected TextView candidateEmail;

    @BindView(R.id.fl_tags)
    protected FlowLayout candidateTags;
    @BindView(R.id.ll_objectives)
    protected LinearLayout candidateObjectives;

    @BindView(R.id.tv_foreign_lang_label)
    protected TextView candidateLanguagesLabel;
    @BindView(R.id.ll_foreign_lang)
    protected LinearLayout candidateLanguages;

    /**
     * Set through setCv. setUpView reads it on each run, and the call and email handlers read it
     * again when clicked, so a later setCv changes what those buttons use.
     */
    protected EditCv cv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cv_view, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
    }

    /**
     * Dereferences common info, photo, gender, location and the skill-tag and language lists
     * without null checks, so each must be present.
     */
    public void setUpView() {

        // A non-empty photo URL is loaded with Glide. Otherwise a placeholder is chosen by gender
        // id: "1" gives the man icon, any other id the woman icon.
        if (!getCv().getCommonInfo().getPhoto().isEmpty()) {
            Glide.with(getActivity())
                    .load(getCv().getCommonInfo().getPhoto())
                    .into(imgCvPhoto);
        } else if (getCv().getCommonInfo().getGender().getId().equals("1")) {
            imgCvPhoto.setImageResource(R.drawable.icon_nopic_man);
        } else {
            imgCvPhoto.setImageResource(R.drawable.icon_nopic_woman);
        }

        String fullName = getCv().getCommonInfo().getFirstName() + " " + getCv().getCommonInfo().getLastName();
        // The joined name always holds the separating space, so it is shown only if the names add
        // at least two characters. For example, "A B" has length 3 and is shown, while "A " has
        // length 2 and hides the view.
        if (fullName.length() > 2) {
            candidateName.setText(fullName);
        } else {
            candidateName.setVisibility(View.GONE);
        }

        // Collects only the non-empty parts, in the order location, age, gender initial, joined
        // with ", ". A CV with a location and birthday but no gender name gives "location, 30".
        // With no parts the text is left untouched.
        ArrayList<String> infoText = new ArrayList<>();
        if (!TextUtils.isEmpty(getCv().getCommonInfo().getLocation().getName())) {
            infoText.add(getCv().getCommonInfo().getLocation().getName());
        }

        if (!TextUtils.isEmpty(getCv().getCommonInfo().getBirthday())) {
            infoText.add(String.valueOf(DateUtil.getAgeFromCv(getCv().getCommonInfo().getBirthday())));
        }

        if (!TextUtils.isEmpty(getCv().getCommonInfo().getGender().getName())) {
            // Only the first character of the gender name is shown.
            infoText.add(String.valueOf(getCv().getCommonInfo().getGender().getName().charAt(0)));
        }
        if (infoText.size() > 0) {
            candidateLocationAgeGender.setText(TextUtils.join(", ", infoText));
        }


        if (!TextUtils.isEmpty(getCv().getCommonInfo().getMobile())) {
            candidatePhone.setText(getActivity().getString(R.string.cv_call));
            candidatePhone.setVisibility(View.VISIBLE);
            candidatePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call.
                    Intent DialIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + cv.getCommonInfo().getMobile()));
                    DialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(DialIntent);
                }
            });
        } else {
            candidatePhone.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getCv().getCommonInfo().getEmail())) {
            candidateEmail.setText(getActivity().getString(R.string.cv_email));
            candidateEmail.setVisibility(View.VISIBLE);
            candidateEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email
                    // messages.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{cv.getCommonInfo().getEmail()});
                    startActivity(Intent.createChooser(emailIntent, getActivity().getString(R.string.msg_send_email)));
                }
            });
        } else {
            candidateEmail.setVisibility(View.GONE);
        }

        candidateTags.setVerticalScrollBarEnabled(false);
        candidateTags.removeAllViews();

        // Skill tags become one text item joined by " - ". For example, tags Java and SQL show
        // "Java - SQL".
        if (getCv().getCommonInfo().getSkillTags().size() > 0) {
            TextView skillsItem = (TextView) View.inflate(getActivity(), R.layout.item_candidate_skills, null);
            skillsItem.setText(TextUtils.join(" - ", getCv().getCommonInfo().getSkillTags()));
            candidateObjectives.addView(skillsItem);
        }

        if (getCv().getCommonInfo().getDrivingLicense() == 1) {
            TextView interestItem = (TextView) View.inflate(getActivity(), R.layout.item_candidate_interest, null);
            interestItem.setText(getActivity().getString(R.string.cv_part_time));
            candidateObjectives.addView(interestItem);
        }

        // Each availability flag adds an interest item only when it equals exactly 1.
        if (getCv().getCommonInfo().getWorkAbroad() == 1) {
            TextView interestItem = (TextView) View.inflate(getActivity(), R.layout.item_candidate_interest, null);
            interestItem.setText(getActivity().getString(R.string.cv_available_abroad));
            candidateObjectives.addView(interestItem);
        }

        if (getCv().getCommonInfo().getBusinessTrips() == 1) {
            TextView interestItem = (TextView) View.inflate(getActivity(), R.layout.item_candidate_interest, null);
            interestItem.setText(getActivity().getString(R.string.cv_available_for_trips));
            candidateObjectives.addView(interestItem);
        }

        if (getCv().getCommonInfo().getDrivingLicense() == 1) {
            TextView interestItem = (TextView) View.inflate(getActivity(), R.layout.item_candidate_interest, null);
            interestItem.setText(getActivity().getString(R.string.cv_driving_license));
            candidateObjectives.addView(interestItem);
        }

        if (getCv().getCommonInfo().getForeignLanguages().size() > 0) {
            candidateLanguagesLabel.setText(getActivity().getString(R.string.cv_foreign_language));
            // Existing rows are cleared before rebuilding. The label and list are shown only when
            // at least one language exists.
            candidateLanguages.removeAllViews();
            candidateLanguagesLabel.setVisibility(View.VISIBLE);
            candidateLanguages.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The weights live outside the loop, so a level id outside 0 to 3 keeps the previous
            // language's weights, or 0 for the first. A non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            float leftWeight = 0, rightWeight = 0;
            for (ForeignLanguages oneLanguage : getCv().getCommonInfo().getForeignLanguages()) {
                RelativeLayout languageLevelLayout = (RelativeLayout) inflater.inflate(R.layout.language_level, candidateLanguages, false);
                TextView languageName = (TextView) languageLevelLayout.findViewById(R.id.lName);
                languageName.setTypeface(FontUtils.regular(getActivity().getAssets()));
                languageName.setText(oneLanguage.getName());

                TextView languageLevel = (TextView) languageLevelLayout.findViewById(R.id.lLevel);
                languageLevel.setTypeface(FontUtils.regular(getActivity().getAssets()));
                languageLevel.setText("(" + oneLanguage.getLevel().getName() + ")");
                View leftView = languageLevelLayout.findViewById(R.id.lLeft);
                View rightView = languageLevelLayout.findViewById(R.id.lRight);

                // Split the level bar between the filled and empty parts by language level
                switch (Integer.valueOf(oneLanguage.getLevel().getId())) {
                    // Levels 0 and 1 fill about a third of the bar, level 2 two thirds and level 3
                    // all of it. For example, level 2 gives left 0.66 and right 0.34.
                    case 0:
                    case 1:
                        leftWeight = 0.34f;
                        rightWeight = 0.66f;
                        break;
                    case 2:
                        leftWeight = 0.66f;
                        rightWeight = 0.34f;
                        break;
                    case 3:
                        leftWeight = 1f;
                        rightWeight = 0f;
                        break;
                }

                // Zero width lets the weight alone set each side's share. Left 0.34 and right 0.66
                // split the width roughly one to two.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                leftParams.weight = leftWeight;
                leftView.setLayoutParams(leftParams);

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                rightParams.weight = rightWeight;
                rightView.setLayoutParams(rightParams);

                candidateLanguages.addView(languageLevelLayout);
            }
        } else {
            candidateLanguagesLabel.setVisibility(View.GONE);
            candidateLanguages.setVisibility(View.GONE);
        }
    }

    public void setCv(EditCv cv) {
        this.cv = cv;
    }

    public EditCv getCv() {
        return cv;
    }

    /**
     * Detaching and reattaching in one transaction recreates the view, so onCreateView and
     * onViewCreated run again with the current cv. It needs the fragment to be attached to a
     * fragment manager.
     */
    public void refresh() {
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
}
