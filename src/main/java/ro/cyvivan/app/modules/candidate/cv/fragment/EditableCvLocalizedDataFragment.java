package ro.cyvivan.app.modules.candidate.cv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvLocalizedDataFragment;

public class EditableCvLocalizedDataFragment extends BaseCvLocalizedDataFragment {

	/**
	 * Shared by every instance of this class; entries are keyed by uid, and a later fragment with
	 * the same uid replaces the earlier one. A fragment's entry is removed when it is destroyed.
	 */
	protected static HashMap<String, EditableCvLocalizedDataFragment> instances = new HashMap<>();

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instances.values().remove(this);
	}

	/**
	 * Builds the page for the foreign language at the given index; the index must be valid in the
	 * CV's foreign language list.
	 */
	public static Fragment createInstance(EditCv info, int position) {
		// The uid is the language short name plus the index, e.g. "en" at index 2 gives "en_2".
		String uid = info.getCommonInfo().getForeignLanguages().get(position).getShortName() + "_" + position;

		EditableCvLocalizedDataFragment fragment = new EditableCvLocalizedDataFragment();

		fragment.setUid(uid);
		fragment.setLang(info.getCommonInfo().getForeignLanguages().get(position).getShortName());
		fragment.setCvData(info);
		// Kept in the static map until destroyed so the fragment can be found again by uid.
		instances.put(uid, fragment);

		return fragment;
	}

}
