/*
 * Holds the items behind a RecyclerView and notifies java.util.Observable observers on each change
 * made through its own methods. populateRecyclerView installs the subclass adapter if none is set,
 * then asks the subclass data provider for items and replaces the list with them. Whole-list
 * changes notify with no argument. setItem and removeItem pass an ObservableData tagged "MODIFIED"
 * or "REMOVED" with the position.
 */
package ro.cyvivan.components.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.dataprovider.DataProviderInterface;
import ro.cyvivan.components.observable.ObservableData;

public abstract class ObservableRecyclerViewManager<T> extends Observable implements RecyclerViewManagerInterface<T> {

    /**
     * getItems returns this same list, so changes made through it notify no observer unless the
     * caller notifies itself.
     */
    private List<T> items =  new ArrayList<>();

    public void populateRecyclerView (RecyclerView recyclerView) {
        if ( recyclerView.getAdapter() == null ) {
            recyclerView.setAdapter(getListAdapter());
        }
        getDataProvider().getItems(new DataProviderInterface.OnItemsLoadedListener<T>() {
            @Override
            public void onItemsLoaded(List<T> items) {
                setItems(items);
            }

            @Override
            public void onFail() {

            }
        }, null);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems (List<T> items) {
        // The caller's list is kept, not copied, so later add and remove calls change that list in
        // place.
        this.items = items;
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
        clearChanged();
    }

    public void addItem (T item) {
        items.add(item);
        setChanged();
        notifyObservers();
        clearChanged();
    }

    public void addItem(int position, T item) {
        items.add(position, item);
        setChanged();
        notifyObservers();
        clearChanged();
    }

    public void updateItem (T item) {
        // indexOf matches by equals, so the first equal element is replaced; an item not in the
        // list changes nothing and notifies nothing.
        int pos = items.indexOf(item);
        if ( pos != -1 ) {
            setItem(pos, item);
        }
    }

    public void setItem (int pos, T item) {
        items.set(pos, item);
        setChanged();
        // For example, setItem(2, x) notifies ObservableData("MODIFIED", 2).
        notifyObservers(new ObservableData("MODIFIED", pos));
        clearChanged();
    }

    public void addItems (List<T> items) {
        this.items.addAll(items);
        setChanged();
        notifyObservers();
        clearChanged();
    }

    public void removeItem (T obj) {
        // An object not in the list gives -1, which the bounds check below ignores.
        removeItem(items.indexOf(obj));
    }

    public void removeItem (int position) {
        // Out-of-range positions are ignored silently, with no notification.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            setChanged();
            notifyObservers(new ObservableData("REMOVED", position));
            clearChanged();
        }
    }

    public void clear() {
        items.clear();
        setChanged();
        notifyObservers();
        clearChanged();
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract ObservableRecyclerViewAdapter getListAdapter();

    public abstract void onItemClicked(int position);

    public void onItemOptionClicked (int position, int optionId) {}

    public abstract DataProviderInterface<T> getDataProvider();

}
