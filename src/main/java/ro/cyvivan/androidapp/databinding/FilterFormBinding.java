/*
 * Holds the views of a filter form rooted at a LinearLayout: five autocomplete fields, two text
 * input layouts, two recycler views, two buttons, icons and a title. The constructor only stores
 * the references it receives, and getRoot returns the LinearLayout.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class FilterFormBinding implements ViewBinding {
    public final MaterialAutoCompleteTextView categoryField;
    public final MaterialAutoCompleteTextView cityField;
    public final CheckedTextView checkedItem;
    public final MaterialAutoCompleteTextView countyField;
    public final TextInputLayout endLayout;
    public final ImageButton closeButton;
    public final ImageView clearIcon;
    public final MaterialAutoCompleteTextView regionField;
    public final MaterialButton resetButton;
    public final MaterialButton applyButton;
    public final LinearLayout rootView;
    public final RecyclerView resultList;
    public final ImageView searchIcon;
    public final MaterialAutoCompleteTextView sortField;
    public final RecyclerView tagList;
    public final TextView titleView;
    public final TextInputLayout startLayout;

    /**
     * Same-typed parameters are told apart only by position. The five MaterialAutoCompleteTextView
     * arguments go in order to categoryField, cityField, countyField, regionField and sortField.
     * The first MaterialButton becomes applyButton and the last resetButton; the first
     * RecyclerView becomes tagList and the second resultList. The first TextInputLayout is
     * startLayout and the second endLayout, and the first ImageView is clearIcon and the second
     * searchIcon. Swapping same-typed arguments compiles but wires the wrong widget to each field.
     */
    public FilterFormBinding(LinearLayout linearLayout, MaterialAutoCompleteTextView materialAutoCompleteTextView, ImageView imageView, CheckedTextView checkedTextView, MaterialAutoCompleteTextView materialAutoCompleteTextView2, MaterialAutoCompleteTextView materialAutoCompleteTextView3, MaterialAutoCompleteTextView materialAutoCompleteTextView4, MaterialAutoCompleteTextView materialAutoCompleteTextView5, ImageView imageView2, ImageButton imageButton, RecyclerView recyclerView, RecyclerView recyclerView2, MaterialButton materialButton, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView, MaterialButton materialButton2) {
        this.rootView = linearLayout;
        this.categoryField = materialAutoCompleteTextView;
        this.clearIcon = imageView;
        this.checkedItem = checkedTextView;
        this.cityField = materialAutoCompleteTextView2;
        this.countyField = materialAutoCompleteTextView3;
        this.regionField = materialAutoCompleteTextView4;
        this.sortField = materialAutoCompleteTextView5;
        this.searchIcon = imageView2;
        this.closeButton = imageButton;
        this.tagList = recyclerView;
        this.resultList = recyclerView2;
        this.applyButton = materialButton;
        this.startLayout = textInputLayout;
        this.endLayout = textInputLayout2;
        this.titleView = textView;
        this.resetButton = materialButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
