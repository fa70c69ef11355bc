/*
 * Adds to the list contract a call that fills a given RecyclerView.
 */
package ro.cyvivan.components.recyclerview;

import android.support.v7.widget.RecyclerView;

public interface RecyclerViewManagerInterface <T> extends ListManagerInterface<T> {

    public void populateRecyclerView (RecyclerView mRecyclerView);

}
