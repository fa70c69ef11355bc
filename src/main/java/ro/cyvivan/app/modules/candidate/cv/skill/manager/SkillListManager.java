/*
 * Owns the editable skill list. It wraps the given tags in a SkillDataProvider and supplies its
 * own SkillListAdapter to the observable list base, and SkillViewHolder rows call back into it to
 * remove tags.
 */
package ro.cyvivan.app.modules.candidate.cv.skill.manager;

import android.content.Context;

import java.util.ArrayList;

import ro.cyvivan.app.components.dataprovider.SkillDataProvider;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.candidate.cv.skill.adapter.SkillListAdapter;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class SkillListManager extends ObservableRecyclerViewManager<Tag> {

    private Context context;
    private SkillDataProvider dataProvider;

    /**
     * The field initializer runs before the constructor body, so the adapter gets this manager
     * while context and dataProvider are still null.
     */
    private SkillListAdapter adapter = new SkillListAdapter(this);

    public SkillListManager(Context context, ArrayList<Tag> data){
        this.context = context;
        dataProvider = new SkillDataProvider(data);
    }

    @Override
    public SkillDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Row clicks do nothing here.
     */
    @Override
    public void onItemClicked(int position) {

    }

    @Override
    protected ObservableRecyclerViewAdapter getListAdapter(){
        return this.adapter;
    }

    public Context getContext() {
        return context;
    }

}
