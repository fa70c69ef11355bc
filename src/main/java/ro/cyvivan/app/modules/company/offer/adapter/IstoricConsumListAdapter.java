/*
 * Shows the consumption history in a list, one row per entry with its date, an optional name, a
 * title and an amount. getView inflates a row once and keeps its four text views in a holder
 * stored in the row's tag, then fills them from the item at that position. The holder and m fields
 * are shared and are overwritten on every call. getAllIstoric returns the items as an array.
 */
package ro.cyvivan.app.modules.company.offer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.SimpleIstoricConsum;

/**
 * Array adapter for the consumption history list
 */
public class IstoricConsumListAdapter extends ArrayAdapter<SimpleIstoricConsum.items>
{

	// CONSTANT HOLDERS
	public static final String TAG = "ADAPTER_MATCH";

	// HOLDERS
	protected ArrayList<SimpleIstoricConsum.items> items;
	protected SimpleIstoricConsumHolder holder;
	protected Context context;
	protected int layoutResourceId;
	protected SimpleIstoricConsum.items m = new SimpleIstoricConsum.items();;

	public IstoricConsumListAdapter(Context context, int layoutResourceId, ArrayList<SimpleIstoricConsum.items> items)
	{
		super(context, layoutResourceId, items);
		this.items = items;
		this.layoutResourceId = layoutResourceId;
		this.context = context;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		View row = convertView;
		// The item comes from the list passed to the constructor, so pos must be below its size.
		m = items.get(pos);
		if (row == null)
		{
			holder = new SimpleIstoricConsumHolder();
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			row = inf.inflate(layoutResourceId, parent, false);
			holder.consumDate = (TextView) row.findViewById(R.id.ist_consum_date);
			holder.angajatorName = (TextView) row.findViewById(R.id.ist_consum_ang_name);
			holder.spentOn = (TextView) row.findViewById(R.id.spent_on_text_consum);
			holder.amount = (TextView) row.findViewById(R.id.amount_txt_consum);
			row.setTag(holder);
		}
		else
		{
			holder = (SimpleIstoricConsumHolder) row.getTag();
		}
		holder.consumDate.setText(m.getDate());
		// An empty name hides the view, so a recycled row drops the previous entry's name; a null
		// name throws here.
		if(!m.getName().equals(""))
		{
			holder.angajatorName.setVisibility(View.VISIBLE);
			// The " - " prefix makes the name read as a suffix after the date shown next to it.
			holder.angajatorName.setText(" - "+ m.getName());
		}
		else
			holder.angajatorName.setVisibility(View.GONE);
		holder.spentOn.setText(m.getTitle());
		// The "<euro>" placeholder becomes the euro sign, so "12 <euro>" displays as "12 €".
		holder.amount.setText(m.getSubtitle().replaceAll("<euro>", "€"));

		return row;

	}

	private class SimpleIstoricConsumHolder
	{
		public TextView amount;
		public TextView angajatorName;
		public TextView consumDate;
		public TextView spentOn;

		@Override
		public String toString()
		{
			return "SimpleJobHolder [consumDate=" + consumDate + ", angajatorName=" + angajatorName + ", spentOn=" + spentOn + ", amount=" + amount + "]";
		}

	}
	@Override
	public String toString()
	{
		return " istoric :" + items + ", holder=" + holder + "]";
	}
	/**
	 * toArray returns a new array, so the caller cannot change the adapter's list through it.
	 */
	public Object[] getAllIstoric()
	{
		return items.toArray();
	}


}
