/*
 * Data provider over a fixed list of skill tags given at construction. getItems returns that list
 * to the listener at once and ignores params.
 */
package ro.cyvivan.app.components.dataprovider;

import java.util.ArrayList;
import java.util.HashMap;

import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.components.dataprovider.DataProviderInterface;

public class SkillDataProvider implements DataProviderInterface<Tag> {
    protected ArrayList<Tag> skills = new ArrayList<Tag>();

    public SkillDataProvider(ArrayList<Tag> skills){
        this.skills = skills;
    }

    public void getItems(OnItemsLoadedListener<Tag> onItemsLoadedListener, HashMap<String, Object> params) {
        onItemsLoadedListener.onItemsLoaded(skills);
    }

    /**
     * Has no body, so the single-item listener is never called.
     */
    public void getItem(OnItemLoadedListener<Tag> onItemLoadedListener, HashMap<String, Object> params) {
    }
}
