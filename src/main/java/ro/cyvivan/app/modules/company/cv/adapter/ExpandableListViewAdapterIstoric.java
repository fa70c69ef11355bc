/*
 * Backs an expandable list in which children of type 0 show a start/end date-range row, and all
 * other children show a checkable row filled from the child's name and checked flag. The start
 * button opens a date picker. Its callback stores the date, copies it into the end date and
 * enables the end button. The end picker's callback rejects an end date earlier than the start.
 * The start and end buttons are kept in shared fields, so both callbacks write to the date row
 * that getChildView bound most recently.
 */
package ro.cyvivan.app.modules.company.cv.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.ExpListChildObject;
import ro.cyvivan.app.modules.common.util.zLog;

public class ExpandableListViewAdapterIstoric extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> mListDataHeader; // header titles
    /**
     * Keyed by header title. getChild looks up the title at the group position, so a header with
     * no entry here makes getChild throw a NullPointerException.
     */
    private HashMap<String, ArrayList<ExpListChildObject>> mListDataChild;
    protected CheckedTextView txtListChild;
    protected ExpListChildObject childObject;
    protected ArrayList<ExpListChildObject> checkedChildsList;
    /**
     * These hold the buttons of the date row bound most recently by getChildView. updateDate and
     * updateDate2 write into them, so a date row must have been bound before either picker
     * callback runs.
     */
    protected Button startDate;
    protected Button endDate;
    protected LayoutInflater infalInflater;
    protected DatePickerDialog datePickerDialog;
    protected DatePickerDialog datePickerDialog2;
    protected Calendar c;
    /**
     * Start date, seeded to today by the constructor. The month is zero-based as Calendar returns
     * it, so every displayed text adds 1.
     */
    protected int mYear;
    protected int mMonth;
    protected int mDay;
    /**
     * End date. It stays 0 until updateDate copies the start date into it.
     */
    protected int mYear2 = 0;
    protected int mMonth2 = 0;
    protected int mDay2 = 0;
    /**
     * Ids that onCreateDialog switches on to build the start picker or the end picker.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID2 = 2;

    /**
     * Start-picker callback. updateDate then shows the new date and resets the end date to match
     * it.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            zLog.d("OHM","YES");
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDate();
        }
    };

    /**
     * End-date picker callback; writes into mYear2/mMonth2/mDay2, so updateDate2 compares these
     * against the start date held in mYear/mMonth/mDay.
     */
    DatePickerDialog.OnDateSetListener mDateSetListner2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear2 = year;
            mMonth2 = monthOfYear;
            mDay2 = dayOfMonth;
            updateDate2();
        }
    };

    /**
     * The header list and child map are stored as the given references. Later changes to them show
     * up after notifyDataSetChanged.
     */
    public ExpandableListViewAdapterIstoric(Context context, ArrayList<String> listDataHeader,
                                            HashMap<String, ArrayList<ExpListChildObject>> listChildData) {
        this.context = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkedChildsList = new ArrayList<>();
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public ExpListChildObject getChild(int groupPosition, int childPosititon) {
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        final ExpListChildObject childText = (ExpListChildObject) getChild(
                groupPosition, childPosition);

        // The view type picks the layout. It relies on getChildTypeCount, so a recycled
        // convertView is always of the same type as the row.
        int itemType = getChildType(groupPosition, childPosition);

        if (convertView == null) {
            zLog.d("ASDASD",String.valueOf(childText.getType()));
            if (itemType == 1) {

                zLog.d("ITT",mListDataHeader.get(groupPosition).toString());
                convertView = infalInflater.inflate(
                        R.layout.list_item_filt_per_ist, null);
            } else {
                convertView = infalInflater.inflate(
                        R.layout.list_item, null);
                zLog.d("ITT",mListDataHeader.get(groupPosition).toString());
            }
        }

        // Listeners and button fields are set on every bind, because a recycled view may
        // previously have shown another row.
        if (itemType == 1) {
            startDate = (Button) convertView
                    .findViewById(R.id.date_pick_from);
            endDate = (Button) convertView
                    .findViewById(R.id.date_pick_till);
            startDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zLog.d("ASDASDASD","I'M HERE!");
                    datePickerDialog = new DatePickerDialog(context, mDateSetListner, mYear, mMonth, mDay);
                    datePickerDialog.show();
                }

            });

            // While the start button still reads "start", the end button is made unclickable.
            // updateDate makes it clickable again.
            if(startDate.getText().equals("start")){
                endDate.setClickable(false);
            }

        } else {
            // Shows the child's name and checked state. The same child is looked up and bound
            // again just below.
            txtListChild = (CheckedTextView) convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setChecked(childText.isChecked());
            txtListChild.setText(childText.getName());

            final ExpListChildObject child = getChild(groupPosition, childPosition);
            txtListChild = (CheckedTextView) convertView
                    .findViewById(R.id.lblListItem);
            txtListChild.setChecked(child.isChecked());
            txtListChild.setText(child.getName());
        }
        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Children of type 0 map to view type 1 (the date row). Every other type maps to view type
        // 0.
        int result = 0;
        if (getChild(groupPosition, childPosition).getType() == 0) {
            result = 1;
        }
        return result;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 always reports exactly one child whatever its list holds. Every other group
        // reports the size of its list.
        return groupPosition == 0 ? 1 : this.mListDataChild.get(
                this.mListDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group3, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader3);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the start picker for DATE_DIALOG_ID and the end picker for DATE_DIALOG_ID2, each
     * seeded with its stored date. Any other id gives null.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                datePickerDialog = new DatePickerDialog(context,
                        mDateSetListner, mYear, mMonth, mDay);
                return datePickerDialog;

            case DATE_DIALOG_ID2:
                datePickerDialog2 = new DatePickerDialog(context,
                        mDateSetListner2, mYear2, mMonth2, mDay2);
                return datePickerDialog2;
        }
        return null;
    }

    protected void updateDate() {
        // Writes the date as day.month.year. For example, mDay 5 and mMonth 0 show as "5.1."
        // followed by the year.
        startDate.setText(mDay + "." + (mMonth + 1) + "." + String.valueOf(mYear));

        zLog.d("ASD","MIERT???");

        // Picking a start date always resets the end date to the same day, so the end never starts
        // out earlier than the start.
        mYear2 = mYear;
        mMonth2 = mMonth;
        mDay2 = mDay;

        endDate.setText(mDay2 + "." + (mMonth2 + 1) + "." + String.valueOf(mYear2));
        endDate.setClickable(true);
        endDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePickerDialog2 = new DatePickerDialog(context, mDateSetListner2, mYear2, mMonth2, mDay2);
                datePickerDialog2.show();
            }

        });
        // Asks the list to rebind, so the rows are redrawn.
        notifyDataSetChanged();
    }

    protected void updateDate2() {
        zLog.d("AAAAA",mYear2+" "+mYear);
        // True when the stored start date is later than the newly picked end date. The end date is
        // then reset to the start date and the picker is reopened there.
        if (mYear > mYear2 || (mYear == mYear2 && mMonth > mMonth2) || (mYear == mYear2 && mMonth == mMonth2 && mDay > mDay2)) {
            // Example: the start is day 10 with month index 2. An end date of day 8 in the same
            // month and year is picked. The third clause holds, so the end becomes day 10 and the
            // picker reopens there.
            Toast.makeText(context, "ALERT, THE SECOND DATE CANNOT BE LOWER!", Toast.LENGTH_SHORT).show();
            mYear2 = mYear;
            mMonth2 = mMonth;
            mDay2 = mDay;
            datePickerDialog2 = new DatePickerDialog(context, mDateSetListner2, mYear2, mMonth2, mDay2);
            datePickerDialog2.show();
        }

        // This runs in both cases. After a rejected pick, it shows the reset end date, which
        // equals the start date.
        endDate.setText(mDay2 + "." + (mMonth2 + 1) + "." + String.valueOf(mYear2));
        notifyDataSetChanged();
        zLog.d("BBB","AAAAAAAAAAAAAAAAAAAAA");
    }
}
