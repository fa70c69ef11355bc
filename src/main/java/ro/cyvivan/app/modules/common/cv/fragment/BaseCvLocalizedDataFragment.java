/*
 * Shows a CV's localized data in a RecyclerView by handing the language and the whole EditCv to a
 * CvRecyclerViewAdapter, rather than adding items itself. The language, uid and data come from
 * setters or, when no uid was set, from saved state under the "data" key. onViewCreated then
 * attaches the adapter together with CvItemDecoration.
 */
package ro.cyvivan.app.modules.common.cv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.common.cv.adapter.CvRecyclerViewAdapter;
import ro.cyvivan.app.modules.common.cv.adapter.itemdecoration.CvItemDecoration;

public abstract class BaseCvLocalizedDataFragment extends Fragment {
    private String lang;
    private String uid;
    private EditCv cvData;

    protected RecyclerView experienceRecyclerView;
    protected CvRecyclerViewAdapter adapter;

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

        // TextUtils.isEmpty counts a null uid as empty, so restored values apply only when the
        // setters did not run before the view was created.
        if (savedInstanceState != null && TextUtils.isEmpty(getUid())) {
            setLang(savedInstanceState.getString("lang"));
            setUid(savedInstanceState.getString("uid"));
            setCvData((EditCv) savedInstanceState.getParcelable("data"));
        }

        experienceRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_localized_cv_data);
        experienceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        populateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("lang", getLang());
        outState.putString("uid", getUid());
        outState.putParcelable("data", getCvData());
        super.onSaveInstanceState(outState);
    }

    /**
     * A new adapter and decoration are created each time the view is created, because the
     * RecyclerView itself is new then. getCvData should already be set, since the adapter receives
     * it at construction.
     */
    private void populateViews() {
        adapter = new CvRecyclerViewAdapter(
                getActivity(),
                (CyviVanApp) getActivity().getApplicationContext(),
                getLang(),
                getCvData());


        experienceRecyclerView.setAdapter(adapter);
        experienceRecyclerView.addItemDecoration(new CvItemDecoration(getActivity()));
    }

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

    public EditCv getCvData() {
        return cvData;
    }

    public void setCvData(EditCv cvData) {
        this.cvData = cvData;
    }

    /**
     * Returns null until onViewCreated has run; after that it returns the adapter bound to the
     * current view.
     */
    public CvRecyclerViewAdapter getAdapter() {
        return adapter;
    }

}
