/*
 * Creates skill rows and binds each tag from the manager by its position.
 */
package ro.cyvivan.app.modules.candidate.cv.skill.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class SkillListAdapter extends ObservableRecyclerViewAdapter<SkillViewHolder, Tag> {

    public SkillListAdapter(ObservableRecyclerViewManager<Tag> manager) {
        super(manager);
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_language row layout, which must hold the text1 and btn_delete views that
        // SkillViewHolder looks up.
        return new SkillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false), getManager());
    }

    @Override
    public void onBindViewHolder(SkillViewHolder holder, int position) {
        holder.bind(getManager().getItem(position));
    }

    /**
     * Maps a row position to the id of the tag at that position in the manager.
     */
    public int getItemIdByPosition(int position) {
        return getManager().getItem(position).getId();
    }

}
