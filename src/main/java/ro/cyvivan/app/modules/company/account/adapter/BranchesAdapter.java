package ro.cyvivan.app.modules.company.account.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.Tag;

/** The company's secondary accounts, one row with each account's name. */
public class BranchesAdapter extends ArrayAdapter<Tag> {
    public BranchesAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setItems(ArrayList<Tag> items) {
        clear();
        addAll(items);
    }
}
