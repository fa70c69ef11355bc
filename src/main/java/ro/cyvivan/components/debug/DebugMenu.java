/*
 * Base class for a debug options menu bound to an Activity; subclasses build the submenu items,
 * handle their selection and do their own setup.
 */
package ro.cyvivan.components.debug;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class DebugMenu {
    // ids for the menu items specific to the debug menu
    protected static final int DEBUG_MENU_GROUP_ID = 900;
    /**
     * Fixed ids so the debug group and entry can be told apart from the host Activity's own menu
     * items.
     */
    protected static final int DEBUG_MENU_ITEM_ID = 901;

    private Activity context;

    public DebugMenu(Activity context) {
        this.context = context;
    }

    abstract public boolean onOptionsItemSelected(MenuItem item);

    protected abstract void createMenuItems(SubMenu subMenu);

    protected abstract void configure();

    /**
     * No-op by default; subclasses override it to add the debug entries to the menu.
     */
    public void onCreateOptionsMenu(Menu menu) { }

    public Activity getContext() {
        return this.context;
    }
}
