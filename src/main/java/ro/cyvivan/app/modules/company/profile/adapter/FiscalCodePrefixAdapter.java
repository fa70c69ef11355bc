/*
 * A spinner adapter over CountryCode items. The closed spinner and its dropdown both use the
 * platform's simple spinner layouts, and label then replaces the text the base adapter set with
 * the item's getAbrev value.
 */
package ro.cyvivan.app.modules.company.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.CountryCode;

/** A fiscal code's country: each row shows the country's code, which prefixes the fiscal code. */
public class FiscalCodePrefixAdapter extends ArrayAdapter<CountryCode> {
    public FiscalCodePrefixAdapter(Context context, ArrayList<CountryCode> countries) {
        // The platform's simple_spinner_item layout has a TextView as its root, which is what lets
        // label cast the row directly.
        super(context, android.R.layout.simple_spinner_item, countries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base adapter recycles convertView and sets a default text, which label then
        // overwrites.
        return label(super.getView(position, convertView, parent), getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), getItem(position));
    }

    /**
     * If a layout whose root is not a TextView were passed in, this cast would throw
     * ClassCastException.
     */
    private View label(View row, CountryCode country) {
        ((TextView) row).setText(country.getAbrev());
        return row;
    }
}
