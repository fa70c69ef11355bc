/*
 * Lists a candidate's experience and study entries for one language in a RecyclerView. The
 * language, uid and EditCv arrive through setters or are restored from saved state. onViewCreated
 * then sets a LinearLayoutManager and calls populateViews, which fills a
 * CandidateRecyclerViewAdapter one group at a time, header first, before attaching it with
 * CvItemDecoration. Subclasses supply the click listeners and the editable flag that every item
 * receives.
 */
package ro.cyvivan.app.modules.common.cv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.cv.adapter.CandidateRecyclerViewAdapter;
import ro.cyvivan.app.modules.common.cv.adapter.CvItemView;
import ro.cyvivan.app.modules.common.cv.adapter.OnCvItemClickedListener;
import ro.cyvivan.app.modules.common.cv.adapter.itemdecoration.CvItemDecoration;

public abstract class BaseCandidateDataFragment extends Fragment {

    private String lang;
    private String uid;
    private EditCv cv;
    private ArrayList<ForeignLanguages> translatedLanguages = new ArrayList<>();

    protected RecyclerView experienceRecyclerView;
    protected CandidateRecyclerViewAdapter adapter;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved values are used only when no uid was set beforehand, and TextUtils.isEmpty treats
        // null as empty. A fragment recreated by the system therefore restores its state, while
        // one configured through setters keeps its own values.
        if (savedInstanceState != null && TextUtils.isEmpty(getUid())) {
            setLang(savedInstanceState.getString("lang"));
            setUid(savedInstanceState.getString("uid"));
            setCv((EditCv) savedInstanceState.getParcelable("cv"));
        }

        // The list is looked up inside the view kept from onCreateView, which is the same view
        // passed in here.
        experienceRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_localized_cv_data);
        experienceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // getCv must be non-null by this point, because every populate step reads its profile
        // info.
        populateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("lang", getLang());
        outState.putString("uid", getUid());
        outState.putParcelable("cv", getCv());
        super.onSaveInstanceState(outState);
    }

    private void populateViews() {
        adapter = new CandidateRecyclerViewAdapter(
                getActivity(),
                (CyviVanApp) getActivity().getApplicationContext(),
                getLang());

        // Each header is added before its group's entries, and experience comes before education.
        // sortGroup runs for a group only after all of that group's entries have been added.
        addExperienceGroupHeader();
        populateExperienceGroup();

        addEducationGroupHeader();
        populateEducationGroup();

        experienceRecyclerView.setAdapter(adapter);
        experienceRecyclerView.addItemDecoration(new CvItemDecoration(getActivity()));
    }

    protected void addExperienceGroupHeader(){
        // The header depends on the unfiltered list size, so it appears even when no experience
        // has a title in the current language.
        if (getCv().getDifferentProfileInfo().getExperiences().size() > 0) {
            // View type 1 is the one CvItemDecoration draws as a header tick.
            adapter.addItem(new CvItemView().wrap(getString(R.string.cv_experience), 1, R.drawable.ic_work_white_24dp));
        }
    }

    protected void populateExperienceGroup(){
        for (Experiences experience : getCv().getDifferentProfileInfo().getExperiences()) {
            Log.d("EXP", experience.toString() + "    " + getLang());
            // Only entries that have a title translation for the current language are added.
            if (experience.getTitleTranslations().containsKey(getLang())) {
                adapter.addItem(createExperienceItem(experience));
            }
        }
        adapter.sortGroup("experience");
    }

    protected CvItemView createExperienceItem(Experiences experience){
        // Builds an experience row of view type 3, which CvItemDecoration draws with a dot, in the
        // group "experience", the same name populateExperienceGroup passes to sortGroup. The
        // editable flag and click listener come from the subclass, and every row made here returns
        // the same sort key.
        return new CvItemView<Experiences>() {
                    @Override
                    public int getSortKey() {
                        return Integer.MAX_VALUE - 1;
                    }
                }.wrap(experience)
                .setViewType(3)
                .setIcon(R.drawable.ic_dot_blue_light_8dp)
                .setGroup("experience")
                .setEditable(isEditable())
                .setOnCvItemClickedListener(getOnExperienceItemClickListener());
    }

    protected void addEducationGroupHeader(){
        if (getCv().getDifferentProfileInfo().getStudies().size() > 0) {
            adapter.addItem(new CvItemView().wrap(getString(R.string.cv_studies), 1, R.drawable.ic_school_white_24dp));
        }
    }

    protected void populateEducationGroup(){
        for (Studies study : getCv().getDifferentProfileInfo().getStudies()) {
            // Studies are filtered on their institution translations rather than on titles.
            if (study.getInstitutionTranslations().containsKey(getLang())) {
                adapter.addItem(createEducationItem(study));

            }
        }
        adapter.sortGroup("education");

    }

    protected CvItemView createEducationItem(Studies education) {
        // Built the same way as the experience row, but with view type 4 and the group
        // "education", which matches the sortGroup call in populateEducationGroup.
        return new CvItemView<Studies>() {
                    @Override
                    public int getSortKey() {
                        return Integer.MAX_VALUE - 1;
                    }
                }.wrap(education)
                .setViewType(4)
                .setIcon(R.drawable.ic_dot_blue_light_8dp)
                .setGroup("education")
                .setEditable(isEditable())
                .setOnCvItemClickedListener(getOnEducationItemClickedListener());
    }

    /**
     * These subclass hooks are each queried once for every row built during onViewCreated.
     */
    protected abstract OnCvItemClickedListener<Experiences> getOnExperienceItemClickListener();
    protected abstract OnCvItemClickedListener<Studies> getOnEducationItemClickedListener();
    protected abstract boolean isEditable();

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public EditCv getCv() {
        return cv;
    }

    public void setCv(EditCv cv) {
        this.cv = cv;
    }

    public ArrayList<ForeignLanguages> getTranslatedLanguages() {
        return translatedLanguages;
    }

    public void setTranslatedLanguages(ArrayList<ForeignLanguages> translatedLanguages) {
        this.translatedLanguages = translatedLanguages;
    }
}
