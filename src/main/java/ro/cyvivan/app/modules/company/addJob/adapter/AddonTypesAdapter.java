/*
 * Shows addon types as single-choice rows for AddJobActivity. The row equal to the selected addon
 * is checked, and only the addons the selected credit type allows are enabled. The two setters
 * hold the selection that isAvailable, isEnabled and getView all read. A tap on an enabled row
 * hands its addon back through changeAddonTypesReact.
 */
package ro.cyvivan.app.modules.company.addjob.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import ro.cyvivan.app.models.company.AddonType;
import ro.cyvivan.app.models.company.CreditType;
import ro.cyvivan.app.modules.company.addjob.AddJobActivity;

/**
 * The reactivations on offer for the chosen job type: one checkable row each, the chosen one
 * checked; the ones the job type leaves out (or all, with no job type) cannot be chosen.
 */
public class AddonTypesAdapter extends ArrayAdapter<AddonType> {
    private final AddJobActivity activity;
    private CreditType selectedCreditType = new CreditType();
    private AddonType selectedAddonType = new AddonType();

    public AddonTypesAdapter(AddJobActivity activity) {
        super(activity, android.R.layout.simple_list_item_single_choice);
        this.activity = activity;
    }

    public void setSelectedCreditType(CreditType creditType) {
        // A null credit type is replaced by a new empty one, so isAvailable can read it without a
        // null check.
        this.selectedCreditType = creditType == null ? new CreditType() : creditType;
    }

    public void setSelectedAddonType(AddonType addonType) {
        this.selectedAddonType = addonType == null ? new AddonType() : addonType;
    }

    private boolean isAvailable(AddonType addonType) {
        // An addon is available when the credit type is not empty and its disabled list is absent
        // or lacks the addon's id; for example, disabled ids [2] block addon 2 and leave addon 5
        // selectable.
        return !selectedCreditType.isEmpty()
                && (selectedCreditType.getDisabledAddons() == null || !selectedCreditType.getDisabledAddons().contains(addonType.getId()));
    }

    @Override
    public boolean isEnabled(int position) {
        return isAvailable(getItem(position));
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        final AddonType addonType = getItem(position);
        row.setChecked(addonType.equals(selectedAddonType));
        row.setEnabled(isAvailable(addonType));
        // Unavailable rows get a null listener, so a recycled view drops any listener it kept from
        // an earlier available item.
        row.setOnClickListener(isAvailable(addonType) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.changeAddonTypesReact(addonType);
            }
        } : null);
        return row;
    }
}
