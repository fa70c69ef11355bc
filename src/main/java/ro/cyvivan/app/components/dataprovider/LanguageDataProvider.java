/*
 * Data provider over a fixed list of foreign languages given at construction. getItems hands that
 * same list to the listener synchronously and ignores params.
 */
package ro.cyvivan.app.components.dataprovider;

import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.components.dataprovider.DataProviderInterface;

public class LanguageDataProvider implements DataProviderInterface<ForeignLanguages> {
    protected ArrayList<ForeignLanguages> foreignLanguages = new ArrayList<ForeignLanguages>();

    public LanguageDataProvider(ArrayList<ForeignLanguages> foreignLanguages){
        this.foreignLanguages = foreignLanguages;
    }

    public void getItems(OnItemsLoadedListener<ForeignLanguages> onItemsLoadedListener, HashMap<String, Object> params) {
        onItemsLoadedListener.onItemsLoaded(foreignLanguages);
    }

    /**
     * Has no body, so a single-item listener passed here is never called.
     */
    public void getItem(OnItemLoadedListener<ForeignLanguages> onItemLoadedListener, HashMap<String, Object> params) {
    }
}
