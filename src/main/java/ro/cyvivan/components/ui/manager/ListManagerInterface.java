/*
 * Declares read access to a list of items as the whole list, a count or one position.
 */
package ro.cyvivan.components.ui.manager;

import java.util.List;

public interface ListManagerInterface<T> {

    List<T> getItems();

    int getItemCount();

    T getItem(int position);

}
