/*
 * Click callback that is passed the selected drawer item.
 */
package ro.cyvivan.app.components.contract;

import ro.cyvivan.app.models.common.DrawerItem;

public interface OnDrawerItemClickListener {
    void onClick(DrawerItem item);
}
