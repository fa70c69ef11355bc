/*
 * One binding class for two LinearLayout layouts that each hold two TextViews: bindSelectedOptions
 * creates variant 0 and bindDatePicker variant 1. Both check their children in order and throw
 * NullPointerException naming the first missing ID. Field names follow the selected-options
 * layout, so for a date picker optionsView holds the label and titleView holds the picker view.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.cyvivan.androidapp.R;

public final class SelectedOptionsBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for.
    public final int variant;
    public final TextView optionsView;
    public final TextView titleView;
    public final LinearLayout root;

    public SelectedOptionsBinding(LinearLayout linearLayout, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.optionsView = textView;
        this.titleView = textView2;
    }

    /**
     * Sets i to each ID just before its lookup, so the exception names the view that failed; if
     * selected_options exists but title does not, the message names R.id.title. The view must be a
     * LinearLayout.
     */
    public static SelectedOptionsBinding bindSelectedOptions(View view) {
        int i = R.id.selected_options;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.selected_options);
        if (textView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView2 != null) {
                return new SelectedOptionsBinding((LinearLayout) view, textView, textView2, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same check-in-order pattern with the date picker IDs. The label becomes the first text
     * argument and so lands in optionsView, and the picker view lands in titleView.
     */
    public static SelectedOptionsBinding bindDatePicker(View view) {
        int i = R.id.select_date_picker_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.select_date_picker_label);
        if (textView != null) {
            i = R.id.select_date_picker_view;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.select_date_picker_view);
            if (textView2 != null) {
                return new SelectedOptionsBinding((LinearLayout) view, textView, textView2, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Every variant returns the same LinearLayout.
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            case 3:
                return this.root;
            case 4:
                return this.root;
            default:
                return this.root;
        }
    }
}
