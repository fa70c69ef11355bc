/*
 * Shows the order history in a list, one row per order with its proforma title, its date and
 * payment status, the name of the person who ordered, and a description. getView inflates a row
 * once and keeps its views in a holder stored in the row's tag, then fills them from the item at
 * that position. The payment status text is coloured red or green by changeTextinView, which has
 * to run after the date line is set because it reads the view's current text. getAllIstoric hands
 * the items out as an array.
 */
package ro.cyvivan.app.modules.company.offer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.SimpleIstoricComanda;

/**
 * Array adapter for the order history list
 */
public class IstoricComenziListAdapter extends ArrayAdapter<SimpleIstoricComanda.items>
{

	// CONSTANT HOLDERS
	public static final String TAG = "ADAPTER_MATCH";

	// HOLDERS
	protected ArrayList<SimpleIstoricComanda.items> items;
	/**
	 * Overwritten on every getView call, so after a draw it belongs to the last row bound.
	 */
	protected SimpleComandaHolder holder;
	protected Context context;
	protected int layoutResourceId;
	protected SimpleIstoricComanda.items m = new SimpleIstoricComanda.items();;

	public IstoricComenziListAdapter(Context context, int layoutResourceId, ArrayList<SimpleIstoricComanda.items> items)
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
		m = items.get(pos);
		if (row == null)
		{
			holder = new SimpleComandaHolder();
			// This cast needs the adapter to have been built with an Activity as its context.
			LayoutInflater inf = ((Activity) context).getLayoutInflater();
			row = inf.inflate(layoutResourceId, parent, false);

			holder.txt_comanda_title = (TextView) row.findViewById(R.id.id_comenzi);
			holder.date_info_comenzi = (TextView) row.findViewById(R.id.date_info_comenzi);
			holder.det_com1 = (TextView) row.findViewById(R.id.spent_on_text);
			holder.comanda_by = (TextView) row.findViewById(R.id.ist_name_ang);
			row.setTag(holder);
		}
		else
		{
			holder = (SimpleComandaHolder) row.getTag();
		}
		holder.txt_comanda_title.setText(m.getProforma());
		// The date and status are joined first, for example "12.03 - Neplatit", so the colouring
		// below can find the status inside the whole line.
		holder.date_info_comenzi.setText(m.getDate() + " - " + m.getPlatit());
		// Only "0" gives red and only "1" gives green; any other value leaves the status in the
		// default colour, and a null value throws.
		if (m.getIsPaid().equals("0"))
		{
			changeTextinView(holder.date_info_comenzi, m.getPlatit(), Color.RED);
		}
		else if (m.getIsPaid().equals("1"))
		{
			changeTextinView(holder.date_info_comenzi, m.getPlatit(), Color.GREEN);
		}
		// A null or empty name hides the view with GONE, so a recycled row does not show the
		// previous order's name.
		if (m.getName() != null && !m.getName().equals(""))
		{
			holder.comanda_by.setVisibility(View.VISIBLE);
			holder.comanda_by.setText(m.getName());
		}
		else
			holder.comanda_by.setVisibility(View.GONE);
		// The "<euro>" placeholder becomes the euro sign; the pattern has no regex metacharacters,
		// so replaceAll matches it literally.
		holder.det_com1.setText(m.getDescription().replaceAll("<euro>", "€"));
		// The text is read back from the view and each "<br>" becomes the platform line separator,
		// so "5<euro><br>Total" ends up as "5€" and "Total" on two lines.
		holder.det_com1.setText(holder.det_com1.getText().toString().replaceAll("<br>", System.getProperty("line.separator")));

		return row;

	}

	
	@Override
	public String toString()
	{
		return " istoric :" + items + ", holder=" + holder + "]";
	}

	
	/**
	 * Caches the four text views of one inflated row.
	 */
	private class SimpleComandaHolder
	{
		public TextView comanda_by;
		public TextView date_info_comenzi;
		public TextView txt_comanda_title;
		public TextView det_com1;

		@Override
		public String toString()
		{
			return "SimpleJobHolder [txt_comanda_title=" + txt_comanda_title + ", comanda_by=" + comanda_by + ", det_com1=" + det_com1 + ", date_info_comenzi=" + date_info_comenzi + "]";
		}

	}
		
	// Colours every occurrence of target in the text of tv
	private void changeTextinView(TextView tv, String target, int colour)
	{
		// Each search starts where the last match ended. For "ab - x" with target "x", the match
		// is at 5, the span covers 5 to 6, the next search from 6 finds nothing, and the text is
		// set. An empty target colours nothing, since it would match at the same index every time.
		int endSpan = 0;
		String vString = tv.getText().toString();
		Spannable spanRange = new SpannableString(vString);

		while (true)
		{
			// A new span is made for each match, because setting the same span object again would
			// move it instead of adding a second one.
			int startSpan = vString.indexOf(target, endSpan);
			ForegroundColorSpan foreColour = new ForegroundColorSpan(colour);
			if (startSpan >= 0 && target.length() > 0)
			{
				endSpan = startSpan + target.length();
				spanRange.setSpan(foreColour, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			else
			{
				// The text is set once, after every match has its span.
				tv.setText(spanRange);
				break;
			}
		}

	}
	/**
	 * toArray builds a fresh array, so changing that array leaves the adapter's list untouched.
	 */
	public Object[] getAllIstoric()
	{
		return items.toArray();
	}

}
