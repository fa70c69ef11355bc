/*
 * Shows the shopping-cart items in a list, one row per item with its name, its euro price and a
 * delete button. getView reuses recycled rows through a cartHolder kept in the row's tag, so
 * findViewById runs only when a row is first inflated. The holder and m fields are shared, and
 * each getView call overwrites them with the row being drawn.
 */
package ro.cyvivan.app.modules.company.offer.adapter;

import android.app.Activity;
import android.text.Html;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.ComandaNouaObject;
import ro.cyvivan.app.modules.common.util.zLog;

/**
 * Array adapter for the items in the shopping cart
 */
public class CosulMeuAdapter extends ArrayAdapter<ComandaNouaObject.cartObject>
{

	// CONSTANT HOLDERS
	public static final String TAG = "ADAPTER_MATCH";

	// HOLDERS
	protected ArrayList<ComandaNouaObject.cartObject> items;
	/**
	 * Holds only the holder of the row drawn most recently, not of any particular row.
	 */
	protected cartHolder holder;
	protected Context context;
	protected int layoutResourceId;
	protected ComandaNouaObject.cartObject m = new ComandaNouaObject.cartObject();;

	public CosulMeuAdapter(Context context, int layoutResourceId, ArrayList<ComandaNouaObject.cartObject> items)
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
		// The item is taken from the list passed to the constructor, so pos must be below its
		// size.
		m = items.get(pos);
		zLog.d("ADAPT", m.toString());
		if (row == null)
		{
			holder = new cartHolder();
			// The context is cast to Activity to get its inflater; a context of any other kind
			// throws ClassCastException here.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			row = inf.inflate(layoutResourceId, parent, false);
			holder.text = (TextView) row.findViewById(R.id.branch_text);
			holder.delBtn = (Button) row.findViewById(R.id.branch_delete_btn);
			row.setTag(holder);
		}
		else
		{
			holder = (cartHolder) row.getTag();
		}

		// The item is attached to the text view and to the button so code holding only the view
		// can recover the item it shows.
		holder.text.setTag(m);
		// For name "Pachet" and a euro price of 10 this builds "Pachet - " in black followed by
		// "10 €" in green, which Html.fromHtml turns into coloured spans.
		String s = "<font color='black'>" + m.getName() + " - </font><font color='#04B404'>" + m.getPrice().getEuro() + " €</font>";
		holder.text.setText(Html.fromHtml(s));

		holder.delBtn.setTag(m);
		// A new listener is set on each bind, so a recycled row never keeps the listener of the
		// item it showed before.
		holder.delBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				zLog.d("COS", "DELETE ITEM!");
				
			}
		});

		return row;
	}

	protected class cartHolder
	{
		protected TextView text;
		protected Button delBtn;
	}

}
