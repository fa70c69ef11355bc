/*
 * Records the selected tab's id on the activity and asks the activity to show the matching page.
 * Only ids 0 to 4 lead to a showTab call. Reselect and unselect events do nothing.
 */
package ro.cyvivan.app.modules.common.cvView.view;

import com.google.android.material.tabs.TabLayout;

public final class CvViewTabListener implements TabLayout.OnTabSelectedListener {
    public final BaseCvViewActivity activity;

    public CvViewTabListener(BaseCvViewActivity baseCvViewActivity) {
        this.activity = baseCvViewActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is stored as 0, so it shows the first page.
        this.activity.selectedTab = tab != null ? tab.getId() : 0;
        int i = this.activity.selectedTab;
        // Ids 0 to 4 are passed unchanged to showTab as the page index. Any other id, such as one
        // never set on the tab, returns without showing anything, but selectedTab has already been
        // overwritten.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return;
                        }
                        BaseCvViewActivity.showTab(this.activity, 4);
                        return;
                    }
                    BaseCvViewActivity.showTab(this.activity, 3);
                    return;
                }
                BaseCvViewActivity.showTab(this.activity, 2);
                return;
            }
            BaseCvViewActivity.showTab(this.activity, 1);
            return;
        }
        BaseCvViewActivity.showTab(this.activity, 0);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener, com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
