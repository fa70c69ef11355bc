/*
 * Fragment pager base for a localized CV: page 0 is the main fragment, and pages 1 to n come from
 * createFragment, one per foreign language in the localized data's common info. The page count
 * therefore follows that list.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvLocalizedDataFragment;

abstract public class BaseCvLocalizedPagerAdapter extends FragmentStatePagerAdapter {

    private EditCv localizedData;
    private Fragment mainFragment;

    public BaseCvLocalizedPagerAdapter ( final FragmentManager fm, final Fragment mainFragment ) {
        super(fm);
        // Placeholder until setLocalizedData is called; getCount and getItem read its common info.
        this.localizedData = new EditCv();
        this.mainFragment = mainFragment;
    }

    protected abstract Fragment createFragment ( int position);

    @Override
    public Fragment getItem(int position) {
        Log.e("GET",""+position);
        // Position n above 0 stands for foreign language n-1; positions beyond the list return
        // null.
        return position == 0 ? mainFragment :
                (position - 1 < localizedData.getCommonInfo().getForeignLanguages().size() ? this.createFragment(position) : null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(final Object object) {
        // -1 equals POSITION_UNCHANGED, so fragments other than localized-data ones stay where
        // they are. A localized fragment whose profile info is found at index k moves to page k+1;
        // if it is not found, POSITION_NONE removes it.
        int i = -1;

        if ( object instanceof BaseCvLocalizedDataFragment ) {
            int pos = localizedData.getCommonInfo().getForeignLanguages().indexOf(((BaseCvLocalizedDataFragment) object).getCvData().getDifferentProfileInfo());
            i =  pos == -1 ? POSITION_NONE : (pos + 1);
        }
        return i;
    }

    @Override
    public int getCount() {
        return localizedData.getCommonInfo().getForeignLanguages().size() + 1;
    }

    /**
     * Returns this so calls can be chained; the pager only sees the new count after
     * notifyDataSetChanged.
     */
    public BaseCvLocalizedPagerAdapter setLocalizedData(EditCv cv){
        this.localizedData = cv;
        return this;
    }

    public EditCv getLocalizedData(){
        return this.localizedData;
    }


}
