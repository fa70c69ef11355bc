/*
 * Bridges a shared item manager to a RecyclerView: the adapter reads the item count from the
 * manager and turns the manager's change notifications into RecyclerView refresh calls. The
 * manager is given at construction and exposed to subclasses, which supply the view holders.
 */
package ro.cyvivan.components.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.components.observable.ObservableData;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public abstract  class ObservableRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH>
    implements Observer {

    private ObservableRecyclerViewManager<T> manager;

    public ObservableRecyclerViewManager<T> getManager() {
        return manager;
    }

    /**
     * Registers this adapter with the manager at once, so every later change the manager reports
     * arrives in update.
     */
    public ObservableRecyclerViewAdapter(ObservableRecyclerViewManager<T> manager) {
        this.manager = manager;
        this.manager.addObserver(this);
    }

    @Override
    public int getItemCount() {
        return manager.getItemCount();
    }

    @Override
    public void update(Observable o, Object data) {
        // A typed payload carries the affected position, which must be an Integer or the cast
        // throws; e.g. type ADDED with data 4 animates an insert at position 4.
        if (data instanceof ObservableData) {
            if ("REMOVED".equals(((ObservableData) data).getType())) {
                notifyItemRemoved((Integer) ((ObservableData) data).getData());
                return;
            } else if ("ADDED".equals(((ObservableData) data).getType())) {
                notifyItemInserted((Integer) ((ObservableData) data).getData());
                return;
            } else if ("MODIFIED".equals(((ObservableData) data).getType())) {
                notifyItemChanged((Integer) ((ObservableData) data).getData());
                return;
            }
        }

        // Any other payload, or an unrecognised type string, falls back to a full rebind of the
        // list.
        notifyDataSetChanged();
    }
}
