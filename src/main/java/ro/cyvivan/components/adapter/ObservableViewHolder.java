/*
 * Base view holder that keeps a reference to the shared item manager, so a row can reach the whole
 * data set while it is bound.
 */
package ro.cyvivan.components.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public abstract  class ObservableViewHolder<T> extends RecyclerView.ViewHolder {
    private ObservableRecyclerViewManager<T> manager;

    public ObservableViewHolder(View itemView, ObservableRecyclerViewManager<T> manager) {
        super(itemView);

        this.manager = manager;
    }

    public ObservableRecyclerViewManager<T> getManager() {
        return manager;
    }

    /**
     * Called with the item for this row; subclasses fill itemView from it.
     */
    abstract public void bind (T data);
}
