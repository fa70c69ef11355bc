/*
 * Owns the editable foreign-language list. It wraps the given list in a LanguageDataProvider and
 * hands its own LanguageListAdapter to the observable list base, whose view holders remove items
 * through this manager.
 */
package ro.cyvivan.app.modules.candidate.cv.language.manager;

import android.content.Context;

import java.util.ArrayList;

import ro.cyvivan.app.components.dataprovider.LanguageDataProvider;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.modules.candidate.cv.language.adapter.LanguageListAdapter;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class LanguageListManager extends ObservableRecyclerViewManager<ForeignLanguages> {

    private Context context;
    private LanguageDataProvider dataProvider;

    /**
     * Built in the field initializer, so the adapter receives this manager before the constructor
     * body assigns context and dataProvider.
     */
    private LanguageListAdapter adapter = new LanguageListAdapter(this);

    public LanguageListManager(Context context, ArrayList<ForeignLanguages> data){
        this.context = context;
        dataProvider = new LanguageDataProvider(data);
    }

    @Override
    public LanguageDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Row clicks are ignored; deletion goes through the row's delete button instead.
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
