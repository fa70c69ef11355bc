/*
 * Shows notification settings as a checkable list. setItems keeps the caller's list for getItems
 * and loads its entries into the ArrayAdapter's own storage, and getView draws each entry and
 * sends taps to the listener.
 */
package ro.cyvivan.app.modules.common.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.NotificationSettings;
import ro.cyvivan.app.modules.common.account.contract.NotificationSettingsClickListener;

/** The kinds of notifications, a checkable row each (checked when on); a tap tells the listener. */
public class NotificationSettingsAdapter extends ArrayAdapter<NotificationSettings> {
    private final NotificationSettingsClickListener listener;
    private ArrayList<NotificationSettings> items = new ArrayList<>();

    public NotificationSettingsAdapter(Context context, NotificationSettingsClickListener listener) {
        super(context, android.R.layout.simple_list_item_multiple_choice);
        this.listener = listener;
    }

    public ArrayList<NotificationSettings> getItems() {
        return items;
    }

    public void setItems(ArrayList<NotificationSettings> items) {
        // getItems hands back this very list, but rows read the adapter's own storage, which
        // addAll fills. Later edits to the list show only after another setItems.
        this.items = items;
        clear();
        addAll(items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base layout is simple_list_item_multiple_choice, whose root is a CheckedTextView, so
        // the cast holds. Super reuses convertView when one is given.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        final NotificationSettings item = getItem(position);
        row.setText(item.getName());
        row.setChecked(item.isEnabled());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClicked(item);
            }
        });
        return row;
    }
}
