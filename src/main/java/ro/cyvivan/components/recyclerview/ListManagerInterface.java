/*
 * Read access to an indexed list of items: one item, the whole list, or the count.
 */
package ro.cyvivan.components.recyclerview;

import java.util.List;

public interface ListManagerInterface<T >{

    public abstract T           getItem(int index);
    public abstract List<T>     getItems();
    public abstract int         getItemCount();

}
