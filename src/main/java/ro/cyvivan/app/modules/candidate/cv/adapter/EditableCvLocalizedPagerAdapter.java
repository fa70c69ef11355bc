/*
 * Supplies editable per-language CV pages to a pager, with page handling and data inherited from
 * the base adapter.
 */
package ro.cyvivan.app.modules.candidate.cv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ro.cyvivan.app.modules.candidate.cv.fragment.EditableCvLocalizedDataFragment;
import ro.cyvivan.app.modules.common.cv.adapter.BaseCvLocalizedPagerAdapter;

public class EditableCvLocalizedPagerAdapter extends BaseCvLocalizedPagerAdapter {

	public EditableCvLocalizedPagerAdapter(FragmentManager fm, Fragment mainFragment) {
		super(fm, mainFragment);
	}

	@Override
	protected Fragment createFragment(int position) {
		// Page positions are shifted down by one to index the foreign-language list, so position 1
		// builds the page for the first language.
		return EditableCvLocalizedDataFragment.createInstance(getLocalizedData(), position - 1);
	}

}
