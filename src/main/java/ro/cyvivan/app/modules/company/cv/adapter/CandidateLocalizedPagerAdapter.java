/*
 * Supplies non-editable localized CV pages to a pager. The constructor removes every fragment the
 * given manager still holds, then each page is created on demand from the base adapter's CV and
 * translated-language list.
 */
package ro.cyvivan.app.modules.company.cv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ro.cyvivan.app.modules.common.cv.adapter.BaseCandidateDataPagerAdapter;
import ro.cyvivan.app.modules.company.cv.fragment.CandidateLocalizedDataFragment;

public class CandidateLocalizedPagerAdapter extends BaseCandidateDataPagerAdapter {
    public CandidateLocalizedPagerAdapter(FragmentManager fm, Fragment mainFragment) {
        super(fm, mainFragment);
        // Drop fragments still held by the manager so pages are rebuilt
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            transaction.remove(fragment);
        }
        // Commits even after the manager has saved its state instead of throwing, at the cost of
        // the removal possibly not being kept.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected Fragment createFragment(int position) {
        // Positions are shifted down by one to index the translated-language list, so position 1
        // maps to index 0.
        return CandidateLocalizedDataFragment.createInstance(getCv(), getTranslatedLanguages(), position - 1);
    }
}
