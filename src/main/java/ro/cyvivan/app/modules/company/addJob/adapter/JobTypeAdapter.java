/*
 * Draws each baseObject from the list given to the constructor as a single HTML-styled line: its
 * name, then its price in brackets, with the price in a second color. The context must be an
 * Activity, because the layout inflater is obtained through a cast. Recycled rows keep their
 * holder in the view's tag.
 */
package ro.cyvivan.app.modules.company.addjob.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.app.models.company.ComandaNouaObject;
import ro.cyvivan.app.modules.common.util.zLog;

public class JobTypeAdapter  extends ArrayAdapter<ComandaNouaObject.baseObject> {
    protected Context context;
    protected int layoutResourceId;
    protected ArrayList<ComandaNouaObject.baseObject> items;
    protected baseObjHolder holder;

    /**
     * This field is overwritten on every getView call, so it only holds the item drawn last.
     */
    protected ComandaNouaObject.baseObject currentItem = new ComandaNouaObject.baseObject();


    public JobTypeAdapter(final Context context, final int layoutResourceId, final ArrayList<ComandaNouaObject.baseObject> items) {
        super(context, layoutResourceId, items);
        this.items = items;
        this.layoutResourceId = layoutResourceId;
        this.context = context;


    }

    @Override
    public View getView(final int pos, View convertView, final ViewGroup parent) {

        View row = convertView;
        // Reads the constructor's list directly, so pos must be below that list's size.
        currentItem = items.get(pos);
        zLog.d("SIMPLE_CANDANG_ADAPT", currentItem.toString());

        if (row == null) {
            holder = new baseObjHolder();

            final LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();

            row = inflater.inflate(this.layoutResourceId, parent, false);

            // The row layout must contain a TextView with the id android.R.id.text1.
            holder.text = (TextView) row.findViewById(android.R.id.text1);

            row.setTag(holder);
        } else {
            holder = (baseObjHolder) row.getTag();
        }

        // The item is stored on the text view, so code holding that view can read the item back.
        holder.text.setTag(currentItem);
        // For example, name "Cook" and price 25 give the text "Cook (25)", with 25 in #00BFFF and
        // the rest in black.
        String htmlString = "<font color='black'>" + currentItem.getName()
                + " (</font><font color='#00BFFF'>" + currentItem.getPrice() + "</font><font color='black'>)</font>";
        holder.text.setText(Html.fromHtml(htmlString));



        return row;
    }

    private class baseObjHolder {
        public TextView text;
    }
}
