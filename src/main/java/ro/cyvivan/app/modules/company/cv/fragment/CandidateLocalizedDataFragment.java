/*
 * Shows one translated-language version of a CV as a non-editable page built on the shared
 * candidate-data fragment. createInstance configures a new fragment with the CV, the
 * translated-language list and that language's short name. It records the fragment in a static map
 * keyed by a uid made from list size and position, and onDestroy takes it out again.
 */
package ro.cyvivan.app.modules.company.cv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.modules.common.cv.adapter.CvItemView;
import ro.cyvivan.app.modules.common.cv.adapter.OnCvItemClickedListener;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCandidateDataFragment;

public class CandidateLocalizedDataFragment extends BaseCandidateDataFragment {
    /**
     * Static and keyed by uid; a page's entry is removed when it is destroyed.
     */
    protected static HashMap<String, CandidateLocalizedDataFragment> instances = new HashMap<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the first entry whose value is this exact fragment through the live values view,
        // so a newer fragment stored under the same uid is left in place.
        instances.values().remove(this);
    }

    public static Fragment createInstance(EditCv cv, ArrayList<ForeignLanguages> translatedLanguages, int position) {
        // For example, three languages at position 1 give uid "3_1"; a later instance with the
        // same uid replaces the earlier one in the map.
        String uid = translatedLanguages.size() + "_" + position;
        CandidateLocalizedDataFragment fragment = new CandidateLocalizedDataFragment();
        fragment.setUid(uid);
        // position must be a valid index into translatedLanguages, otherwise get throws
        // IndexOutOfBoundsException.
        fragment.setLang(translatedLanguages.get(position).getShortName());
        fragment.setTranslatedLanguages(translatedLanguages);
        fragment.setCv(cv);
        instances.put(uid, fragment);

        return fragment;
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    protected OnCvItemClickedListener<Experiences> getOnExperienceItemClickListener() {
        // Clicks on experience and study items do nothing on this non-editable page.
        return new OnCvItemClickedListener<Experiences>() {
            @Override
            public void onCvItemClicked(CvItemView<Experiences> itemView) {

            }
        };
    }

    @Override
    protected OnCvItemClickedListener<Studies> getOnEducationItemClickedListener() {
        return new OnCvItemClickedListener<Studies>() {
            @Override
            public void onCvItemClicked(CvItemView<Studies> itemView) {

            }
        };
    }
}
