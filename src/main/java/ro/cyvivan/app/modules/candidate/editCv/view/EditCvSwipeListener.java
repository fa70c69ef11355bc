/*
 * Moves the Edit CV screen one tab at a time in response to swipes, among the tabs at positions 0,
 * 1 and 2. Each handler reads the activity's selectedTab and selects the neighbouring tab through
 * the binding's TabLayout. It never writes selectedTab itself, so that value changes only if
 * selecting a tab updates it elsewhere.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import com.google.android.material.tabs.TabLayout;

import ro.cyvivan.app.components.view.SwipeListener;

/**
 * Handles swipe actions on the Edit CV screen to navigate between tabs.
 */
public final class EditCvSwipeListener extends SwipeListener {
    /**
     * The screen whose selectedTab and tab layout each swipe reads.
     */
    public final EditCvActivity activity;

    public EditCvSwipeListener(EditCvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeRight() {
        int index;
        EditCvActivity editCvActivity = this.activity;
        // Swipe right goes back one tab, from 2 to 1 and from 1 to 0. At tab 0, or at any other
        // value, nothing happens.
        switch (editCvActivity.selectedTab) {
            case 2:
                TabLayout.Tab tabAt = editCvActivity.getBinding().tabLayout.getTabAt(1);
                // getTabAt returns null when the index is outside the tabs the layout holds, so a
                // missing tab is simply skipped.
                if (tabAt != null) {
                    tabAt.select();
                    return;
                }
                return;
            case 1:
                index = 0;
                TabLayout.Tab tabAt2 = editCvActivity.getBinding().tabLayout.getTabAt(index);
                if (tabAt2 != null) {
                    tabAt2.select();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSwipeLeft() {
        EditCvActivity editCvActivity = this.activity;
        // Swipe left goes forward, from 0 to 1 and from 1 to 2. Tab 2 is the last stop, and any
        // other value does nothing.
        switch (editCvActivity.selectedTab) {
            case 0:
                TabLayout.Tab tabAt = editCvActivity.getBinding().tabLayout.getTabAt(1);
                if (tabAt != null) {
                    tabAt.select();
                    return;
                }

                return;
            case 1:
                TabLayout.Tab tabAt2 = editCvActivity.getBinding().tabLayout.getTabAt(2);
                if (tabAt2 != null) {
                    tabAt2.select();
                    return;

                }

                return;
            default:
                return;
        }
    }
}
