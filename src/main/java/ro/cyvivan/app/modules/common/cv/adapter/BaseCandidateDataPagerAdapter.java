/*
 * Fragment pager base for candidate data: page 0 is always the given main fragment, and each
 * further page is built by the subclass for one entry of the translated-languages list. setData
 * stores the CV and fills that list with the CV's foreign languages whose short names appear in
 * the given list, and the length of that list sets the page count.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCandidateDataFragment;

abstract public class BaseCandidateDataPagerAdapter extends FragmentStatePagerAdapter {
    private EditCv cv;
    private Fragment mainFragment;
    private ArrayList<ForeignLanguages> translatedLanguages = new ArrayList<>();

    public BaseCandidateDataPagerAdapter(FragmentManager fm, Fragment mainFragment) {
        super(fm);
        this.cv = new EditCv();
        this.mainFragment = mainFragment;
    }

    protected abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // Page n above 0 stands for translated language n-1; positions past the end of the list
        // yield null.
        return position == 0 ? mainFragment :
                (position - 1 < getTranslatedLanguages().size() ? this.createFragment(position) : null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object)     {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so the main fragment and any other fragment that
        // is not a data fragment keep their page. A data fragment moves to its language's index
        // plus one, e.g. index 2 goes to page 3, or is removed with POSITION_NONE when its
        // language is not in the list.
        int i = -1;

        if ( object instanceof BaseCandidateDataFragment ) {
            int pos = getTranslatedLanguages().indexOf(((BaseCandidateDataFragment) object).getCv().getCommonInfo().getForeignLanguages());
            i =  pos == -1 ? POSITION_NONE : (pos + 1);
        }
        return i;
    }

    @Override
    public int getCount() {
        return getTranslatedLanguages().size() + 1;
    }

    public void setData(EditCv cv,ArrayList<String> languages){
        setCv(cv);

        // Matches are appended in the CV's order. The list is not cleared first, so entries from
        // earlier calls stay in it.
        for ( ForeignLanguages language: getCv().getCommonInfo().getForeignLanguages() ) {
            if (languages.indexOf(language.getShortName()) != -1) {
                getTranslatedLanguages().add(language);
            }
        }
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
