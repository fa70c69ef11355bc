/*
 * A fragment base that only holds the shared CommonInfo for its subclasses.
 */
package ro.cyvivan.app.modules.common.cv.fragment;

import androidx.fragment.app.Fragment;

import ro.cyvivan.app.models.candidate.CommonInfo;

public class BaseCvMainFragment extends Fragment {
    private CommonInfo commonInfo;

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    /**
     * Returns this, so that creating the fragment and setting its info can be chained.
     */
    public BaseCvMainFragment setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
        return this;
    }
}
