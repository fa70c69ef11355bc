/*
 * Keeps EditCvActivity in step with its TabLayout. On each selection the listener records the
 * position in the activity's selectedTab, then highlights and shows the matching section for
 * positions 0, 1 and 2. Reselecting or leaving a tab does nothing.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import com.google.android.material.tabs.TabLayout;

public final class EditCvTabListener implements TabLayout.OnTabSelectedListener {
    public final EditCvActivity activity;

    public EditCvTabListener(EditCvActivity editCvActivity) {
        this.activity = editCvActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Integer tabPosition;
        // A null tab gives position 0 for selectedTab. tabPosition is then null, so none of the
        // checks below match, and nothing is highlighted or shown.
        int position = tab != null ? tab.getPosition() : 0;
        EditCvActivity editCvActivity = this.activity;
        editCvActivity.selectedTab = position;
        if (tab != null) {
            tabPosition = Integer.valueOf(tab.getPosition());
        } else {
            tabPosition = null;
        }
        // Each of positions 0, 1 and 2 calls highlightTab before showTab with the same index. Any
        // other position only updates selectedTab.
        if (tabPosition == null || tabPosition.intValue() != 0) {
            if (tabPosition == null || tabPosition.intValue() != 1) {
                if (tabPosition != null && tabPosition.intValue() == 2) {
                    editCvActivity.highlightTab(2);
                    editCvActivity.showTab(2);
                    return;
                }
                return;
            }
            editCvActivity.highlightTab(1);
            editCvActivity.showTab(1);
            return;
        }
        editCvActivity.highlightTab(0);
        editCvActivity.showTab(0);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
